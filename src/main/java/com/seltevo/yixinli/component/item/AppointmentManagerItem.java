/*
 * Renders one consultation order as a list row and turns its buttons into actions. The constructor
 * inflates the layout, points every button at this item's onClick, then binds the order with
 * refreshViews, which can be called again to rebind the row. Which status label, buttons and
 * left-edge background appear depends on whether the signed-in user is the order's to_user and on
 * the pay_status/status pair. Clicks log an AppointmentEvents event, then start an activity, open
 * the completion dialog or post a status change whose reply AppointmentUpdateCallback handles. The
 * package-visible fields appointment, inflater, acceptDialog and completeDialog are shared with
 * those helper classes.
 */
package com.seltevo.yixinli.component.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.AppointmentPayActivity;
import com.seltevo.yixinli.activity.EvaluateActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

public class AppointmentManagerItem extends FrameLayout implements View.OnClickListener{
	
	private TextView appointmentNoView;
	private TextView appointmentDateView;
	
	private TextView invalidView;
	private TextView statusView;
	private ImageView avatarView;
	private TextView nameView;
	private TextView methodNameView;
	private TextView countView;
	private TextView priceView;
	private View remindButton;
	private View confirmButton;
	private View payButton;
	private View againButton;
	private View evaluateButton;
	private View acceptButton;
	
	/**
	 * The order bound last by refreshViews; onClick and CompleteClickListener read it at click
	 * time, so buttons act on whichever order was bound most recently.
	 */
	ConsultOrder appointment;
	/**
	 * Kept after initViews because onClick and AppointmentUpdateCallback reuse it to inflate
	 * dialog layouts.
	 */
	LayoutInflater inflater = null;
	private View leftView = null;
	/**
	 * Each dialog is built on first use and reused afterwards: acceptDialog by
	 * AppointmentUpdateCallback after a successful "accept", completeDialog by the confirm button.
	 */
	AlertDialog acceptDialog = null;
	AlertDialog completeDialog = null;

	public AppointmentManagerItem(Context context, ConsultOrder data) {
		super(context);

		initViews();
		refreshViews(data);
	}

	private void initViews() {
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; inflating with attach
		// set to true adds the row's children directly to this FrameLayout.
		inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
		inflater.inflate(R.layout.item_appointment_manager, this, true);

		leftView = findViewById(R.id.left);
		appointmentNoView = (TextView) findViewById(R.id.appointment_no);
		
		appointmentDateView = (TextView) findViewById(R.id.appointment_date);
		
		invalidView = (TextView) findViewById(R.id.appointment_invalid);
		statusView = (TextView) findViewById(R.id.appointment_status);
		avatarView = (ImageView) findViewById(R.id.avatar);
		nameView = (TextView) findViewById(R.id.name);
		methodNameView = (TextView) findViewById(R.id.method_name);
		countView = (TextView) findViewById(R.id.count);
		priceView = (TextView) findViewById(R.id.price);
		
		remindButton = findViewById(R.id.btn_remind);
		confirmButton = findViewById(R.id.btn_confirm_ok);
		payButton = findViewById(R.id.btn_pay);
		againButton = findViewById(R.id.btn_again);
		evaluateButton = findViewById(R.id.btn_evaluate);
		acceptButton = findViewById(R.id.btn_accept);

		// All six buttons share one listener, and onClick tells them apart by view id.
		remindButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		againButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
		acceptButton.setOnClickListener(this);
	}
	
