/*
 * Fills TestIntroductionActivity's comment list from one page of comments. With refresh set, the
 * list is cleared and then the page is appended; without it, the page goes after the comments
 * already loaded. Finish and failure both stop the list's loading state, and failure also toasts a
 * network error.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Comment;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TestIntroductionCommentsHandler extends JsonResponseHandler {
    final TestIntroductionActivity activity;
    final boolean refresh;
    TestIntroductionCommentsHandler(TestIntroductionActivity activity, boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }
    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONArray jsonArray = response.getJSONArray("data");
                if (jsonArray != null) {
                    // Clearing happens only after a code of 0 and a data array, so a failed code
                    // or a missing array leaves the old comments on screen.
                    if (refresh) {
                        activity.comments.clear();
                    }
                    int length = jsonArray.length();
                    for (int i=0;i<length;i++) {
                        Comment comment = JSON.parseObject(
                                jsonArray.getString(i), Comment.class);
                        activity.comments.add(comment);
                    }
                    // A short page ends paging: 7 comments turn pull-to-load off, while exactly 10
                    // leave it on so the next page can be requested.
                    if (length < 10) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.stopListLoading();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode,
                          Header[] headers, java.lang.Throwable error,
                          java.lang.String responseString, JSONObject response,
                          JSONArray errorResponse) {
        UiUtils.showToast(activity, activity.getString(R.string.network_error));
        activity.stopListLoading();
    }
}
