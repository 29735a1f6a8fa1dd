/*
 * Renders one consultation order as a card and handles its buttons, from either side of the order.
 * refreshViews decides whether the signed-in user is the counselor (the order's to_user) or the
 * client and picks the other party as counterpart. It then sets the left stripe colour, the status
 * text and which action buttons show, from status, pay_state and rate_status. onClick turns the
 * buttons into screen launches or server requests; calling the user shares a static timer and
 * countdown in PageConfideManagement with every other item, and resetCallState clears them.
 */
package com.seltevo.yixinli.component.item;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.CommonDialog;
import com.seltevo.util.ToastUtil;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.ConfideDetailsActivity;
import com.seltevo.yixinli.activity.ConfideEvaluateActivity;
import com.seltevo.yixinli.activity.ConfidePayActivity;
import com.seltevo.yixinli.activity.MyOrderListActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.page.PageConfideManagement;
import com.seltevo.yixinli.model.Appointment;
import com.seltevo.yixinli.model.User;

public class ItemConfideManager  extends FrameLayout implements View.OnClickListener{
	@Bind(R.id.left)	View left;
	@Bind(R.id.confide_no)	TextView confide_no;
	@Bind(R.id.confide_date)	TextView confide_date;
	@Bind(R.id.confide_invalid)	TextView confide_invalid;
	@Bind(R.id.confide_status)	TextView confide_status;
	@Bind(R.id.avatar)	ImageView avatar;
	@Bind(R.id.name)	TextView name;
	@Bind(R.id.confide_type)	TextView confide_type;
	@Bind(R.id.confide_time)	TextView confide_time;
	@Bind(R.id.price)	TextView price;
	@Bind(R.id.expiry_date)	TextView expiry_date;	
	@Bind(R.id.btn_complete_listen)	View btn_complete_listen;
	@Bind(R.id.btn_call_user)	View btn_callUser;
	@Bind(R.id.btn_continue_listen)	View btn_continue_listen;
	@Bind(R.id.btn_pay)	View btn_pay;
	@Bind(R.id.btn_buy_again) View btn_buyAgain;
	@Bind(R.id.btn_evaluate) View btn_evaluate;
	@Bind(R.id.evaluate_layout)	View evaluate_layout;
	@Bind(R.id.evaluate_content)	TextView evaluate_content;
	private LayoutInflater inflater = null;
	/**
	 * Borrowed loading dialog, set only when the item lives in a MyOrderListActivity; otherwise it
	 * stays null and dismissDialog does nothing.
	 */
	CommonDialog dialog;
	/**
	 * Created on the first complete tap and reused afterwards.
	 */
	AlertDialog completeDialog = null;
	Appointment order = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new CallingHandler(this);
	/**
	 * The other party of the order and whether the current user is its counselor; both are written
	 * by refreshViews and read when the middle area is tapped.
	 */
	private User counterpart;
	private boolean isOwnerSide;
	
	/**
	 * Order status values; refreshViews treats any status that is neither ongoing nor completed as
	 * cancelled.
	 */
	private static final int STATUS_ONGOING = 0;
	private static final int STATUS_COMPLETED = 1;
	private static final int STATUS_CANCELLED = 2;
	
	private static final int CODE_99 =99;
	private static final int RATE_UNRATED = 0;
	private static final int RATE_RATED = 1;
	
	/**
	 * Compared as PAY_STATE_X.equals(order.pay_state), so a null pay_state matches none of them
	 * instead of throwing.
	 */
	private static final String PAY_STATE_NOT_PAY = "notpay";
	private static final String PAY_STATE_SUCCESS = "success";
	private static final String PAY_STATE_REFUND = "refund";
	private static final String PAY_STATE_WAITING = "waiting";
	
	private static final int CODE_100 =100;
	private static final int CODE_200 =200;
	private static final int CODE_300 =300;
	private static final int CODE_400 =400;
	private static final int CODE_500 =500;
	