	public void refreshViews(ConsultOrder data)
	{
		// Stored before the null check, so a null order also clears the order the click handlers
		// see.
		appointment = data;
		
		// Every button and the invalid marker start hidden so a rebound row keeps nothing from its
		// previous order; each case below turns on only what it needs.
		remindButton.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
		againButton.setVisibility(View.GONE);
		evaluateButton.setVisibility(View.GONE);
		acceptButton.setVisibility(View.GONE);
		invalidView.setVisibility(View.GONE);
		
		statusView.setText("");
		appointmentDateView.setText("");
		
		ImageLoader gallery = ImageLoader.getInstance();

		if(data != null)
		{
			appointmentNoView.setText(data.id);
			
			if(data.created != null)
			{
				// Only the text before the first space is shown; a value made only of spaces
				// splits into an empty array, which the length check guards against.
				String[] t = data.created.split(" ");
				if(t.length > 0)
					appointmentDateView.setText(t[0]);
			}
			
			User me = AppHelper.getUser();
			// True when the current user is the order's to_user; that side is then shown data.user
			// as the counterpart, the other side sees to_user. AppHelper.getUser() must return a
			// user here because me.id is read whenever to_user is set.
			boolean isBooker = (data.to_user != null && me.id.equals(data.to_user.id));
			
			User user = isBooker ? data.user : data.to_user;
			
			if(isBooker)
			{
				if("notpay".equals(data.pay_status) && data.status == 0)
				{
					statusView.setText("待预约者付款");
					// The accept button is shown but disabled until pay_status becomes "success",
					// when the next case enables it.
					acceptButton.setVisibility(View.VISIBLE);
					acceptButton.setEnabled(false);
					
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_2);
				}
				
				if("success".equals(data.pay_status) && data.status == 0)
				{
					statusView.setText("待处理");
					acceptButton.setVisibility(View.VISIBLE);
					acceptButton.setEnabled(true);
					
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_2);
				}
				
				if("success".equals(data.pay_status) && data.status == 1)
				{
					statusView.setText("待协商");
					remindButton.setVisibility(View.VISIBLE); 
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_2);
				}
				
