/*
 * Handles the reply to the cooperation-end confirmation, moving the item to the waiting-confirm
 * state when both the outer and the inner code are 0.
 */
package com.seltevo.yixinli.component.item;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltevo.util.ToastUtil;

// 合作确认结束
class CooperationConfirmHandler extends JsonHttpResponseHandler {
	final ItemCooperationConsultation consultation;

	CooperationConfirmHandler(ItemCooperationConsultation consultation) {
		this.consultation = consultation;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		JSONObject data = null;
		try {
			if (response.getInt("code") == 0) {
				data = response.getJSONObject("data");
				// On success only the local model is updated to state 3 and redrawn; nothing is
				// fetched again.
				if (data != null && data.getInt("code") == 0) {
					consultation.consultation.state = 3;
					consultation.consultation.state_string = consultation.context.getString(R.string.waiting_comfirm);
					consultation.refreshViews(consultation.consultation);
				}
			}
			// The inner message is shown whether or not its code was 0, but only when the outer
			// code was 0, since data stays null otherwise.
			if (data != null)
				ToastUtil.showToast(consultation.context, data.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(consultation.context, consultation.context.getString(R.string.request_failed));
		}
	}
}
