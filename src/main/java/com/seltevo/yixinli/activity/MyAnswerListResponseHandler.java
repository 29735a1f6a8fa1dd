/*
 * Merges one page of the user's answers into MyAnswerListActivity. A code-0 reply may clear the
 * list, then appends each data element parsed as a QuestionNote, sets whether more can be loaded
 * and notifies the adapter. The loading indicator is stopped from both onFinish and onFailure.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.QuestionNote;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyAnswerListResponseHandler extends JsonResponseHandler {

    final MyAnswerListActivity activity;
    /**
     * True for a refresh, so the old list is dropped before the new page is appended; false
     * appends to the existing list.
     */
    final boolean refresh;

    MyAnswerListResponseHandler(MyAnswerListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
        try {
            if (result.getInt("code") == 0) {

                if (refresh) activity.answerList.clear();

                if (result.has("data")) {
                    JSONArray array = result.getJSONArray("data");
                    if (array != null) {
                        int len = array.length();
                        for (int i = 0; i < len; i++) {
                            QuestionNote questionNote = JSON.parseObject(array.getString(i), QuestionNote.class);
                            activity.answerList.add(questionNote);
                        }
                        // A page shorter than 10 turns off load-more: 7 items disables it, 10
                        // keeps it on, and an empty data array also disables it.
                        if (len < 10) {
                            activity.listView.setPullLoadEnable(false);
                        } else {
                            activity.listView.setPullLoadEnable(true);
                        }
                    }
                }

                // Runs for every code-0 reply, even one without data, so a refresh that cleared
                // the list still updates the view.
                activity.answerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject jsonObject, JSONArray jsonArray) {
        activity.stopLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    @Override
    public void onFinish() {
        activity.stopLoading();
    }
}
