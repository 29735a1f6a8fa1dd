/*
 * Handles the server reply to posting an answer on the question details screen. onStart disables
 * the done button and shows a loading message. On a reply with code 0, the new answer gets its
 * server id, goes to the front of the activity's answers list, and its view goes to the top of the
 * matching section. onSuccess and onFailure both re-enable the done button, and onFinish and
 * onFailure both stop refreshing and dismiss loading. All state lives in the activity's fields,
 * which this class reads and writes directly.
 */
package com.seltevo.yixinli.activity;

import java.util.HashMap;

import android.view.View;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.component.item.AnswerItemView;
import com.seltevo.yixinli.model.Answer;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnswerSubmitResponseHandler extends JsonResponseHandler {

    final QuestionDetailsActivity activity;
    /**
     * The answer object built before submission; its id is filled in from the reply, and this same
     * object is put into the list and the view.
     */
    final Answer answer;

    AnswerSubmitResponseHandler(final QuestionDetailsActivity activity, Answer answer) {
        super();
        this.activity = activity;
        this.answer = answer;
    }


    @Override
    public void onSuccess(int responseStatus, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("question_id", activity.question.id);
                com.umeng.a.f.onEvent(activity, "event_qa_answer_success", map);
                JSONObject dataJO = response.getJSONObject("data");
                if (dataJO != null) {
                    // Assigning the id before the add means both the listed answer and its item
                    // view carry the server id.
                    String answerId = dataJO.getString("id");
                    answer.id = answerId;
                    // Index 0 puts the new answer first, matching the view inserted at position 0
                    // below.
                    activity.answers.add(0, answer);
                    AnswerItemView itemView = new AnswerItemView(activity, answer);
                    if (activity.blankLayout.getVisibility() == View.VISIBLE) {
                        activity.blankLayout.setVisibility(View.GONE);
                    }
                    if (answer.user != null) {
                        // is_teacher 0 places the view in the net friend section; any other value,
                        // e.g. 1, places it in the pro section. Each section is made visible first
                        // if it was gone.
                        if (answer.user.is_teacher == 0) {
                            if (activity.netFriendLayout.getVisibility() == View.GONE) {
                                activity.netFriendLayout.setVisibility(View.VISIBLE);
                            }
                            activity.netFriendAnswerLayout.addView(itemView, 0);
                        } else {
                            if (activity.proLayout.getVisibility() == View.GONE) {
                                activity.proLayout.setVisibility(View.VISIBLE);
                            }
                            activity.proAnswerLayout.addView(itemView, 0);
                        }
                    }
                    // Clearing the input and dismissing the dialog happen only after a reply with
                    // code 0 and a data object.
                    activity.commentEditText.setText("");
                    if (activity.commentDialog != null) {
                        activity.commentDialog.dismiss();
                    }
                }
            } else {
                if (response.has("message")) {
                    UiUtils.showToast(activity, response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after the code 0 branch, the error-message branch and a caught JSONException, so
        // the button disabled in onStart comes back in each case.
        if (activity.doneButton != null) {
            activity.doneButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          Throwable throwable, String body, JSONObject errorResponse,
                          JSONArray errorResponse_2) {
        activity.stopRefreshing();
        if (activity.doneButton != null) {
            activity.doneButton.setEnabled(true);
        }
        activity.dismissLoading();
        UiUtils.showToast(activity, "回答问题失败！");
    }

    @Override
    public void onFinish() {
        activity.stopRefreshing();
        activity.dismissLoading();
    }

    @Override
    public void onStart() {
        if (activity.doneButton != null) {
            activity.doneButton.setEnabled(false);
        }
        activity.showLoading("数据提交中...");
    }
}
