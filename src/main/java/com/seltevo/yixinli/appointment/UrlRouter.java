package com.seltevo.yixinli.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.seltevo.util.TaskExecutor;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.AppointmentDetailsActivity;
import com.seltevo.yixinli.activity.AppointmentFormActivity;
import com.seltevo.yixinli.activity.AppointmentPayActivity;
import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.activity.ConfideDetailsActivity;
import com.seltevo.yixinli.activity.ConfideEvaluateActivity;
import com.seltevo.yixinli.activity.ConfidePayActivity;
import com.seltevo.yixinli.activity.EvaluateActivity;
import com.seltevo.yixinli.activity.FmActivity;
import com.seltevo.yixinli.activity.FmPlayerActivity;
import com.seltevo.yixinli.activity.LearnCourseActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.activity.MyBalanceActivity;
import com.seltevo.yixinli.activity.MyOrderListActivity;
import com.seltevo.yixinli.activity.QuestionDetailsActivity;
import com.seltevo.yixinli.activity.TestIntroductionActivity;
import com.seltevo.yixinli.activity.UserArticleListActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.activity.UserEvaluateListActivity;
import com.seltevo.yixinli.activity.UserQaListActivity;
import com.seltevo.yixinli.activity.WebviewActivity;
import com.seltevo.yixinli.activity.WithdrawActivity;
import com.seltevo.yixinli.activity.WithdrawSettingActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.url.UrlConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps its own dialogs and payment handler, so a new router per link builds them
 * afresh while a long-lived one re-shows the first ones it built.
 */
public class UrlRouter {
	public static final String SHARE_ENTITY_URL = "yixinli://share_entity?";
	public static final String TOPIC_URL = "yixinli://open_topic?";

	
	public static final String BROADCAST_URL = "yixinli://open_broadcast?";
	/**
	 * Has no '?' and is matched as a bare prefix, so any link that begins with this text opens
	 * login, with or without a query.
	 */
	public static final String USER_LOGIN_URL = "yixinli://open_user_login";
	
	//for confide (qt) appoint
	public static final String QT_PAY_URL = "yixinli://open_qt_pay";
	public static final String QT_DETAIL_URL = "yixinli://open_qt_detail?";
	public static final String QT_RATE_URL = "yixinli://open_qt_rate?";
	public static final String MY_QT_LIST_URL = "yixinli://open_my_qt_list?";
	
	public static final String UM_EVENT_ANALYSIS_URL = "yixinli://um_event_analysis?";
	
	public static final String TOGGLE_FOLLOW_USER_URL = "yixinli://toggle_follow_user?";
	
	public static final String USER_HOME_URL = "yixinli://open_user_home?";
	public static final String TEST_URL = "yixinli://open_test?";
	public static final String CHAT_URL = "yixinli://open_chat?";
	public static final String TOGGLE_ZIXUN_SUPPORT_URL = "yixinli://toggle_zixun_support?";
	public static final String ARTICLE_URL = "yixinli://open_article?";
	/**
	 * These four web prefixes are not app links; their branch takes whatever follows the prefix as
	 * the article id.
	 */
	public static final String OLD_INFO_URL = "http://www.psyhub.example/info/";
	public static final String OLD_BOX_INFO_URL = "http://wwwbox.psyhub.example/info/";
	public static final String MOBILE_INFOS_URL = "http://m.psyhub.example/infos/";
	public static final String MOBILE_BOX_INFOS_URL = "http://mbox.psyhub.example/infos/";
	public static final String QUESTION_URL = "yixinli://open_question?";
	/**
	 * Bare prefix with no query; the branch reads nothing after it.
	 */
	public static final String TEACHER_LIST_URL = "yixinli://open_teacher_list";
	public static final String MAKE_APPOINT_URL = "yixinli://make_appoint?";
	public static final String MY_APPOINT_LIST_URL = "yixinli://open_my_appoint_list";
	public static final String APPOINT_PAY_URL = "yixinli://open_appoint_pay?";
	public static final String APPOINT_DETAIL_URL = "yixinli://open_appoint_detail?";
	public static final String CHANGE_USER_APPOINT_STATUS_URL = "yixinli://change_user_appoint_status?";
	public static final String CHANGE_TEACHER_APPOINT_STATUS_URL = "yixinli://change_teacher_appoint_status?";
	public static final String MY_BALANCE_URL = "yixinli://open_my_balance";
	public static final String INIT_WITHDRAW_URL = "yixinli://open_init_withdraw";
	public static final String PROCESS_WITHDRAW_URL = "yixinli://open_process_withdraw";
	public static final String SHARE_USER_URL = "yixinli://share_user?";
	public static final String PROCESS_PAYMENT_URL = "yixinli://process_payment?";
	public static final String PHONE_DIAL_URL = "yixinli://open_phone_dial?";
	public static final String POST_APPOINT_COMMENT_URL = "yixinli://post_appoint_comment?";
	public static final String NOTIFY_USER_STATUS_URL = "yixinli://notify_user_status?";
	public static final String MY_ARTICLE_LIST_URL = "yixinli://open_my_article_list?";
	public static final String MY_ANSWER_LIST_URL = "yixinli://open_my_answer_list?";
	public static final String MY_APPOINT_RATE_LIST_URL = "yixinli://open_my_appoint_rate_list?";
	
