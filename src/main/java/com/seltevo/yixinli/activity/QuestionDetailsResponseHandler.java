/*
 * Loads the question shown on the details screen. A reply with code 0 and a data field is parsed
 * into a Question, stored in activity.question and bound to the view. Failure shows the network
 * error text, and onFailure and onFinish both stop the refresh indicator.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Question;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuestionDetailsResponseHandler extends JsonResponseHandler {

    final QuestionDetailsActivity activity;

    QuestionDetailsResponseHandler(final QuestionDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int responseStatus, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // Checking has first avoids the JSONException that getString throws for a missing
                // key, so a reply without data changes nothing.
                if (response.has("data")) {
                    String dataStr = response.getString("data");
                    if (dataStr != null) {
                        // The field is set before bindQuestion, so code that reads
                        // activity.question, such as QuestionDetailsMessageHandler's null check,
                        // sees the new question.
                        activity.question = JSON.parseObject(dataStr, Question.class);
                        activity.bindQuestion(activity.question);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error is only printed; unlike onFailure, it shows no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          Throwable throwable, String body, JSONObject errorResponse,
                          JSONArray errorResponse_2) {
        activity.stopRefreshing();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    @Override
    public void onFinish() {
        activity.stopRefreshing();
    }

    @Override
    public void onStart() {

    }
}
