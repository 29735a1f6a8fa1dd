/*
 * One comment item on a detail page, showing the sender's avatar, nickname, time, text and its
 * list of replies. It owns a reply dialog, a report/delete dialog and one shared progress dialog.
 * The package's listener and handler classes keep a reference to this view and read or change its
 * package-private fields (site, the dialogs, the buttons and the edit text), so those fields are
 * shared state. A reply goes from showCommentDialog through CommentSubmitListener to postReply,
 * and CommentResponseHandler adds the result with addReplyView; reports and deletes go from
 * showReportDialog through reportComment or deleteComment to their handlers. The context must be
 * an Activity, because it is cast for toasts, window metrics and the progress dialog.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.DialogInfo;
import com.seltevo.yixinli.model.DialogMessage;
import com.seltevo.yixinli.model.Site;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;


/**
 * 多看评论列表项组件。
 *
 */
public class SiteCommentView extends RelativeLayout {
	/** 多看的回复*/
	DialogInfo site;
	/** 包含多看详细内容，即多看某一篇文章的自己与回复 */
	private Site siteInfo = null;
	/**
	 * Set in initViews during construction, so addReplyView can use it without a null check.
	 */
	private LayoutInflater inflater = null;
	/** 头像 */
	private ImageView avatarView;
	/** 用户的昵称*/
	private TextView nameView; 
	/** 发回复的时间*/
	private TextView timeView; 
	/** 回复的内容 */
	private TextView contentView; 
	/** 操作：删除、举报 */
	private View operateButton = null; 
	/** 用来显示回复数目的数字。*/
	private TextView commentCountView; 
	/** 评论 */
	private View commentButton = null;
	/** 存放回复的容器。一个回复是一个TextView。 */
	private LinearLayout replyLayout = null;
	/** 回复多看对话框 */
	Dialog commentDialog;
	/** 取消回复按钮 */ 
	private ImageView commentCancelButton = null;
	/** 提交回复按钮 */
	ImageView commentSubmitButton = null;
	/** 回复的内容*/
	EditText commentEditText = null;
	/** 举报对话框*/
	Dialog reportDialog = null;
	/** 举报按钮*/
	View reportButton = null;
	/** 删除按钮*/
	View deleteButton = null;
	/** 取消举报按钮 */
	private View reportCancelButton = null;
	/** 网络连接对象 */
	private YixinliApi siteApi = null;
	/**
	 * One progress dialog shared by the reply, report and delete requests. showProgressDialog
	 * builds it on first use and then keeps it for reuse.
	 */
	private ProgressDialog progressDialog;
	/** 回复的点击事件 */
	private OnClickListener replyClickListener = null;
	/** 回复者的点击事件 */
	private OnClickListener userClickListener = null;

	/**
	 * The listeners and both models are assigned before initViews, because initViews ends in
	 * setModel, and setModel hands replyClickListener to every reply row.
	 */
	public SiteCommentView(Context context, DialogInfo model, Site siteInfo) {
		super(context);
		this.siteApi = YixinliApi.getInstance();
		this.replyClickListener = new ReplyClickListener(this) ;
		this.userClickListener = new ReplierClickListener(this) ;
		this.site = model;
		this.siteInfo = siteInfo;
		initViews();
	}

