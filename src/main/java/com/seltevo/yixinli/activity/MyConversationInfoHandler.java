package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyConversationInfoHandler extends JsonResponseHandler {
    final MyConversationActivity activity;

    MyConversationInfoHandler(MyConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header [] headers, JSONObject response) {

        try {
            if(response.getInt("code") == 0 && response.has("data")) {
                JSONObject counselorJson = response.getJSONObject("data");
                if(null != counselorJson) {
                    activity.counselor = JSON.parseObject(counselorJson.toString(), User.class);

                }
            }
            if(activity.counselor != null) {
                if(activity.counselor.is_teacher == 1) {
                    activity.appointmentButton.setVisibility(View.VISIBLE);
                }
                activity.titleText.setText(activity.counselor.nickname);
            } else {
                activity.titleText.setText("对话");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } 
    }

    @Override
    public void onFailure(int statusCode, Header [] headers, Throwable throwable, String errorResponse, JSONObject jsonObject, JSONArray jsonArray) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}
