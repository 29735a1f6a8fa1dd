/*
 * Reads question settings for AskQuestionActivity. On code 0 the data object is parsed as a
 * DayQuote, its question_word_limit becomes the activity's minContentLength, and the tips are
 * shown with that number. A network failure only shows a toast, and start and finish do nothing.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.DayQuote;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AskQuestionConfigCallback extends JsonResponseHandler {
    final AskQuestionActivity activity;
    AskQuestionConfigCallback(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                String data = response.getString("data");
                if (data != null) {
                    DayQuote dq = JSON.parseObject(data, DayQuote.class);
                    // Only question_word_limit is used from the parsed object. minContentLength
                    // keeps its old value when the code is not 0 or parsing throws.
                    activity.minContentLength = dq.question_word_limit;
                    activity.showTips(activity.minContentLength);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, String errorResponse,
            JSONObject errorJson, JSONArray errorArray) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}