	private void initViews() {
		if (inflater == null)
			inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_site_details_message, this, true);
		avatarView = (ImageView) findViewById(R.id.image);
		nameView = (TextView) findViewById(R.id.name);
		timeView = (TextView) findViewById(R.id.time);
		contentView = (TextView) findViewById(R.id.content);
		operateButton = (View) findViewById(R.id.btn_operate);
		commentCountView = (TextView) findViewById(R.id.comment_count);
		commentButton = (View) findViewById(R.id.btn_comment);
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		operateButton.setOnClickListener(new OperateClickListener(this));
		commentButton.setOnClickListener(new CommentClickListener(this));
		avatarView.setOnClickListener(new AvatarClickListener(this));
		// Fills the views from the model and builds one row for each existing reply.
		setModel(site);
	}

	/**
	 * 显示回复多看对话框
	 * @param replyUserId 被回复者的ID。为null则是直接在多看下回复
	 */
	void showCommentDialog(final String replyUserId) {
		// The dialog is built only once. Later calls reuse it and only replace the submit
		// listener, so the new replyUserId is the one used.
		if (commentDialog == null) {
			commentDialog = new Dialog(getContext(),
					android.R.style.Theme_Holo_Dialog_NoActionBar);
			if (inflater == null)
				inflater = (LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.dialog_comment, null);
			TextView dialogTitle = (TextView) view.findViewById(R.id.title);
			dialogTitle.setText("回复");
			if (commentCancelButton == null) {
				commentCancelButton = (ImageView) view.findViewById(R.id.btn_cancel);
				commentCancelButton.setOnClickListener(new CommentCancelListener(this));
			}
			if (commentSubmitButton == null) {
				commentSubmitButton = (ImageView) view.findViewById(R.id.btn_done);
				commentSubmitButton.setOnClickListener(new CommentSubmitListener(this,replyUserId));
			}
			if (commentEditText == null)
				commentEditText = (EditText) view.findViewById(R.id.comment_et);
			commentDialog.setContentView(view);
			commentDialog.show();
			// Sizes the window to the screen width, anchors it to the bottom and applies the given
			// animation style.
			setWindowStyle(commentDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else {
			// 对话框复用时，更新被回复者
			if (commentSubmitButton != null) {
				commentSubmitButton.setOnClickListener(new CommentSubmitListener(this, replyUserId));
			}
			commentDialog.show();
		}
		//弹出键盘
		postDelayed(new ShowKeyboardTask(this), 100);
	}

	/**
	 * Each call creates a new CommentResponseHandler bound to this view. The second argument is
	 * the login token supplied by CommentSubmitListener.
	 */
	final void postReply(String siteId, String userId, 
			String replyedUserId, String text) {
		YixinliApi.getInstance().postSiteReply(siteId, userId, 
				replyedUserId, text, 
				new CommentResponseHandler(this));
	}
	
	final void showProgressDialog(String message) {
		if (this.progressDialog == null) {
			Activity activity = (Activity) getContext();
			// Walks up getParent to the outermost Activity, so the dialog attaches to the
			// top-level window when this activity is embedded in a parent.
			while (activity.getParent() != null) {
				activity = activity.getParent();
			}
			this.progressDialog = new ProgressDialog(activity);
			this.progressDialog.setTitle(R.string.app_name);
			// The message is applied only when the dialog is first created, and a null message
			// falls back to my_loading; later calls show it again with its first text.
			if (message == null) {
				message = activity.getString(R.string.my_loading);
			}
			this.progressDialog.setMessage(message);
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setOnDismissListener(new DialogDismissListener(this));
			this.progressDialog.show();
		} else {
			if (!progressDialog.isShowing())
				this.progressDialog.show();
		}
	}
	final void dismissProgressDialog() {
		// Any exception from dismiss is caught and printed, including the NullPointerException
		// raised when no progress dialog has been created yet.
		try {
			this.progressDialog.dismiss();

		} catch (Exception e) {		
			e.printStackTrace();
		}
	}
	
	/**
	 * The screen width comes from the activity's display metrics, and the height wraps the
	 * content. Because fullScreen is a local set to false, the activity's WindowManager is always
	 * used.
	 */
	public void setWindowStyle(Window window, int gravity, int animation) {
		window.setWindowAnimations(animation);
		WindowManager windowManager = null;
		boolean fullScreen = false;
		if (!fullScreen) {
			windowManager = ((Activity) getContext()).getWindowManager();
		}
		DisplayMetrics outMetrics = null;
		if (windowManager != null) {
			outMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(outMetrics);
		}
		UiUtils.setWindowSize(window, outMetrics.widthPixels,
				LayoutParams.WRAP_CONTENT);
		// 这里设置窗口的显示位置
		window.setGravity(gravity);
	}
	
	/**
	 * 显示举报对话框，响应事件为举报与删除。
	 * @param user 当前用户
	 */
	void showReportDialog(final User user) {
		// Built once. The token captured here and the delete button's visibility are fixed at that
		// moment, and later calls only show the same dialog again.
		if (reportDialog == null) {
			reportDialog = new Dialog(getContext(),
					android.R.style.Theme_Holo_Dialog_NoActionBar);
			if (inflater == null)
				inflater = (LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.dialog_report_delete, null);
			final String token = AppHelper.getToken();
			if (reportButton == null) {
				reportButton = (View) view.findViewById(R.id.btn_report);
				reportButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						SiteCommentView.this.reportComment(SiteCommentView.this.site.label, token);
					}
				});
			}
			if (deleteButton == null) {
				deleteButton = (View) view.findViewById(R.id.btn_delete);
				// Delete is offered only when the current user's id equals the id of siteInfo's
				// user.
				if (user.id.equals(SiteCommentView.this.siteInfo.user.id)) {
					deleteButton.setVisibility(View.VISIBLE);
				} else {
					deleteButton.setVisibility(View.GONE);
				}
				deleteButton.setOnClickListener(new DeleteClickListener(this, token));
			}
			if (reportCancelButton == null) {
				reportCancelButton = (View) view.findViewById(R.id.btn_cancel);
				reportCancelButton.setOnClickListener(new ReportCancelListener(this));
			}
			reportDialog.setContentView(view);
			reportDialog.show();
			setWindowStyle(reportDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else {
			reportDialog.show();
		}
	}
	
	
	/**
	 * 举报回复，完成数据加载。
	 * @param did 多看的ID
	 * @param UserId 进行操作的人的ID，一般为当前用户。
	 */
	final void reportComment(String did, String UserId) {
		// Each call creates a new ReportResponseHandler, which drives the report button state and
		// the progress dialog; deleteComment below does the same with DeleteResponseHandler.
		siteApi.reportSiteComment(did, UserId, new ReportResponseHandler(this));
	}
	final void deleteComment(String did, String UserId) {
		siteApi.deteleSiteComment(did, UserId, new DeleteResponseHandler(this));
	}

	/**
	 * 获取回复列表项目的数据。
	 * @return 回复列表项目。
	 */
	public DialogInfo getModel() {
		return site;
	}
	
	/**
	 * 对回复列表项目赋值
	 * @param dialogInfo 回复
	 */
	public void setModel(DialogInfo dialogInfo) {
		// dialogInfo and its messages list must be non-null. The sender may be null, and then the
		// avatar and name keep their current content.
		site = dialogInfo;
		User user = dialogInfo.senderUser;
		// 显示回复
		if (contentView != null) {
			contentView.setText(dialogInfo.status);
		}
		// 显示回复者的头像
		if (avatarView != null) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			// Only http URLs are loaded; any other avatar value leaves the image as it was.
			if (user != null && StringUtils.isHttpUrl(user.avatar)) 
				imageLoader.displayImage(user.avatar, avatarView);
		}
		// 显示回复者的昵称。
		if (nameView != null && user != null) {
			nameView.setText(user.nickname);
		}
		//显示时间
		if (timeView != null) {
			timeView.setText(dialogInfo.extra);
		}
		int size = site.messages.size();
		
		//显示回复数目
		if (commentCountView != null) {
			// Counts of 100 or more show "99+": 99 replies show "99", and 100 show "99+".
			if (size < 100)
				commentCountView.setText(""+site.messages.size());
			else
				commentCountView.setText("99+");
		}
		// Hides the reply container when there are no replies; addReplyView makes it visible again
		// when the first reply is added.
		if (size == 0) {
			replyLayout.setVisibility(View.GONE);
		} else {
			replyLayout.setVisibility(View.VISIBLE);
		}
		//显示回复回复
		for (int i = 0; i < size; i++) {
			// Each existing reply gets a row through addReplyView, which also rewrites the count
			// from site.messages.
			addReplyView(site.messages.get(i));
		}
		// The model is also stored as this view's tag, so code holding the view can read it back.
		setTag(dialogInfo);
	}

	/**
	 * 回复到布局中。一个回复是一个TextView。
	 * @param reply 回复
	 */
	void addReplyView(DialogMessage reply) {
		// A null reply adds no row and leaves the count unchanged.
		if (reply == null) {
			return;
		}
		TextView textView = (TextView) inflater.inflate(R.layout.item_answer_replay, null);
		// The tag lets ReplyClickListener find this message and reply to its sender.
		textView.setTag(reply);
		textView.setOnClickListener(replyClickListener);
		//存文本，然后把回复者和被回复不一样颜色显示。
		if (reply.fromUser != null && reply.toUser == null) {
			// Without a target user the row reads "sender:" followed by reply.time, with the name
			// and the text in different colors. If fromUser is null, neither branch sets any text.
			textView.setText(Html.fromHtml("<font color=#336699>"
					+ reply.fromUser.nickname + ":</font><font color=#333333>  "
					+ reply.time + "</font>"));
		}
		if (reply.fromUser != null && reply.toUser != null) {
			// With both users set, the row reads "sender 回复 target:" followed by reply.time.
			textView.setText(Html.fromHtml("<font color=#336699>"
					+ reply.fromUser.nickname + "</font><font color=#333333>  回复  </font><font color=#336699>"
					+ reply.toUser.nickname + ":</font><font color=#333333>"
					+ reply.time + "</font>"));
		}
		if (replyLayout.getVisibility() != View.VISIBLE) {
			replyLayout.setVisibility(View.VISIBLE);
		}
		// The count is read from site.messages, so callers must add the reply to that list first,
		// as CommentResponseHandler does.
		if (commentCountView != null) {
			if (site.messages.size() < 100)
				commentCountView.setText(""+site.messages.size());
			else
				commentCountView.setText("99+");
		}
		replyLayout.addView(textView);
	}
}
