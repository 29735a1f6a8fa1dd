/*
 * Lists related questions as vertically stacked rows, each showing a title and a comment count.
 * setItems clears the backing list and all child views before rebuilding, so every call replaces
 * the previous content. Only the last row hides its divider. A row tap reports the tapped view and
 * its OtherQuestionModel to the listener, which is read at tap time and so may be registered after
 * the rows exist.
 */
package com.seltevo.yixinli.app.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.model.qa.AnswerItem;
import com.seltevo.yixinli.app.model.qa.OtherQuestionModel;
import com.seltevo.yixinli.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class YiSelteVoQaOtherQuestionContainer extends LinearLayout {
    private Context context;
    private final List<OtherQuestionModel> items = new ArrayList<>();
    private OtherQuestionClickListener listener;
    private AnswerItem answerItem;

    public YiSelteVoQaOtherQuestionContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YiSelteVoQaOtherQuestionContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setItems(List<OtherQuestionModel> questionModels) {
        setOrientation(VERTICAL);
        this.items.clear();
        removeAllViews();
        // The clearing above happens first, so a null or empty list leaves the container empty.
        if (CollectionUtils.isEmpty(questionModels))
            return;
        CollectionUtils.addAll(this.items, questionModels);
        for (int i = 0; i < this.items.size(); i++) {
            final OtherQuestionModel otherQuestion = this.items.get(i);
            // Each row is inflated without a parent and attached by addView, so it gets
            // LinearLayout default layout params.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_qa_other_question, null);
            TextView mTvQusetion = (TextView) itemView.findViewById(R.id.tv_other_qusetion);
            TextView mTvCount = (TextView) itemView.findViewById(R.id.tv_other_qusetion_count);
            mTvQusetion.setText(otherQuestion.title);
            // Concatenating with an empty string makes setText receive text, so the count is
            // displayed as a value rather than being passed to an overload that expects a resource
            // id.
            mTvCount.setText("" + otherQuestion.commentnum);
            // The divider is hidden only on the final row. For example, with three items rows 0
            // and 1 keep their line and row 2 loses it.
            if (i == this.items.size() - 1) {
                View mVLine = itemView.findViewById(R.id.v_line);
                mVLine.setVisibility(GONE);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(itemView, otherQuestion);
                    }
                }
            });
            addView(itemView);
        }
    }

    public void setOnItemClickListener(OtherQuestionClickListener listener) {
        this.listener = listener;
    }

    public interface OtherQuestionClickListener {
        void onItemClick(View itemView, OtherQuestionModel otherQuestion);
    }

}