	/**
	 * Built from the first share link and kept; later share links of either kind only show it
	 * again, so their own url, title, cover and content are not read.
	 */
	Dialog shareDialog = null;
	
	/**
	 * Created by the first payment link with that link's activity and id, then kept for later
	 * payments through this router.
	 */
	Handler payHandler = null;
	private final int requestCode = 888;
	
	/**
	 * Each status dialog is inflated once with listeners bound to the appointment id and status of
	 * the link that first opened it; later links with the same status re-show that instance.
	 */
	AlertDialog cancelDialog = null;
	AlertDialog deniedDialog = null;
	AlertDialog remindDialog = null;
	AlertDialog completeDialog = null;
	AlertDialog acceptDialog = null;
	
	/**
	 * Null returns at once; otherwise exactly one branch runs. Most session-bound branches send
	 * the user to LoginActivity when the token is null, but the share_user branch then does
	 * nothing. The declared exception comes from URLDecoder.decode with the fixed charset name
	 * 'utf-8'.
	 */
	public void routeByUrl(final Activity context, String url) throws UnsupportedEncodingException{
		if(url == null){
			return ;
		}
		// Trimming keeps leading or trailing spaces from defeating the startsWith tests below.
		url = url.trim();
		String token = AppHelper.getToken();
		User currentUser = AppHelper.getUser();
		if(url.startsWith(TOGGLE_FOLLOW_USER_URL) && token != null){
			Map params = this.pareseURLParams(url.replace(TOGGLE_FOLLOW_USER_URL, ""));
			String targetUserId = (String)params.get("user_id");
		}else if(url.startsWith(USER_HOME_URL)){
			Map params = this.pareseURLParams(url.replace(USER_HOME_URL, ""));
			String userId = (String)params.get("user_id");
			
			Intent intent = new Intent(context, UserDetailsNewActivity.class);
			intent.putExtra("id", userId);
			context.startActivity(intent);
		}else if(url.startsWith(TEST_URL)){
			Map params = this.pareseURLParams(url.replace(TEST_URL, ""));
			String testId = (String)params.get("test_id");
			
			Intent intent = new Intent(context, TestIntroductionActivity.class);
			intent.putExtra("id", testId);
			context.startActivity(intent);
		}else if(url.startsWith(CHAT_URL)){
			// Chat needs a session, and sendSms is reachable only from a BaseActivity; from any
			// other activity a logged-in chat link does nothing.
			if(token != null){
				Map params = this.pareseURLParams(url.replace(CHAT_URL, ""));
				String targetUserId = (String)params.get("user_id");
				if(context instanceof BaseActivity){
					((BaseActivity) context).sendSms(targetUserId, "");
				}
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(ARTICLE_URL)){
			Map params = this.pareseURLParams(url.replace(ARTICLE_URL, ""));
			String articleId = (String)params.get("article_id");
			if(context instanceof BaseActivity){
				((BaseActivity) context).openAticle(articleId);
			}
		}else if(url.startsWith(TOPIC_URL)){
			Map params = this.pareseURLParams(url.replace(TOPIC_URL, ""));
			String topicId = (String)params.get("topic_id");
			if(context instanceof BaseActivity){
				((BaseActivity) context).openTopic(topicId);
			}
		}else if(url.startsWith(OLD_INFO_URL) || url.startsWith(OLD_BOX_INFO_URL) || url.startsWith(MOBILE_INFOS_URL) || url.startsWith(MOBILE_BOX_INFOS_URL)){
			String articleId = "";
			if(url.startsWith(OLD_INFO_URL)){
				articleId = url.replace(OLD_INFO_URL, "");
			}else if(url.startsWith(OLD_BOX_INFO_URL)){
				articleId = url.replace(OLD_BOX_INFO_URL, "");
			}else if(url.startsWith(MOBILE_INFOS_URL)){
				articleId = url.replace(MOBILE_INFOS_URL, "");
			}else if(url.startsWith(MOBILE_BOX_INFOS_URL)){
				articleId = url.replace(MOBILE_BOX_INFOS_URL, "");
			}
			
			if(context instanceof BaseActivity){
				((BaseActivity) context).openAticle(articleId);
			}
		}
		
		else if(url.startsWith(QUESTION_URL)){
			Map params = this.pareseURLParams(url.replace(QUESTION_URL, ""));
			String questionId = (String)params.get("question_id");
			
			Intent intent = new Intent(context, QuestionDetailsActivity.class);
			intent.putExtra("question_id", questionId);
			context.startActivity(intent);
		}else if(url.startsWith(TEACHER_LIST_URL)){
			//发送切换到心理咨询师广播
			context.sendBroadcast(new Intent("com.seltevo.yixinli.TAB_EXPERT_TEACHER"));
			// The tab switch travels only in the broadcast, sent before the main screen starts;
			// the intent itself carries no extra.
			context.startActivity(new Intent(context, MainNewActivity.class));
		}else if(url.startsWith(MAKE_APPOINT_URL)){
			if(token != null){
				// Teachers cannot book; they get a toast and no screen opens.
				if(currentUser.is_teacher == 1){
					UiUtils.showToast(context, context.getString(R.string.not_support_teacher_appoint_tips));
				}else{
					Map params = this.pareseURLParams(url.replace(MAKE_APPOINT_URL, ""));
					String userId = (String) params.get("user_id");
					String targetId = (String) params.get("appoint_id");
					String entrance = (String) params.get("entrance");
					if(targetId != null){ //重新预约流程
						AppointmentEvents.makeAppointAgainDetailsEvent(context, currentUser.id);
						Intent intent = new Intent(context, AppointmentFormActivity.class);
						// The earlier booking's id goes to the form as lastAppointmentId with
						// isAutoImport true, e.g. appoint_id=77 passes '77'; no counselor lookup
						// is made on this path.
						intent.putExtra("isAutoImport", true);
						intent.putExtra("lastAppointmentId", targetId);
						context.startActivity(intent);
					}else{ //常规预约流程
						AppointmentEvents.makeAppointEvent(context, currentUser.id, entrance);
						// Booking a new counselor is asynchronous: getUserDetails only starts the
						// request, and its callback receives this router, the activity and the
						// entrance value.
						getUserDetails(context, userId, entrance);
					}
				}
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(MY_APPOINT_LIST_URL)){
			if(token != null){
				context.startActivity(new Intent(context, MyOrderListActivity.class));
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(APPOINT_PAY_URL)){
			if(token != null){
				AppointmentEvents.appointDetailsPay(context, currentUser.id);
				Map params = this.pareseURLParams(url.replace(APPOINT_PAY_URL, ""));
				// The appointment id is read from the 'id' key here, unlike the 'appoint_id' key
				// used by the booking and evaluate links.
				String appointmentId = (String)params.get("id");
				Intent intent = new Intent(context, AppointmentPayActivity.class);
				intent.putExtra("appointmentId", appointmentId);
				context.startActivity(intent);
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(APPOINT_DETAIL_URL)){
			// Details open without a token check.
			Map params = this.pareseURLParams(url.replace(APPOINT_DETAIL_URL, ""));
			String appointmentId = (String)params.get("id");
			Intent intent = new Intent(context, AppointmentDetailsActivity.class);
			intent.putExtra("appointmentId", appointmentId);
			context.startActivity(intent);
		}else if(url.startsWith(MY_BALANCE_URL)){
			if(token != null){
				context.startActivity(new Intent(context, MyBalanceActivity.class));
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(INIT_WITHDRAW_URL)){
			if(token != null){
				AppointmentEvents.balanceSetting(context, currentUser.id);
				context.startActivity(new Intent(context, WithdrawSettingActivity.class));
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(PROCESS_WITHDRAW_URL)){
			if(token != null){
				AppointmentEvents.balanceWithdraw(context, currentUser.id);
				context.startActivity(new Intent(context, WithdrawActivity.class));
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(SHARE_USER_URL)){
			if(token != null){//分享之前先判断登录态
				// Parameters are parsed and decoded only when no share dialog exists yet.
				if(shareDialog == null){
					Map params = pareseURLParams(url.replace(SHARE_USER_URL, ""));
					// Values are decoded here because pareseURLParams returns raw text; senders
					// must percent-encode them, since a bare '&' or '=' inside a shared address
					// would be split off by the parser.
					String shareUrl = URLDecoder.decode((String) params.get("url"), "utf-8");
					String shareTitle = URLDecoder.decode((String) params.get("title"), "utf-8");
					String shareCover = URLDecoder.decode((String) params.get("cover"), "utf-8");
					String shareContent = URLDecoder.decode((String) params.get("content"), "utf-8");
					ShareInfo shareInfo = new ShareInfo();
					shareInfo.title = shareTitle;
					shareInfo.url= shareUrl;
					shareInfo.imageUrl = shareCover;
					shareInfo.content = shareContent;
					shareInfo.type = 2;
					shareDialog = new ShareDialogHelper(context, shareInfo).createDialog();
					shareDialog.show();
					// The window is styled to slide in from the bottom after show(), and only when
					// the activity is a BaseActivity.
					Window window = shareDialog.getWindow();
					if(context instanceof BaseActivity){
						((BaseActivity) context).setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
					}
				}else if(token != null){
					shareDialog.show();
				}
			}
		}else if(url.startsWith(SHARE_ENTITY_URL)){
			if(token != null){
				if(shareDialog == null){
					Map params = pareseURLParams(url.replace(SHARE_ENTITY_URL, ""));
					String entityType = URLDecoder.decode((String) params.get("entity"), "utf-8");
					String shareUrl = URLDecoder.decode((String) params.get("url"), "utf-8");
					String shareTitle = URLDecoder.decode((String) params.get("title"), "utf-8");
					String shareCover = URLDecoder.decode((String) params.get("cover"), "utf-8");
					String shareContent = URLDecoder.decode((String) params.get("content"), "utf-8");
					ShareInfo shareInfo = new ShareInfo();
					shareInfo.title = shareTitle;
					shareInfo.url= shareUrl;
					shareInfo.imageUrl = shareCover;
					shareInfo.content = shareContent;
					shareInfo.type = 2;
					shareDialog = new ShareDialogHelper(context, shareInfo).createDialog();
					shareDialog.show();
					Window window = shareDialog.getWindow();
					if(context instanceof BaseActivity){
						((BaseActivity) context).setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
					}
				}else if(token != null){
					shareDialog.show();
				}
			}else{
				// Unlike share_user, a missing session here opens login.
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(PROCESS_PAYMENT_URL)){
			if(token != null){
				// The completion event is logged as the payment request starts, before any result
				// is known.
				AppointmentEvents.appointPayComplete(context, currentUser.id);
				Map params = pareseURLParams(url.replace(PROCESS_PAYMENT_URL, ""));
				String payWay = (String) params.get("payway");
				String data = URLDecoder.decode((String) params.get("data"), "utf-8");
				String id = (String)params.get("id");
				// App-wide state records which flow is paying, 'confide' or 'appoint', plus the id
				// for confide, before either payment path begins.
				if(context instanceof ConfidePayActivity){
					MyApplication.getInstance().serverUrl = "confide";
					MyApplication.getInstance().appTag = id;
				}else{
					MyApplication.getInstance().serverUrl = "appoint";
				}
				// Only the first payment creates the handler; it runs on the main looper with the
				// first link's activity and id.
				if(payHandler == null){
					payHandler = new PayResultHandler(UrlRouter.this, Looper.getMainLooper(), context, id);
				}
				// The Alipay order string goes to PayTaskRunnable, which runs through TaskExecutor
				// instead of on the calling thread. A payway other than alipay or weixin still
				// sets the app state and handler but starts no payment.
				if("alipay".equals(payWay)){
					PayTaskRunnable payRunnable = new PayTaskRunnable(UrlRouter.this, context, data);
					if(payRunnable != null){
						TaskExecutor.execute(payRunnable);
					}
				}else if("weixin".equals(payWay)){
					try {
						// data is a decoded JSON object whose keys appid, partnerid, prepayid,
						// noncestr, timestamp, package and sign map one to one onto PayReq fields;
						// a malformed object or a missing key throws JSONException, the trace is
						// printed and no request is sent.
						JSONObject jo = new JSONObject(data);
						IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
						wxApi.registerApp("YOUR_WECHAT_APP_ID");
						PayReq req = new PayReq();
						req.appId = jo.getString("appid");
						req.partnerId = jo.getString("partnerid");
						req.prepayId = jo.getString("prepayid");
						req.nonceStr = jo.getString("noncestr");
						req.timeStamp = jo.getString("timestamp");
						req.packageValue = jo.getString("package");
						req.sign = jo.getString("sign");
						req.extData = "app data"; // optional
						wxApi.sendReq(req);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(CHANGE_USER_APPOINT_STATUS_URL) || url.startsWith(CHANGE_TEACHER_APPOINT_STATUS_URL)){
			// Both prefixes share this branch; whichever one matched is recorded so that only it
			// is stripped. The user's role, not the prefix, picks the analytics events below.
			String urlPrefix = "";
			if(url.startsWith(CHANGE_USER_APPOINT_STATUS_URL)){
				urlPrefix = CHANGE_USER_APPOINT_STATUS_URL;
			}else if(url.startsWith(CHANGE_TEACHER_APPOINT_STATUS_URL)){
				urlPrefix = CHANGE_TEACHER_APPOINT_STATUS_URL;
			}
			Map params = pareseURLParams(url.replace(urlPrefix, ""));
			final String status = (String) params.get("status");
			final String appointmentId = (String) params.get("id");
			final String callTelUrl = (String) params.get("phone");
			// Cancel, complete and denied ask for confirmation first; their ok listeners receive
			// the id and status and send the change themselves, so nothing reaches the server
			// until the user confirms.
			if("cancel".equals(status)){ //取消
				if(currentUser.is_teacher == 1){
					AppointmentEvents.appointDetailsCancelTeacher(context, currentUser.id);
				}else{
					AppointmentEvents.appointDetailsCancelUser(context, currentUser.id);
				}
				if(cancelDialog == null){
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					// The layout must contain btn_cancel and btn_ok, or findViewById returns null
					// and setting the listener throws.
					View dialogCancel = context.getLayoutInflater().inflate(R.layout.dialog_cancel_appointment, null);
					builder.setView(dialogCancel);
					View cancelView = dialogCancel.findViewById(R.id.btn_cancel);
					View okView = dialogCancel.findViewById(R.id.btn_ok);
					cancelView.setOnClickListener(new DismissCancelDialogListener(this));
					okView.setOnClickListener(new CancelReasonClickListener(this, context, appointmentId, status));
					cancelDialog = builder.create();
					cancelDialog.show();
				}else{
					cancelDialog.show();
				}
			}else if("complete".equals(status)){
				if(completeDialog == null){
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					View dialogCancel = context.getLayoutInflater().inflate(R.layout.dialog_complete_appointment, null);
					builder.setView(dialogCancel);
					View cancelView = dialogCancel.findViewById(R.id.btn_cancel);
					View okView = dialogCancel.findViewById(R.id.btn_ok);
					cancelView.setOnClickListener(new DismissConfirmDialogListener(this));
					// Of the three confirm dialogs, only the complete dialog's ok listener also
					// gets the current user and the phone value.
					okView.setOnClickListener(new CompleteAppointmentClickListener(this, context, currentUser, status, appointmentId, callTelUrl));
					completeDialog = builder.create();
					completeDialog.show();
				}else{
					completeDialog.show();
				}
			}else if("denied".equals(status)){
				if(deniedDialog == null){
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					View dialogCancel = context.getLayoutInflater().inflate(R.layout.dialog_denied_appointment, null);
					builder.setView(dialogCancel);
					View cancelView = dialogCancel.findViewById(R.id.btn_cancel);
					View okView = dialogCancel.findViewById(R.id.btn_ok);
					cancelView.setOnClickListener(new DismissPayDialogListener(this));
					okView.setOnClickListener(new DeniedAppointmentClickListener(this, context, currentUser, appointmentId, status));
					deniedDialog = builder.create();
					deniedDialog.show();
				}else{
					deniedDialog.show();
				}
			}else if("accept".equals(status)){
				// Accept needs no confirmation and calls the server straight away.
				AppointmentEvents.appointDetailsAccept(context, currentUser.id);
				updateAppointStatus(context, status, appointmentId, callTelUrl);
			}else{
				if("remind".equals(status)){//提醒
					if(currentUser.is_teacher == 1){
						AppointmentEvents.appointDetailsRemindTeacher(context, currentUser.id);
					}else{
						AppointmentEvents.appointDetailsRemindUser(context, currentUser.id);
					}
				}
				// Any other status, including remind, unknown values and a missing one, is sent to
				// the server as is; only remind logs an event.
				updateAppointStatus(context, status, appointmentId, callTelUrl);
			}
		}else if(url.startsWith(PHONE_DIAL_URL)){
			Map params = pareseURLParams(url.replace(PHONE_DIAL_URL, ""));
			String tel = (String)params.get("phone");
			String payStatus = (String) params.get("pay_status");
			// Teacher events split on pay_status: '1' counts as paid, any other value or none as
			// unpaid.
			if(currentUser.is_teacher == 1){
				if("1".equals(payStatus)){
					AppointmentEvents.appointDetailsTelPayTeacher(context, currentUser.id);
				}else{
					AppointmentEvents.appointDetailsTelUnpayTeacher(context, currentUser.id);
				}
			}else{
				AppointmentEvents.appointDetailsTelUser(context, currentUser.id);
			}
			// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
			// to the user; a missing phone gives 'tel:null' by string concatenation.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
			context.startActivity(intent);
		}else if(url.startsWith(POST_APPOINT_COMMENT_URL)){
			// The event is logged before parsing, and the appointment id comes from the
			// 'appoint_id' key.
			AppointmentEvents.appointDetailsEvaluate(context, currentUser.id);
			Map params = pareseURLParams(url.replace(POST_APPOINT_COMMENT_URL, ""));
			String appointmentId = (String)params.get("appoint_id");
			Intent intent = new Intent(context, EvaluateActivity.class);
			intent.putExtra("appointmentId", appointmentId);
			context.startActivity(intent);
		}else if(url.startsWith(NOTIFY_USER_STATUS_URL)){
			// The only hook in this router; it is empty here and, being public and non-final, can
			// be overridden to react to status links.
			onAfterExecuteUrl(url);
		}else if(url.startsWith(TOGGLE_ZIXUN_SUPPORT_URL)){
			if(token != null){
				Map params = this.pareseURLParams(url.replace(TOGGLE_ZIXUN_SUPPORT_URL, ""));
				String targetUserId = (String)params.get("user_id");
				// supportUser checks the id and token again and returns quietly when user_id is
				// absent.
				supportUser(context, targetUserId, token);
			}else{
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}else if(url.startsWith(MY_ARTICLE_LIST_URL)){
			Map params = this.pareseURLParams(url.replace(MY_ARTICLE_LIST_URL, ""));
			String targetUserId = (String)params.get("user_id");
			// Titles are decoded so they can carry spaces and non-ASCII text, while user_id is
			// passed raw.
			String title = URLDecoder.decode((String)params.get("title"), "utf-8");
			Intent intent = new Intent(context, UserArticleListActivity.class);
			intent.putExtra("userId", targetUserId);
			intent.putExtra("title", title);
			context.startActivity(intent);
		}else if(url.startsWith(MY_ANSWER_LIST_URL)){
			Map params = this.pareseURLParams(url.replace(MY_ANSWER_LIST_URL, ""));
			String targetUserId = (String)params.get("user_id");
			String title = URLDecoder.decode((String)params.get("title"), "utf-8");
			Intent intent = new Intent(context, UserQaListActivity.class);
			intent.putExtra("userId", targetUserId);
			intent.putExtra("title", title);
			context.startActivity(intent);
		}else if(url.startsWith(MY_APPOINT_RATE_LIST_URL)){
			Map params = this.pareseURLParams(url.replace(MY_APPOINT_RATE_LIST_URL, ""));
			String targetUserId = (String)params.get("user_id");
			String title = URLDecoder.decode((String)params.get("title"), "utf-8");
			Intent intent = new Intent(context, UserEvaluateListActivity.class);
			intent.putExtra("userId", targetUserId);
			intent.putExtra("title", title);
			context.startActivity(intent);
		}else if(url.startsWith(BROADCAST_URL)){
			Map params = this.pareseURLParams(url.replace(BROADCAST_URL, ""));
			String broadcastId = (String)params.get("id");
			Intent intent = new Intent(context, FmPlayerActivity.class);
			intent.putExtra("id", broadcastId);
			context.startActivity(intent);
		}else if(url.startsWith(USER_LOGIN_URL)){
			context.startActivity(new Intent(context, LoginActivity.class));
		}
		//for confide (qt) appoint
		else if(url.startsWith(QT_PAY_URL)){
			AppointmentEvents.confideHomePageConfide(context);
			Map params = this.pareseURLParams(url.replace(QT_PAY_URL+"?", ""));
			String qtAppointmentId = (String)params.get("id");
			Intent intent = new Intent(context, ConfidePayActivity.class);
			intent.putExtra("id", qtAppointmentId);
			context.startActivity(intent);
		}else if(url.startsWith(QT_DETAIL_URL)){
			Map params = this.pareseURLParams(url.replace(QT_DETAIL_URL, ""));
			String qtAppointmentId = (String)params.get("id");
			Intent intent = new Intent(context, ConfideDetailsActivity.class);
			intent.putExtra("id", qtAppointmentId);
			context.startActivity(intent);
		}else if(url.startsWith(QT_RATE_URL)){
			Map params = this.pareseURLParams(url.replace(QT_RATE_URL, ""));
			String qtAppointmentId = (String)params.get("id");
			Intent intent = new Intent(context, ConfideEvaluateActivity.class);
			intent.putExtra("id", qtAppointmentId);
			context.startActivity(intent);
		}else if(url.startsWith(MY_QT_LIST_URL)){
			// Reuses the order list, opened with isInitConfide true; no query values are read.
			Intent intent = new Intent(context, MyOrderListActivity.class);
			intent.putExtra("isInitConfide", true);
			context.startActivity(intent);
		}else if(url.startsWith(UrlConstants.fmPlaylistPageUrl)){
			// Already on the FM screen, the page reloads in place instead of stacking a new
			// activity; the course branch below does the same.
			if(context instanceof FmActivity){
				((FmActivity) context).reLoad(url);
			}else{
				Intent intent = new Intent(context, FmActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
		}else if(url.startsWith(UrlConstants.gkkListPageUrl)){
			if(context instanceof LearnCourseActivity){
				((LearnCourseActivity) context).reLoad(url);
			}else{
				Intent intent = new Intent(context, LearnCourseActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
		}else if(url.startsWith(UM_EVENT_ANALYSIS_URL)){
			// Only the six recognised names log events; any other name is ignored.
			Map params = this.pareseURLParams(url.replace(UM_EVENT_ANALYSIS_URL, ""));
			String name = (String)params.get("name");
			if("click_qt_pay_btn".equals(name)){
				AppointmentEvents.confidePayPagePay(context);
			}else if("click_qt_finished_btn".equals(name)){
				AppointmentEvents.confideDetailsPageComplete(context);
			}else if("click_qt_continue_btn".equals(name)){
				AppointmentEvents.confideDetailsPageContinue(context);
			}else if("click_qt_rate_finished_btn".equals(name)){
				AppointmentEvents.confideEvaluatePageEvaluate(context);
			}else if("click_qt_start_order".equals(name)){
				AppointmentEvents.confideHomePageStartOrders(context);
			}else if("click_qt_end_order".equals(name)){
				AppointmentEvents.confideHomePageStopOrders(context);
			}
		}else if(context instanceof LearnCourseActivity){
			((LearnCourseActivity) context).reLoad(url);
		}else{
			Intent intent = new Intent(context, WebviewActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Splits on '&' then '=' without decoding. For 'user_id=5&from=&flag&a=b=c' the map holds
	 * user_id→'5', from→'', flag→'' and a→'b', because split drops a trailing empty piece and text
	 * after a second '=' is dropped. Empty pairs are skipped, so null or '' gives an empty map,
	 * and a repeated key keeps its last value.
	 */
	public Map pareseURLParams(String paramString){//paramString为?之后的参数对,userId=xxx&from=system
		Map params = new HashMap();
		if(paramString != null){
			String[] keyValuePairs = paramString.split("[&]");
			for (String pair : keyValuePairs) {
				String[] tmps = pair.split("[=]");
				if(tmps.length > 1){
					params.put(tmps[0], tmps[1]);
				}else{
					if(!"".equals(tmps[0])){
						params.put(tmps[0], "");
					}
				}
			}
		}
		return params;
	}
	
	private void getUserDetails(final Activity context, String userId, String entrance) {
		// Only starts the request; booking continues in UserDetailsCallback when the response
		// arrives.
		YixinliApi.getInstance().getUserDetails(userId, null, new UserDetailsCallback(this, context, entrance));
	}
	
	/**
	 * Needs a non-null teacher whose teacher field is set and a logged-in user, otherwise it
	 * returns without logging or requesting. It logs the counselor-appointment event, then fetches
	 * the user's last appointment and hands the result, counselor and entrance to
	 * AppointmentFormCallback.
	 */
	void checkLastAppoint(Activity context, User teacher, String entrance){
		if(teacher == null){
			return ;
		}
		User currentUser = AppHelper.getUser();
		if(!(teacher.teacher != null && currentUser != null)){
			return ;
		}
		
		com.umeng.analytics.MobclickAgent.onEvent(context, "event_counselor_appointment");
		String token = AppHelper.getToken();
		YixinliApi.getInstance().getUserLastAppoint(currentUser.id, token, new AppointmentFormCallback(this, context, teacher, entrance));
	}
	
	/**
	 * Sends the raw status string with the stored token; the response is handled by
	 * AppointmentActionCallback, which also receives the phone value.
	 */
	final void updateAppointStatus(final Activity context, final String status,String appointmentId, final String telephone) {
		String token = AppHelper.getToken();
		YixinliApi.getInstance().updateAppointmentStatus(token, appointmentId, status, null, new AppointmentActionCallback(this, context, status, appointmentId, telephone));
	}
	
	private void supportUser(final Activity context, String targetUserId, final String token){
		if(targetUserId == null || token == null){
			return ;
		}
		
		YixinliApi.getInstance().postSupportUser(targetUserId, token, new AppointmentRefreshCallback(this, context));
	}
	
	/**
	 * Called only for notify_user_status links, with the full trimmed link.
	 */
	public void onAfterExecuteUrl(String url){
	}

}
