/*
 * Loads one page of the user's questions into MyQuestionsActivity. On a zero code it parses each
 * data element into a Question with fastjson and appends it to the shared questions list, clearing
 * the list first when refresh is true. It then updates the adapter, pull-to-load and the blank
 * layout. During the initial load it also advances the currentTab counter shared with
 * AnswerListResponseHandler.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Question;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取问题列表数据处理.
 */
class QuestionListResponseHandler extends JsonResponseHandler {
    final MyQuestionsActivity activity;
    final boolean refresh;

    QuestionListResponseHandler(MyQuestionsActivity activity, boolean refresh) {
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
                        activity.questions.clear();
                    }
                    for (int i = 0; i < len; i++) {
                        Question question = JSON.parseObject(arr.getString(i), Question.class);
                        activity.questions.add(question);
                    }
                    // Only a non-empty page notifies the adapter; an empty refresh is covered by
                    // hiding the list behind the blank layout below.
                    if (len > 0) {
                        activity.questionAdapter.notifyDataSetChanged();
                    }
                    // Under ten items means there is no further page: 3 results disable
                    // pull-to-load, and 10 enable it.
                    if (len < 10) {
                        activity.questionList.setPullLoadEnable(false);
                    } else {
                        activity.questionList.setPullLoadEnable(true);
                    }

                    // 第一个Tab
                    if (activity.questions.size() == 0) {
                        activity.blankLayout.setVisibility(View.VISIBLE);
                        activity.questionList.setVisibility(View.GONE);
                        activity.updateBlankText();
                    } else {
                        activity.blankLayout.setVisibility(View.GONE);
                        activity.questionList.setVisibility(View.VISIBLE);
                    }

                    // Unlike the answers handler, this one updates the blank layout on every page,
                    // even during the initial load. currentTab counts successful list replies
                    // while showQuestions is set, and at 2 the flag is cleared.
                    if (activity.showQuestions) {
                        activity.currentTab++;
                        if (activity.currentTab == 2) {
                            activity.showQuestions = false;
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
