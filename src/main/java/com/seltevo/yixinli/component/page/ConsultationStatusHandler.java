/*
 * Handles the response to a consultation status request for PageCooperationConsultation.
 * rl_handle_order is unclickable from onStart to onFinish, so taps on it cannot start another
 * request while one is pending. On success the local currentStatus alone picks the accept button
 * state: an "online" status gives changeBtnAccept(true), and any other status becomes "online"
 * with changeBtnAccept(false).
 */
package com.seltevo.yixinli.component.page;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ConsultationStatusHandler extends JsonHttpResponseHandler {

    final PageCooperationConsultation consultation;

    ConsultationStatusHandler(PageCooperationConsultation consultation) {
        this.consultation = consultation;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.consultation.rl_handle_order.setClickable(false);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // The response body is never read here.
        if (this.consultation.currentStatus.equals("online")) {
            this.consultation.changeBtnAccept(true);
            return;
        }
        this.consultation.currentStatus = "online";
        this.consultation.changeBtnAccept(false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        super.onFailure(statusCode, headers, responseString, error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // loopj calls onFinish after both success and failure, so the control is re-enabled either
        // way.
        this.consultation.rl_handle_order.setClickable(true);
    }
}
