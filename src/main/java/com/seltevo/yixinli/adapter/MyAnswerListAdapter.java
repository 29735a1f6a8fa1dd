/*
 * List adapter for the user's answers. Each row shows the question prefixed with "问：", the answer
 * prefixed with "答：", and the reply and vote counts. ButterKnife fills a ViewHolder that is kept
 * in the view's tag, so recycled rows skip both inflation and view lookup.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Answer;

import java.util.List;

/**
 * 我的解答列表适配器
 */
public class MyAnswerListAdapter extends BaseAdapter {

    private Activity activity = null;
    private List<Answer> answers = null;

    public MyAnswerListAdapter(Activity activity, List<Answer> answers) {
        this.activity = activity;
        this.answers = answers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_my_answer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set only when both the answer and its question exist.
        Answer answer = answers.get(position);
        if (answer != null && answer.question != null) {
            if (holder != null) {
                holder.title.setText("问：" + answer.question.content);
                holder.answer.setText("答：" + answer.content);
                // The counts are turned into strings first, because TextView.setText with an int
                // would treat the number as a string resource id; replynum 3 shows "3".
                holder.comment_num.setText(answer.replynum + "");
                holder.good_num.setText(answer.votenum + "");
            }
        }
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return answers.get(i);
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    class ViewHolder {
        @Bind(R.id.title)
        TextView title = null;
        @Bind(R.id.answer)
        TextView answer = null;
        @Bind(R.id.comment_num)
        TextView comment_num = null;
        @Bind(R.id.good_num)
        TextView good_num = null;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
