/*
 * Shows one article comment with its author, text, date, a single nested reply and a like control.
 * The constructor inflates the layout, wires the reply and like buttons, then binds the comment;
 * refreshViews can rebind and first empties the reply container. A like click goes to the API
 * through LikeCallback, which updates the comment's is_like and zannum and calls back
 * updateLikeCount; a reply click hands the comment to ArticleCommentActivity when that is the
 * host. Both clicks send users without a token to LoginActivity. likeButton, likeCountView and
 * expanded are package-visible so LikeCallback and ToggleExpandListener can change them.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.ArticleCommentActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.ReplyComment;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

public class ArticleCommentItem extends RelativeLayout implements View.OnClickListener{
	
	private ImageView avatarView = null;
	private TextView nameView = null;
	private TextView contentView = null;
	private LinearLayout replyLayout = null;
	private TextView dateView = null;
	private View replyButton = null;
	View likeButton = null;
	TextView likeCountView = null;

	private String pendingText = null;
	private ReplyComment comment = null;
	private LayoutInflater inflater = null;
	private YixinliApi api = YixinliApi.getInstance();
	/**
	 * Read and flipped by ToggleExpandListener on each click of the reply row.
	 */
	boolean expanded = true;

	public ArticleCommentItem(Context context, ReplyComment data) {
		super(context);

		comment = data;
		initViews();
		refreshViews(data);
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
		inflater.inflate(R.layout.item_article_comment, this, true);

		avatarView = (ImageView) findViewById(R.id.image);
		nameView = (TextView) findViewById(R.id.name);
		contentView = (TextView) findViewById(R.id.content);
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		dateView = (TextView) findViewById(R.id.date);
		replyButton = findViewById(R.id.btn_reply);
		likeButton = findViewById(R.id.btn_like);
		likeCountView = (TextView)findViewById(R.id.like_count);

		replyButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
	}

	public void refreshViews(ReplyComment data) {
		// A null comment leaves the row showing whatever it had.
		if (data == null)
			return;
		comment = data;

		// Emptied first so rebinding does not stack a second reply row.
		replyLayout.removeAllViews();
		
		User user = data.user;
		if (user != null) {
			ImageLoader gallery = ImageLoader.getInstance();
			// Only http avatars are loaded; others leave the image view untouched.
			if (StringUtils.isHttpUrl(user.avatar)) {
				gallery.displayImage(user.avatar, avatarView);
			}
			nameView.setText(user.nickname);
		}
		contentView.setText(data.content);
		if(data.created != null) {
			String[] cs = (data.created).split(" ");
			dateView.setText(cs[0]);
		}

		// Only the one reply in data.reply is shown.
		ReplyComment reply = data.reply;
		if(reply != null) {
			replyLayout.setVisibility(VISIBLE);
			addReplyView(reply);
		} else {
			replyLayout.setVisibility(GONE);
		}
		
		updateLikeCount();
		if(data.is_like == 1){
			this.likeButton.setSelected(true);
		}
		else this.likeButton.setSelected(false);
	}

	final void updateLikeCount(){
		if(comment != null && likeCountView != null){
			// Counts of zero or below show "0"; for example zannum -1 displays "0".
			if(comment.zannum > 0){
				likeCountView.setText("" + (comment.zannum));
			} else {
				likeCountView.setText("0");
			}
		}
	}
	
	private void addReplyView(ReplyComment reply) {
		if (reply != null) {
			// Inflated without a parent and tagged with its reply; the author and the text get two
			// different grey font colours via Html.
			TextView item = (TextView) inflater.inflate(R.layout.item_article_answer_replay, null);
			item.setOnClickListener(new ToggleExpandListener(ArticleCommentItem.this, item));
			item.setTag(reply);
			if (reply.user != null) {
				item.setText(Html.fromHtml("<font color=#444444>@" + reply.user.nickname + ":</font><font color=#999999>  " + reply.content + "</font>"));
			}

			// addReplyView makes the container visible itself, so it does not rely on refreshViews
			// having done so.
			if (replyLayout.getVisibility() != View.VISIBLE) {
				replyLayout.setVisibility(View.VISIBLE);
			}
			replyLayout.addView(item);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		String token = AppHelper.getToken();
		// The login intent is built for both cases but started only when there is no token.
		Intent intent = new Intent(getContext(), LoginActivity.class);
		switch(id)
		{
			case R.id.btn_like:
					if(token != null){
						// An already-liked comment only gets a toast and no request, so this
						// button never sends an unlike.
						if(comment.is_like == 1){
							UiUtils.showToast((Activity)getContext(), "已点赞");
						} else {
							toggleLike(comment, token);
						}
					} else {
						getContext().startActivity(intent);
					}
					break;
					
			case R.id.btn_reply:
					if(token != null){
						if(getContext() instanceof ArticleCommentActivity) 
						{
							((ArticleCommentActivity)getContext()).replyOnclick(comment);
						}
					} else {
						getContext().startActivity(intent);
					}
					break;
	
			default:
				break;
		}
	}
	
	/**
	 * No request is made unless both the comment and the token are present.
	 */
	private void toggleLike(ReplyComment reply, String token) {
		if (reply != null && token != null) {
			api.toggleArticleCommentLike(reply.id, token, new LikeCallback(ArticleCommentItem.this, reply));	
		}
	}
}
