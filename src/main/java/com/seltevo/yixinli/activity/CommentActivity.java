/*
 * Shows the comments for one item, named by the "id" and "type" intent extras, in a
 * pull-to-refresh list paged ten at a time. A logged-in user can post a new comment from a dialog
 * that slides up from the bottom. The dialog and its views are inflated on the first open and
 * reused on later opens. Each open also posts a keyboard task to handler with a 100 ms delay. With
 * no token, tapping the comment bar or the done button starts LoginActivity instead.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.CommentListAdapter3;
import com.seltevo.yixinli.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 评论列表
 * 
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 标题控件
	 */
	private View titleBar = null;
	private TextView titleText = null;
	
	/**
	 * 评论列表
	 */
	XListView commentListView = null;
	CommentListAdapter3 commentAdapter = null;
	List<ContactInfo> comments = new ArrayList<ContactInfo>();
	
	private String articleId = null;
	private String articleType = null;
	Dialog commentDialog = null;
	private ImageView cancelButton = null;
	ImageView doneButton = null;
	EditText commentEditText = null;
	
	/**
	 * 返回按钮
	 */
	private ImageView backButton = null;
	
	/**
	 * 评论布局
	 */
	private RelativeLayout commentLayout = null;
	
	/**
	 * 消息类型
	 */
	private final int msgRefresh = 203;
	private final int msgLoadMore = 204;
	Handler handler = new CommentMessageHandler(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        
        Intent intent = getIntent();
        // The extras must be read before loadComments runs, because the request uses them; a
        // missing extra leaves the field null.
        articleId = intent.getStringExtra("id");
        articleType = intent.getStringExtra("type");
        
        initViews();
        
        loadComments(true);
        
    }
	
	private void initViews() {
		titleBar = findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		// 设置标题
		titleText.setText(getResources().getString(R.string.comment));
		
		commentListView = (XListView) findViewById(R.id.comment_list);
		commentAdapter = new CommentListAdapter3(this, comments);
		commentListView.setAdapter(commentAdapter);
		commentListView.setPullRefreshEnable(true);
		commentListView.setPullLoadEnable(true);
		// 刷新监听器
		commentListView.setScrollbarFadingEnabled(true);
		commentListView.setXListViewListener(new CommentListRefreshListener(this));
				
		commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
		
		backButton.setOnClickListener(this);
		
		commentLayout.setOnClickListener(this);
		
		titleBar.setOnClickListener(this);
	}
	
	
	/**
	 * 数据请求
	 */
	final void loadComments(boolean refresh) {
		int offset = 0;
		if (!refresh) {
			offset = comments.size();
		}
		// Unlike the other paged lists, no token is sent when fetching comments; the offset is 0
		// on refresh and the current size on load-more.
		appService.getComments(articleId, articleType, offset, 10, new CommentListResponseHandler(this, refresh));
	}
	
	/**
	 * 弹出评论框
	 */
	private void showCommentDialog() {
		// Only the first call inflates and wires the dialog; later calls just show the same
		// instance with the same EditText.
		if (commentDialog == null) {
			commentDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
			if (cancelButton == null) {
				cancelButton = (ImageView) view.findViewById(R.id.btn_cancel);
				cancelButton.setOnClickListener(this);
			}
			if (doneButton == null) {
				doneButton = (ImageView) view.findViewById(R.id.btn_done);
				doneButton.setOnClickListener(this);
			}
			if (commentEditText == null) {
				commentEditText = (EditText) view.findViewById(R.id.comment_et);
			}
			
			commentDialog.setContentView(view);
			commentDialog.show();
			// Places the dialog window at the bottom of the screen and applies the
			// slide-from-bottom animation style.
			setWindowStyle(commentDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else {
			commentDialog.show();
		}
		
		// 打开输入法键盘
		handler.postDelayed(new CommentKeyboardShowTask(this), 100);
	}

	
	final void stopRefresh() {
		commentListView.stopLoadMore();
		commentListView.stopRefresh();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		// The token is read on every click, so logging in elsewhere takes effect on the next tap
		// without recreating the activity.
		String token = AppHelper.getToken();
		switch (id) {
		// 返回按钮
		case R.id.btn_back: {
			onBackPressed();
			break;
		}
		case R.id.comment_layout: {
			// A null token means the user is not logged in, so the login screen opens instead of
			// the dialog.
			if (token == null) {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			} else {
				showCommentDialog();
			}
			break;
		}
		case R.id.btn_cancel: {
			// 取消弹出框
			if (commentDialog != null) {
				commentDialog.dismiss();
			}
			break;
		}
		case R.id.title: {
			handleBackPress();
			break;
		}
		case R.id.btn_done: {
			if (token == null) {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			} else {

				if (commentEditText != null) {
					String articleContent = commentEditText.getText().toString().trim();
					// The emptiness check uses the trimmed text, so input made only of spaces is
					// rejected, but the untrimmed text is what gets sent.
					if (!"".equals(articleContent)) {
						postComment(articleId, articleType, token, commentEditText.getText().toString());
					} else {
						UiUtils.showToast(this, "评论内容不能为空。");
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}
	
	private void postComment(String id, String type, String token, String content) {
		// The response handler gets the posted text along with this activity.
		appService.postArticleComment(id, token, type, content, new CommentSubmitResponseHandler(this, content));
	}
	

	@Override
	protected void onBackConfirmed() {
		if (commentListView != null) {
			commentListView.smoothScrollToPosition(0);
		}
	}
}
