package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ConsultOrder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConversationAppointmentHandler extends JsonResponseHandler {
    final MyConversationActivity activity;
    private Dialog loadingDialog = null;

    ConversationAppointmentHandler(MyConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        loadingDialog = UiUtils.showLoadingSecond(activity, null);
        activity.appointmentButton.setEnabled(false);
    }

    @Override
    public void onSuccess(int statusCode, Header [] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            String msg = null;
            ConsultOrder lastOrder = null;
            if(response.has("message"))
                msg = response.getString("message");
            if(code == 0) {
                String dataStr = response.optString("data", null);
                if(dataStr != null) {
                    lastOrder = JSON.parseObject(dataStr, ConsultOrder.class);
                } else if(msg != null){
                    UiUtils.showToast(activity, msg);
                }
            } else {
                if(msg != null)
                    UiUtils.showToast(activity, msg);
            }
            Intent intent = new Intent();
            intent.setClass(activity, AppointmentFormActivity.class);
            intent.putExtra("counselor", activity.counselor.teacher);
            intent.putExtra("user", activity.counselor);
            intent.putExtra("entrance", "sms");
            if(lastOrder != null)
                intent.putExtra("lastAppointment", lastOrder);
            activity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        } 

    }

    @Override
    public void onFinish() {
        activity.appointmentButton.setEnabled(true);
        dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header [] headers, Throwable throwable, String errorResponse, JSONObject jsonObject, JSONArray jsonArray) {
        activity.appointmentButton.setEnabled(true);
        dismissLoadingDialog();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    private void dismissLoadingDialog() {
        if (loadingDialog!=null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
