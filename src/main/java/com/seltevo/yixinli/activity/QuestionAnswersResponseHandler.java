/*
 * Parses a page of answers for a question into activity.answers and asks the activity to show
 * them. With replace set, the list is cleared first; otherwise the new answers are appended after
 * the existing ones. The batch size decides whether pull-to-load stays enabled, and onFailure and
 * onFinish stop the refresh indicator.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Answer;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuestionAnswersResponseHandler extends JsonResponseHandler {

    final QuestionDetailsActivity activity;
    /**
     * True replaces the held answers; false appends to them.
     */
    final boolean replace;

    QuestionAnswersResponseHandler(final QuestionDetailsActivity activity,
                                   boolean replace) {
        super();
        this.activity = activity;
        this.replace = replace;
    }

    @Override
    public void onSuccess(int responseStatus, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONArray answerArray = response.getJSONArray("data");
                if (answerArray != null) {
                    if (replace) {
                        // Clearing happens only after the data array has been read, so a reply
                        // with an error code keeps the old list.
                        activity.answers.clear();
                    }
                    int count = answerArray.length();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            Answer answer = JSON.parseObject(answerArray.getString(i), Answer.class);
                            // Each parsed answer is linked to the activity's current question.
                            answer.question = activity.question;
                            activity.answers.add(answer);
                        }
                    }

                    // The second argument is the count held before this batch: with 20 held and 10
                    // parsed it is 30 - 10 = 20; with replace it is 0.
                    activity.showAnswers(replace, activity.answers.size() - count);
                    // A batch of fewer than 10, e.g. 7, turns pull-to-load off; 10 or more keeps
                    // it on.
                    if (count < 10) {
                        activity.mainView.setPullLoadEnable(false);
                    } else {
                        activity.mainView.setPullLoadEnable(true);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error shows the same network error message as a failed request.
            UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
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
