/*
 * Loads the order to be evaluated into EvaluateActivity. For a response with code 0, fastjson
 * parses the "data" string into a ConsultOrder stored on activity.appointment, and showAppointment
 * then displays it. A network failure shows the network_error toast; onStart and onFinish do
 * nothing.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ConsultOrder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EvaluateLoadResponseHandler extends JsonResponseHandler {
    final EvaluateActivity activity;

    EvaluateLoadResponseHandler(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                activity.appointment = JSON.parseObject(response.getString("data"),
                        ConsultOrder.class);
            }
            // The server message is shown whatever the code is, so a non-zero code that carries a
            // message still produces a toast.
            if (response.has("message")) {
                UiUtils.showToast(activity, response.getString("message"));
            }
            if (activity.appointment != null) {
                activity.showAppointment();
            }
        } catch (JSONException e) {
            // A missing "code" or "data" key throws and lands here, skipping the later steps.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String s, JSONObject jsonObject,
                          JSONArray jsonArray) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

}