				if("success".equals(data.pay_status) && data.status == 4)
				{
					statusView.setText("完成咨询");
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_3);
				}
				
				// Any status other than 0, 1 or 4 is shown as invalid whatever pay_status holds;
				// for example status 2 with "success" lands here.
				if(data.status != 4 && data.status != 0 && data.status != 1)
				{
					statusView.setText(getResources().getString(R.string.appointment_invalid));
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_5);
				}

			} else
			{
				if("notpay".equals(data.pay_status) && data.status == 0)
				{
					statusView.setText("待付款");
					payButton.setVisibility(View.VISIBLE);
					
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_4);
				}
				
				if("success".equals(data.pay_status) && data.status == 0)
				{
					statusView.setText("待专家确认");
					remindButton.setVisibility(View.VISIBLE);
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_2);
				}
				
				if("success".equals(data.pay_status) && data.status == 1)
				{
					statusView.setText("待协商");
					confirmButton.setVisibility(View.VISIBLE);
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_3);
				}
				
				if("success".equals(data.pay_status) && data.status == 4)
				{
					againButton.setVisibility(View.VISIBLE);
					statusView.setText("完成咨询");
					// rate_status 0 means the order has not been rated yet, so the evaluate button
					// appears alongside the book-again button.
					if(data.rate_status == 0)
					{
						evaluateButton.setVisibility(View.VISIBLE);
						leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_4);
					} else
					{
						evaluateButton.setVisibility(View.GONE);
						leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_3);
					}
				}
				
				// For an invalid order the refund state is named only for pay_status "waiting" or
				// "refund"; any other value leaves the empty status text set above.
				if(data.status != 4 && data.status != 0 && data.status != 1)
				{
					invalidView.setVisibility(View.VISIBLE);
					
					if("waiting".equals(data.pay_status))
					{
						statusView.setText("退款中");
					}
					
					if("refund".equals(data.pay_status))
					{
						statusView.setText("已退款");
					}
					leftView.setBackgroundResource(R.drawable.shape_bg_left_corner_5);
				}
			}
			
			// A non-http avatar cancels any pending load and clears the image, so a late download
			// or an earlier user's picture does not show on this row.
			if(user != null)
			{
				if (avatarView != null && user != null) {
					String url = user.avatar;
					if (StringUtils.isHttpUrl(url)) {
						gallery.displayImage(url, avatarView);
					} else {
						gallery.cancelDisplayTask(avatarView);
						avatarView.setImageDrawable(null);
					}
				}
				
				if (nameView != null) {
					nameView.setText(user.nickname);
				}
			} else
			{
				if (avatarView != null) {
					gallery.cancelDisplayTask(avatarView);
					avatarView.setImageDrawable(null);
				}
				if (nameView != null) {
					nameView.setText("");
				}
			}
			
			if("yuyinjiage".equals(data.way_type))
			{
				methodNameView.setText("语音咨询");
			} else if("shipinjiage".equals(data.way_type))
			{
				methodNameView.setText("视频咨询");
			} else if("mianjiage".equals(data.way_type))
			{
				methodNameView.setText("面对面咨询");
			}
			
			// Appending "" turns zx_num into a string; a bare number passed to setText would be
			// taken as a resource id.
			countView.setText(data.zx_num + "");
			priceView.setText(data.total_price);
			
		}
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Built up front but used only by the pay and evaluate cases.
		Intent intent = new Intent();
		User me = AppHelper.getUser();

		switch (id) {
		case R.id.btn_remind:
			// The remind event differs for teachers and other users, but both then post the same
			// "remind" status change.
			if (me.is_teacher == 1) {
				AppointmentEvents.appointManagerRemindTeacher(getContext(), me.id);
			} else {
				AppointmentEvents.appointManagerRemindUser(getContext(), me.id);
			}
			
			updateAppointmentStatus2("remind", appointment.id, appointment.phone);
			break;
			
		case R.id.btn_confirm_ok:
			//确认完成咨询
			if(completeDialog == null)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				View dialogView = inflater.inflate(R.layout.dialog_complete_appointment, null);
				builder.setView(dialogView);
				
				View btn_cancel = dialogView.findViewById(R.id.btn_cancel);
				View btn_ok = dialogView.findViewById(R.id.btn_ok);
				
				btn_cancel.setOnClickListener(new DismissDialogListener2(AppointmentManagerItem.this));
				btn_ok.setOnClickListener(new CompleteClickListener(AppointmentManagerItem.this, me));
				
				completeDialog = builder.create();
				completeDialog.show();
			} else 
				completeDialog.show();
			break;
			
		case R.id.btn_pay:
			AppointmentEvents.appointManagerPay(getContext(), me.id);
			intent.setClass(getContext(), AppointmentPayActivity.class);
			intent.putExtra("appointmentId", appointment.id);
			getContext().startActivity(intent);
			
			break;
			
		case R.id.btn_again:
			AppointmentEvents.makeAppointAgainManagerEvent(getContext(), me.id);
			// Booking again first fetches to_user's details; UserDetailsCallback then opens the
			// booking form.
			fetchUserDetails(appointment);
			break;
			
		case R.id.btn_evaluate:
			AppointmentEvents.appointManagerEvaluate(getContext(), me.id);
			intent.setClass(getContext(), EvaluateActivity.class);
			intent.putExtra("appointment", appointment);
			getContext().startActivity(intent);
			break;
		
		case R.id.btn_accept:
			AppointmentEvents.appointManagerAccept(getContext(), me.id);
			// On success AppointmentUpdateCallback shows the accept dialog with the order's phone.
			updateAppointmentStatus2("accept", appointment.id, appointment.phone);
			break;

		}

	}

	/**
	 * Sends the action code with the session token; phone is not sent but carried into the
	 * callback so the accept dialog can dial it.
	 */
	final void updateAppointmentStatus2(final String code, final String appointmentId, String phone){
		
		String token = AppHelper.getToken();
		YixinliApi.getInstance().updateAppointmentStatus(token, appointmentId, code, null, new AppointmentUpdateCallback(AppointmentManagerItem.this, code, appointmentId, phone));
	}
	
	private void fetchUserDetails(ConsultOrder appointment)
	{
		// With no to_user no request is made, so the book-again click does nothing.
		if (appointment.to_user != null) {
			YixinliApi.getInstance().getUserDetails(appointment.to_user.id,
					null, new UserDetailsCallback(AppointmentManagerItem.this, appointment));
		}
	}
	
}
