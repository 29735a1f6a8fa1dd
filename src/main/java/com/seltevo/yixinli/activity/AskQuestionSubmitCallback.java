/*
 * Drives question submission for AskQuestionActivity. Start disables btnAsk and shows the loading
 * dialog, and finish re-enables it and dismisses the dialog. On code 0 it logs an analytics event
 * and fills the question's id, author and time label from the reply. It then broadcasts the
 * question, hides the keyboard, opens PushWaitingActivity and closes the screen. Other codes show
 * the server's message when one is sent.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.MyApplication;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AskQuestionSubmitCallback extends JsonResponseHandler {
    final AskQuestionActivity activity;
    /**
     * Supplied by the activity and used only to hide the keyboard after a successful submit.
     */
    final InputMethodManager inputMethodManager;
    AskQuestionSubmitCallback(AskQuestionActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onStart() {
        if (activity.btnAsk != null) {
            activity.btnAsk.setEnabled(false);
        }
        activity.showLoading("问题提交中...");
    }

    @Override
    public void onFinish() {
        if (activity.btnAsk != null) {
            activity.btnAsk.setEnabled(true);
        }
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                MobclickAgent.onEvent(activity, "event_qa_ask_success");
                UiUtils.showToast(activity, "发表问题成功。");
                JSONObject question = response.getJSONObject("data");
                if (question != null) {

                    // A missing data object or id throws JSONException, so the broadcast and
                    // navigation below are skipped; the success toast has already shown by then.
                    String id = question.getString("id");
                    activity.question.id = id;
                    activity.question.user = ((MyApplication) activity.getApplication()).getCurrentUser();
                    // A fixed display label is set here; no server timestamp is read.
                    activity.question.created = "刚刚";
                }
                // Sent after the fields above are filled, so receivers of POST_QUESTION get the
                // question with its new id and author.
                Intent intent = new Intent(
                     "com.seltevo.yixinli.POST_QUESTION");
                 intent.putExtra("question", activity.question);
                 activity.sendBroadcast(intent);

                // Uses content's window token, so the keyboard is hidden before finish closes the
                // window.
                inputMethodManager.hideSoftInputFromWindow(activity.content.getWindowToken(), 0);

                Intent intent2 = new Intent(activity,PushWaitingActivity.class);
                activity.startActivity(intent2);

                activity.finish();
            } else {
                // A nonzero code with no message field shows no toast at all.
                if (response.has("message")) {
                    UiUtils.showToast(activity, response.getString("message"));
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
        if (activity.btnAsk != null) {
            activity.btnAsk.setEnabled(true);
        }
        activity.dismissLoading();
        UiUtils.showToast(activity, "发表问题失败！");
    }
}
