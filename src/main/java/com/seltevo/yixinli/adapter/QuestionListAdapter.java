/*
 * Shows Question objects as item_my_question rows with the content as title, the creation time and
 * the comment count, caching the three TextViews in a QuestionViewHolder stored as the row tag.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Question;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<Question> questions = null;
	
	public QuestionListAdapter(Activity activity, List<Question> questions){
		this.activity = activity;
		this.questions = questions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder viewHolder = null;
		if(convertView == null){
			// Inflated with a null parent, so the root's layout params are not resolved against
			// the list.
			convertView = activity.getLayoutInflater().inflate(R.layout.item_my_question, null);
			viewHolder = new QuestionViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			viewHolder.commentCountView = (TextView) convertView.findViewById(R.id.comment_num);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (QuestionViewHolder) convertView.getTag();
		}
		
		Question question = questions.get(position);
		// Every row built here carries a holder tag; a null question leaves the recycled row's
		// earlier text in place.
		if(question != null && viewHolder != null){
			viewHolder.titleView.setText(question.content);
			viewHolder.timeView.setText(question.created);
			// Prefixing "" turns the count into text so setText does not treat it as a resource
			// id.
			viewHolder.commentCountView.setText("" + question.commentnum);
		}
		
		return convertView;
	}

	class QuestionViewHolder{
		public TextView titleView = null;
		public TextView timeView = null;
		public TextView commentCountView = null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public int getCount() {
		return questions.size();
	}

}
