/*
 * Order-list row for a cooperation consultation: it inflates its layout, shows an
 * AppointmentSummary, and lets the user confirm completion or call the user. refreshViews colours
 * the side strip and the status text, and shows the two buttons only for state 15. The complete
 * button reuses the activity's loading dialog as a confirm prompt, and this view is the listener
 * for both of the prompt's buttons; confirming sends completeServer. Calling is gated by a static
 * timer on PageCooperationConsultation that every row shares, and resetCallTimer clears it
 * together with the static count.
 */
package com.seltevo.yixinli.component.item;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.CommonDialog;
import com.seltevo.component.RoundImageView;
import com.seltevo.util.ToastUtil;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.MyOrderListActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.page.PageCooperationConsultation;
import com.seltevo.yixinli.model.AppointmentSummary;
import com.seltevo.yixinli.app.utils.StringUtils;

public class ItemCooperationConsultation extends FrameLayout implements View.OnClickListener
{

	@Bind(R.id.tv_order_id)
	TextView        tv_orderId;
	//左侧 需要根据咨询状态来更改颜色
	@Bind(R.id.left)
	View            left;
	//头像
    @Bind(R.id.iv_expert_avatar)
	RoundImageView  iv_expertAvatar;
	//订单日期
	@Bind(R.id.tv_order_date)
	TextView        tv_orderDate;
	//用户手机号
	@Bind(R.id.tv_user_phone)
	TextView        tv_phone;
	//订单状态
	@Bind(R.id.tv_order_status)
	TextView        tv_orderStatus;
	//当前可用时长
	@Bind(R.id.tv_date_length)
	TextView        tv_date_length;
	//咨询单价
	@Bind(R.id.tv_price)
	TextView        tv_price;
	@Bind(R.id.btn_complete)
	Button          btn_complete;
	@Bind(R.id.btn_call_user)
	Button          btn_call_user;

	/**
	 * Holds the last item passed to refreshViews, which may be null; the confirm and call actions
	 * read its id.
	 */
	AppointmentSummary consultation;
	/**
	 * Borrowed from MyOrderListActivity's loadingDialog, and stays null under any other context.
	 */
	CommonDialog dialog;
	Context context;

	private LayoutInflater inflater = null;

    /**
     * initView runs first because refreshViews writes to the views that binding assigns.
     */
    public ItemCooperationConsultation(Context context, AttributeSet attrs, AppointmentSummary item){
        super(context, attrs);
        initView();
		refreshViews(item);
    }

	public ItemCooperationConsultation(Context context, AppointmentSummary item)
    {
        this(context, null, item);
    }

