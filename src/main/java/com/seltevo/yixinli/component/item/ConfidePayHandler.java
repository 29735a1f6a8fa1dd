/*
 * Handles the reply to a payment-link request for a confide order: on success it opens
 * ConfidePayActivity with the payment URL, otherwise it shows the server message in the manager's
 * dialog or in a toast.
 */
package com.seltevo.yixinli.component.item;

import android.content.Intent;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.ConfidePayActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.ToastUtil;

// 支付链接返回
class ConfidePayHandler extends JsonResponseHandler {
	final ItemConfideManager manager;
	/**
	 * Intent supplied by the caller; it is reused and given the target class and the extras below.
	 */
	final Intent intent;

	ConfidePayHandler(ItemConfideManager manager, Intent intent) {
		this.manager = manager;
		this.intent = intent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// If "code" is absent, the exception is only logged and code stays 0, so the reply is
		// treated as success.
		int code = 0;
		try {
			code = response.getInt("code");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (code == 0) {
			try {
				JSONObject payObj = response.getJSONObject("data");
				String payUrl = payObj.getString("url");

				if (payUrl != null) {
					intent.setClass(manager.getContext(), ConfidePayActivity.class);
					// Flags the launch with isAgain and passes the order's to_user_id and the URL.
					intent.putExtra("isAgain", true);
					intent.putExtra("teacherId", manager.order.to_user_id);
					intent.putExtra("url", payUrl);
					manager.getContext().startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// Without a dialog the server message is dropped; the OK button only dismisses it,
				// through OrderDialogOkListener.
				if (manager.dialog != null)
					manager.dialog
							.setMsg(response.getString("message"), manager.getContext().getString(R.string.tips_make_order_later))
							.setSingleBtn(manager.getContext().getResources().getString(R.string.rc_dialog_ok), new OrderDialogOkListener(this))
							.show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		// An error body has its message toasted; no body at all means the generic network-invalid
		// text.
		if (response != null) {
			try {
				ToastUtil.showToast(manager.getContext(), response.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.showToast(manager.getContext(), manager.getContext().getString(R.string.network_invalid));
		}
	}

}
