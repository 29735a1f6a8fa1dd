/*
 * Handles the server reply for a page of the user's answers in MyQuestionsActivity. On a zero code
 * it parses each element of the data array into an Answer with fastjson and appends it to the
 * activity's shared answers list. It then updates the adapter, the load-more switch and, outside
 * the initial load, the blank layout. The refresh flag is fixed per request and decides whether
 * the list is cleared first. The showQuestions and currentTab fields, shared with
 * QuestionListResponseHandler, count the successful replies of the initial load.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Answer;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取回答列表数据处理.
 */
class AnswerListResponseHandler extends JsonResponseHandler {
    final MyQuestionsActivity activity;
    /**
     * True for a pull-down refresh: the existing answers are replaced instead of appended to.
     */
    final boolean refresh;

    AnswerListResponseHandler(MyQuestionsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.stopLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONArray arr = jsonObject.getJSONArray("data");
                if (arr != null) {
                    int len = arr.length();
                    if (refresh) {
                        activity.answers.clear();
                    }
                    for (int i = 0; i < len; i++) {
                        Answer answer = JSON.parseObject(arr.getString(i), Answer.class);
                        activity.answers.add(answer);
                    }
                    // A refresh that returns nothing still notifies the adapter, so the cleared
                    // list is redrawn empty; an empty load-more page changes nothing.
                    if (len > 0 || refresh) {
                        activity.answerAdapter.notifyDataSetChanged();
                    }
                    // Fewer than ten items is taken as the last page: 7 results turn pull-to-load
                    // off, 10 keep it on.
                    if (len < 10) {
                        activity.answerList.setPullLoadEnable(false);
                    } else {
                        activity.answerList.setPullLoadEnable(true);
                    }
                    // While showQuestions is set, each successful list reply bumps currentTab; at
                    // 2 the flag is cleared and later replies take the blank-layout branch below.
                    if (activity.showQuestions) {
                        activity.currentTab++;
                        if (activity.currentTab == 2) {
                            activity.showQuestions = false;
                        }
                    } else {
                        // 第二个Tab
                        if (activity.answers.size() == 0) {
                            activity.blankLayout.setVisibility(View.VISIBLE);
                            activity.answerList.setVisibility(View.GONE);
                            activity.updateBlankText();
                        } else {
                            activity.blankLayout.setVisibility(View.GONE);
                            activity.answerList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s,
                          JSONObject jsonObject1, JSONArray jsonArray) {
        activity.stopLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}