    /**
     * 初始化控件
     */
    private void initView(){
		context = getContext();
        inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_cooperation_consultation, this, true);
		ButterKnife.bind(this);
		// Only an order-list activity supplies the dialog that the complete button opens.
		if (context instanceof MyOrderListActivity) {
			dialog = ((MyOrderListActivity) context).loadingDialog;
		}
    }

	public void refreshViews(AppointmentSummary item) {
		this.consultation = item;

		ImageLoader imageLoader = ImageLoader.getInstance();
		// A null item is stored and the buttons are hidden, but the views keep their old text and
		// listeners.
		if (null == item) {
			setButtonsVisible(false);
			return;
		} else {
			String avatar = item.avatar_img;
			if (StringUtils.isHttpUrl(avatar)) {
				imageLoader.displayImage(avatar, iv_expertAvatar);
			} else {
				iv_expertAvatar.setImageDrawable(null);
			}
		}
		// State 15 gets strip shape 2 and shows both buttons. States 3, 19 and 20 get shape 3. Any
		// other state gets shape 5 and a different status colour. The buttons are hidden in all
		// but the first case.
		if (item.state == 15) {
			left.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_left_corner_2));
			tv_orderStatus.setTextColor(getResources().getColor(R.color.font_color_6));
			//设置两个按钮一个是完成输出，一个是拨打咨询者电话
			setButtonsVisible(true);
		} else if (item.state == 3
				|| item.state == 19
				|| item.state == 20) {
			left.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_left_corner_3));
			tv_orderStatus.setTextColor(getResources().getColor(R.color.font_color_6));
			//隐藏两个按钮
			setButtonsVisible(false);
		} else {
			left.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_left_corner_5));
			tv_orderStatus.setTextColor(getResources().getColor(R.color.font_color_1_new));
			//隐藏两个按钮
			setButtonsVisible(false);
		}

		tv_orderId.setText(item.yuyuehao);
		tv_orderDate.setText(item.submit_time);
		tv_orderStatus.setText(item.state_string);
		tv_phone.setText(item.user_phone);
		//剩余时间
		tv_date_length.setText(item.time_hints);
		// The concatenation turns the price into text, so setText never gets a number it could
		// read as a resource id.
		tv_price.setText("" + item.price);

		// Listeners are set again on every non-null refresh; setting the same listener again only
		// replaces it.
		btn_call_user.setOnClickListener(this);
		btn_complete.setOnClickListener(this);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			// These two cases handle the prompt opened by btn_complete. Both close the dialog, and
			// only btn_right goes on to the server.
			case R.id.btn_left:
				dismissDialog();
				break;
			case R.id.btn_right:
				//关闭对话框
				dismissDialog();
				// With no held item there is no id to send, so confirming only closes the dialog.
				if (null != consultation) {
					YixinliApi.getInstance().completeServer(AppHelper.getToken(),
							consultation.id, new CooperationConfirmHandler(this));
				}
				break;
			case R.id.btn_complete:
				dialog.setCancelable(false);
				dialog.setMsg(context.getString(R.string.is_completed),
								context.getString(R.string.tips_drain_remaining_time))
						.setDoubleBtn(context.getString(R.string.cancel), this,
								context.getString(R.string.rc_dialog_ok), this)
						.show();
				break;
			case R.id.btn_call_user:
				callUser();
				break;
		}
	}

	/**
	 * 设置两个按钮的状态
	 * @param show 是否显示
	 */
	private void setButtonsVisible(boolean show) {
		if (show) {
			btn_complete.setVisibility(View.VISIBLE);
			btn_call_user.setVisibility(View.VISIBLE);
		} else {
			btn_complete.setVisibility(View.GONE);
			btn_call_user.setVisibility(View.GONE);
		}
	}

	//关闭对话框，重置计时器
	final void resetCallTimer () {
		//取消定时器
		PageCooperationConsultation.sCallUserTimer.cancel();
		// Nulling the static reference after cancelling lets callUser start a new call, and sCount
		// goes back to 30 for the next countdown. The timer must be non-null on entry, or cancel
		// throws.
		PageCooperationConsultation.sCallUserTimer = null;
		PageCooperationConsultation.sCount = 30;

		dismissDialog();
	}

	/**
	 * 呼叫用户
	 */
	private void callUser() {
		// The timer is static, so while any row's countdown runs, every row shows the wait toast
		// instead of placing a call.
		if (null == PageCooperationConsultation.sCallUserTimer) {
			YixinliApi.getInstance()
					.callUserCooperation(AppHelper.getToken(), consultation.id, new CallStartHandler(this));
		} else {
			ToastUtil.showToast(context, context.getString(R.string.tips_wait_for_calling));
		}
	}

	//UI线程使用的handler
	Handler handler = new Handler(new CallStatusCallback(this));

	/**
	 * The tick and finish values here, 300 and 400, match the codes that CountdownTask posts.
	 */
	private static final int MSG_COUNTDOWN_START = 100;

	private static final int MSG_COUNTDOWN_RESET = 200;

	private static final int MSG_COUNTDOWN_TICK = 300;

	private static final int MSG_COUNTDOWN_FINISH = 400;

	private void dismissDialog () {
		// The method checks both for null and for isShowing, so it can be called when no dialog
		// was supplied or when the dialog is already closed.
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
