/*
 * Lists the comments of the article passed in the "article" extra and posts new comments or
 * replies. loadComments requests 10 at a time: a pull to refresh starts from offset 0, and
 * load-more starts from the number already held. The callback is told which of the two it is.
 * replyTarget holds the comment being answered; choosing one fills the input with an "@nickname:"
 * prefix, and emptying the input drops the target. Posting needs a token, strips the prefix and
 * sends the target's id.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.component.XListView.IXListViewListener;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.GenericItemAdapter;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.ReplyComment;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentActivity extends BaseActivity implements
		OnClickListener {
	private View backButton;
	private TextView titleText;

	XListView commentList;
	TextView preComment;
	EditText commentContent;
	View commentButton;

	/**
	 * The list the adapter reads from. Its size is the offset for the next load-more.
	 */
	List<ReplyComment> comments = new ArrayList<ReplyComment>();
	GenericItemAdapter commentAdapter = null;

	private Article article = null;

	private final int loadCommentsCode = 203;
	private final int postCommentCode = 204;
	
	ReplyComment replyTarget = null;
	Handler handler = new ArticleCommentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_comment);

		// Required. loadComments and posting both read article.id.
		article = (Article) (getIntent()
				.getSerializableExtra("article"));
		initViews();
		loadComments(true);
	}

	private void initViews() {
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("评论");

		commentList = (XListView) findViewById(R.id.comment_list);
		commentAdapter = new GenericItemAdapter(this, comments);
		commentList.setAdapter(commentAdapter);
		commentList.setPullRefreshEnable(true);
		commentList.setPullLoadEnable(true);
		commentList.setScrollbarFadingEnabled(true);
		commentList.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				loadComments(true);
			}

			@Override
			public void onLoadMore() {
				loadComments(false);
			}

		});
		// On a touch down while the input method is active, the keyboard is hidden. Returning
		// false leaves the touch to the list, so scrolling still works.
		commentList.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (imm.isActive() && event.getAction() == MotionEvent.ACTION_DOWN) {
					InputMethodManager im = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					
					//隐藏键盘，不置反false会卡顿
					View focusView = getWindow().getCurrentFocus();
					if (focusView != null) {
						im.hideSoftInputFromWindow(focusView
								.getApplicationWindowToken(), 0);
					}
				}
				return false;
			}

		});
		preComment = (TextView) findViewById(R.id.pre_comment);
		commentContent = (EditText) findViewById(R.id.comment_content);
		
		fillReplyHint();
		
		commentContent.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int length = s.length();
				// Clearing the box completely cancels the reply, so the next post is a top-level
				// comment.
				if(length == 0){
					replyTarget = null;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		
		commentButton = findViewById(R.id.btn_comment);
		backButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
	}
	
	/**
	 * For example, with 23 comments held, load-more asks for offset 23 and limit 10, while a
	 * refresh asks for offset 0.
	 */
	final void loadComments(boolean refresh) {
		int size = comments.size();
		int offset = refresh ? 0 : size;
		ApiClient.getArticleCommentList(article.id, null, offset, 10, new ArticleCommentLoadCallback(this, refresh));
	}

	/**
	 * Stops both the refresh and load-more indicators, whichever one was running.
	 */
	final void finishLoading() {
		commentList.stopLoadMore();
		commentList.stopRefresh();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		String token = AppHelper.getToken();
		switch (id) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_comment:
			// Without a token, the user is sent to login and nothing is posted.
			if(token == null){
				intent.setClass(ArticleCommentActivity.this, LoginActivity.class);
				startActivity(intent);
			} else if(commentContent != null){
				// Input that is empty or only whitespace, once the reply prefix is removed, is
				// rejected before any request is sent.
				if("".equals((replyTarget != null && replyTarget.user != null
						? commentContent.getText().toString().replace("@"+replyTarget.user.nickname+":", "")
						: commentContent.getText().toString()).trim())){
					UiUtils.showToast(ArticleCommentActivity.this, "评论内容不能为空。");
				} else {
					String content = null;
					// replace removes every occurrence of the prefix. For example, "@Ann:hi"
					// becomes "hi" when the target's nickname is Ann. The prefix is only stripped
					// when the target has a user.
					if(replyTarget != null && replyTarget.user != null){
						String replyText = "@"+replyTarget.user.nickname+":";
						content = commentContent.getText().toString().replace(replyText, "");
					} else {
						content = commentContent.getText().toString();
					}
					postComment(article.id, token, content);
				}
			}
			break;
		}
	}

	private void postComment(String articleId, String token, String content) {
		// A null target id marks a top-level comment rather than a reply.
		String target = replyTarget != null ? replyTarget.id : null;
		ApiClient.postArticleCommentNew(articleId, token, content, target, new ArticleCommentPostCallback(this));
	}

	/**
	 * The back-confirmed hook only scrolls the list back to its first item.
	 */
	@Override
	protected void onBackConfirmed() {
		if(commentList != null) {
			commentList.smoothScrollToPosition(0);
		}
	}
	
	/**
	 * Called with the comment chosen for a reply. It sets the target and rewrites the input with
	 * its prefix.
	 */
	public void replyOnclick(ReplyComment reply) {
		replyTarget = reply;
		fillReplyHint();
		
	}
	
	private void fillReplyHint(){
		if(replyTarget != null){
			User user = replyTarget.user;
			if(user != null){
				preComment.setText("@" + user.nickname + ":");
				commentContent.setText("@" + user.nickname + ":");
				commentContent.setSelection(commentContent.getText().length());
			}
		}
	}
}