	public ItemConfideManager(Context context,Appointment order) {
		super(context);
		initViews();
		// initViews must run first because refreshViews writes to the fields that ButterKnife
		// binds there.
		refreshViews(order);
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_confide_manager, this, true);
		// Fills the @Bind fields through the generated binder; it must follow inflate, or the
		// required views are not found.
		ButterKnife.bind(this);
		
		if(getContext() instanceof MyOrderListActivity)
			dialog = ((MyOrderListActivity)getContext()).loadingDialog;
		findViewById(R.id.mid).setOnClickListener(this);
		btn_complete_listen.setOnClickListener(this);
		btn_continue_listen.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		btn_buyAgain.setOnClickListener(this);
		btn_evaluate.setOnClickListener(this);
		btn_callUser.setOnClickListener(this);
	}
	
	public void refreshViews(Appointment order) {
		this.order = order;
		
		// Every button and the evaluation block start hidden and the status text starts visible,
		// so a second call with another order does not keep the previous order's buttons.
		btn_complete_listen.setVisibility(View.GONE);
		btn_continue_listen.setVisibility(View.GONE);
		btn_pay.setVisibility(View.GONE);
		btn_buyAgain.setVisibility(View.GONE);
		btn_callUser.setVisibility(View.GONE);
		btn_evaluate.setVisibility(View.GONE);
		evaluate_layout.setVisibility(View.GONE);
		
		confide_status.setVisibility(View.VISIBLE);
		confide_invalid.setVisibility(View.GONE);
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (order!=null) {
			confide_no.setText(order.yuyuehao);
			if (order.created!=null) {
				// Only the text before the first space is shown; for example, created "D T" shows
				// "D".
				String[] date = order.created.split(" ");
				if (date.length>0) {
					confide_date.setText(date[0]);
				}
			}
			confide_time.setText(order.time_hints);
			if (TextUtils.isEmpty(order.valid_hints)) {
				expiry_date.setVisibility(View.GONE);
			}else{
				expiry_date.setText(order.valid_hints);
				expiry_date.setVisibility(View.VISIBLE);
			}		
			
			final User currentUser = AppHelper.getUser();
			boolean isCurrentTeacher = false;
			// The user is the counselor only when the order has a to_user whose id equals theirs;
			// a null to_user always means the client side.
			if(order.to_user != null && currentUser.id.equals(order.to_user.id))
				isCurrentTeacher = true;			

			User friend = null;
			if(isCurrentTeacher){
				friend = order.user;
				this.isOwnerSide = true;
			}
			else{
				friend = order.to_user;
				this.isOwnerSide = false;
			}
			this.counterpart = friend;
			if (order.status == STATUS_ONGOING) {
				// 判断如果是咨询师显示，去留电话的按钮
				if(isCurrentTeacher)
					btn_callUser.setVisibility(View.VISIBLE);
				
				if (PAY_STATE_NOT_PAY.equals(order.pay_state)) {
					left.setBackgroundResource(R.drawable.shape_bg_left_corner_4);
				} else if (PAY_STATE_SUCCESS.equals(order.pay_state)) {
					// A positive to_user_id means a counselor is assigned; to_user_id must be a
					// numeric string here, since parseInt throws on null or other text.
					if(Integer.parseInt(order.to_user_id) > 0)
						left.setBackgroundResource(R.drawable.shape_bg_left_corner_2);
					else
						left.setBackgroundResource(R.drawable.shape_bg_left_corner_3);
				}
				
			} else if (order.status == STATUS_COMPLETED) {
				// 已经完成
				if (PAY_STATE_SUCCESS.equals(order.pay_state)) {
					// A completed order that is not paid successfully keeps whatever stripe
					// background it already had.
					if (order.rate_status == RATE_RATED) {
						left.setBackgroundResource(R.drawable.shape_bg_left_corner_3);
					} else {
						left.setBackgroundResource(R.drawable.shape_bg_left_corner_4);
					}
				}
			}else{
				// 已取消
				confide_status.setVisibility(View.GONE);
				confide_invalid.setVisibility(View.VISIBLE);
				confide_invalid.setText(R.string.order_inval);
				left.setBackgroundResource(R.drawable.shape_bg_left_corner_5);
			}

			// On the counselor side only the status text changes; a paid ongoing order with
			// to_user_id "0" reads as waiting to match, and any pay_state other than notpay or
			// success reads as waiting to handle.
			if (isCurrentTeacher) {
				if (order.status == STATUS_ONGOING) {
					if (PAY_STATE_NOT_PAY.equals(order.pay_state)) {
						confide_status.setText(R.string.order_status_wait_user_to_pay);
					}else if(PAY_STATE_SUCCESS.equals(order.pay_state)){
						if(Integer.parseInt(order.to_user_id) > 0)
							confide_status.setText(R.string.order_status_wait_to_complete);
						else
							confide_status.setText(R.string.order_status_wait_to_match);
					}else {
						confide_status.setText(R.string.order_status_wait_to_handle);
					}
				} else if (order.status == STATUS_COMPLETED) {
					if (PAY_STATE_SUCCESS.equals(order.pay_state)){
						// On this side, a rate_status of zero or below counts as not yet rated.
						if (order.rate_status<=RATE_UNRATED) {
							confide_status.setText(R.string.order_status_wait_to_evaluated);
						}else{
							confide_status.setText(R.string.order_status_complete_evaluation);
						}
					}else{
						confide_status.setText(R.string.order_status_completed);
					}
				}
			} else {
				
				// 判断是未支付，预约状态为0，显示去支付按钮
				if (PAY_STATE_NOT_PAY.equals(order.pay_state)
						&& order.status == STATUS_ONGOING) {
					// An unpaid ongoing order gets only the pay button; the blocks below test
					// other pay_state and status pairs, so none of them also applies.
					confide_status.setText(R.string.order_status_not_pay);
					btn_pay.setVisibility(View.VISIBLE);
				}
				// 已支付，还没完成
				if (PAY_STATE_SUCCESS.equals(order.pay_state)
						&& order.status == STATUS_ONGOING) {					
					// A paid order with no to_user is still being matched and offers no buttons;
					// once matched, the client can complete or continue the session.
					if (order.to_user == null) {
						confide_status.setText(R.string.order_status_in_matching);					
					}else{
						confide_status.setText(R.string.order_status_wait_to_complete);	
						btn_complete_listen.setVisibility(View.VISIBLE);
						btn_continue_listen.setVisibility(View.VISIBLE);
					}
					// Shown for every paid ongoing order, even when valid_hints was empty and the
					// date was hidden above.
					expiry_date.setVisibility(View.VISIBLE);
				}
				
				// 显示待评价按钮
				if (PAY_STATE_SUCCESS.equals(order.pay_state)	&& order.status == STATUS_COMPLETED
						&& order.rate_status == RATE_UNRATED) {
					// Only a rate_status of exactly 0 or 1 is handled on this side; both completed
					// cases also offer buying again.
					confide_status.setText(R.string.order_status_wait_to_evaluated);
					btn_evaluate.setVisibility(View.VISIBLE);
					btn_buyAgain.setVisibility(View.VISIBLE);
				}
				// 已评论
				if (PAY_STATE_SUCCESS.equals(order.pay_state)	&& order.status == STATUS_COMPLETED
						&& order.rate_status == RATE_RATED) {
					confide_status.setText(R.string.order_status_complete_evaluation);
					// 显示评价语意
					evaluate_layout.setVisibility(View.VISIBLE);
					btn_buyAgain.setVisibility(View.VISIBLE);
					evaluate_content.setText(order.rate_status_name);
				}

				// For the remaining, cancelled orders the text tells whether the refund is pending
				// or done; other pay states set no text here.
				if (order.status != STATUS_ONGOING && order.status != STATUS_COMPLETED) {
					if (PAY_STATE_WAITING.equals(order.pay_state)) {
						confide_status.setText(R.string.order_status_in_refunding);
					}
					if (PAY_STATE_REFUND.equals(order.pay_state)) {
						confide_status.setText(R.string.order_status_refunded);
					}
				}
			}
			
			if(friend != null){	
				if(this.avatar!=null) {
					String url = friend.avatar;
					imageLoader.displayImage(url, avatar);
				}				
				if(name != null)
					name.setText(friend.nickname);
			}else if(!isCurrentTeacher){
				name.setText(R.string.not_match_expert);
				this.avatar.setImageResource(R.drawable.confide_manager_not_match);
			}			
			confide_type.setText(order.category_name);
			price.setText((order.price));
		}
	}
	/**
	 * Cancels and clears the static call timer shared by all items and resets its countdown to 30,
	 * which lets callUser send a new request; then hides the loading dialog.
	 */
	final void resetCallState() {
		if(PageConfideManagement.callUserTimer != null)
			PageConfideManagement.callUserTimer.cancel();
		PageConfideManagement.callUserTimer = null;
		PageConfideManagement.sCount = 30;
		dismissDialog();
	}
	
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// One Intent is made for every click; for buy again it is passed on, without a target
		// class, to ConfidePayHandler.
		Intent intent = new Intent();
		final User user = AppHelper.getUser();
		switch (id) {
		case R.id.mid:
			if(this.counterpart != null){
				intent.setClass(getContext(), UserDetailsNewActivity.class);
				intent.putExtra("id", counterpart.id);
				intent.putExtra("username", counterpart.nickname);
				// isteacher is true when the current user is the client, because then the
				// counterpart is the counselor.
				intent.putExtra("isteacher", !this.isOwnerSide);
				getContext().startActivity(intent);
			}
			break;
		case R.id.btn_pay:		
			intent.setClass(getContext(), ConfidePayActivity.class);
			intent.putExtra("id", order.id);
			getContext().startActivity(intent);
			break;
		case R.id.btn_evaluate:
			intent.setClass(getContext(), ConfideEvaluateActivity.class);
			intent.putExtra("id", order.id);
			getContext().startActivity(intent);
			break;
		case R.id.btn_complete_listen:
			
			// Cancel goes to DismissDialogListener and OK goes to AppointCompleteListener with the
			// current user; the dialog is built once and only shown again later.
			if(completeDialog  == null){
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				View dialogView = inflater.inflate(R.layout.dialog_complete_confide, null);
				builder.setView(dialogView);
				View btnCancel = dialogView.findViewById(R.id.btn_cancel);
				View btnOk = dialogView.findViewById(R.id.btn_ok);
				btnCancel.setOnClickListener(new DismissDialogListener(this));
				btnOk.setOnClickListener(new AppointCompleteListener(this,user));
				completeDialog = builder.create();
				completeDialog.show();
			}else{
				completeDialog.show();
			}
		
			break;
		case R.id.btn_buy_again:
			// Requests a repeat order with the same counselor id, and ConfidePayHandler handles
			// the reply.
			YixinliApi.getInstance().buyServerAgain(AppHelper.getToken(), order.to_user_id, new ConfidePayHandler(this,intent));
			break;
		case R.id.btn_continue_listen:
			intent.setClass(getContext(), ConfideDetailsActivity.class);
			intent.putExtra("id", order.id);
			getContext().startActivity(intent);
			break;
		case R.id.btn_call_user:
			callUser();	
			break;

		default:
			break;
		}
	}
	

	private void callUser() {
		// A non-null shared timer means a call is already pending from some item, so the user is
		// asked to wait instead of sending another request.
		if (PageConfideManagement.callUserTimer==null) {
			YixinliApi.getInstance().callUserConflide(AppHelper.getToken(), order.id,new CallRequestHandler(this));
		}else{
			ToastUtil.showToast(getContext(), getContext().getString(R.string.tips_wait_for_calling));
		}
	}
	
	final void markComplete(String appointmentId) {
		String token = AppHelper.getToken();
		// Posts the complete status for the given id with a null fourth argument; PayStatusHandler
		// receives the reply.
		YixinliApi.getInstance().updateMyQingtingStatus(token, appointmentId, "complete", null, new PayStatusHandler(this));
	}
	
	final void dismissDialog() {
		// Checks isShowing, so dismissing a closed or absent dialog does nothing.
		if(this.dialog != null && this.dialog.isShowing())
			this.dialog.dismiss();
	}
}
