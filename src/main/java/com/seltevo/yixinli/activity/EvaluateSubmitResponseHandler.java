/*
 * Handles the reply to submitting an evaluation from EvaluateActivity. On code 0 it opens
 * EvaluateCompleteActivity with the current appointment's id as the "appointmentId" extra. Any
 * "message" in the reply is then shown as a toast, and a network failure shows the
 * comit_data_failed string.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EvaluateSubmitResponseHandler extends JsonResponseHandler {
    final EvaluateActivity activity;

    EvaluateSubmitResponseHandler(EvaluateActivity activity) {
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
                Intent intent = new Intent(activity,
                        EvaluateCompleteActivity.class);
                // Reads activity.appointment, which must already hold the loaded order when the
                // submit reply arrives.
                intent.putExtra("appointmentId", activity.appointment.id);
                activity.startActivity(intent);
            }
            if (response.has("message")) {
                UiUtils.showToast(activity, response.getString("message"));
            }
        } catch (JSONException e) {
            // A missing "code" key throws before anything else runs, so neither the screen change
            // nor the message toast happens.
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
        UiUtils.showToast(activity, activity.getResources().getString(R.string.comit_data_failed));
    }

}
