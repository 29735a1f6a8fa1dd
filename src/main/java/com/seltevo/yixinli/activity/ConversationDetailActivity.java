/*
 * Hosts a FeedbackFragment for the conversation id passed as "conversation_id". A new intent
 * refreshes the fragment that already exists instead of replacing it.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.umeng.fb.fragment.FeedbackFragment;
import com.seltevo.yixinli.R;

public class ConversationDetailActivity extends FragmentActivity {
	private FeedbackFragment feedbackFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fb);
		// The fragment is added only on first creation. After recreation the restored fragment is
		// looked up from the fragment manager.
		if (savedInstanceState == null) {
			Intent i = getIntent();
			String id = i.getStringExtra("conversation_id");
			feedbackFragment = FeedbackFragment.newInstance(id);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, feedbackFragment).commit();

		} else {
			feedbackFragment = (FeedbackFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		feedbackFragment.refresh();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home action finishes the activity.
		case android.R.id.home:
			this.finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
