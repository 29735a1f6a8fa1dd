package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ActivityNotice;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCommentMessageLoadHandler extends JsonResponseHandler {
    final MyCommentMessageListActivity activity;
    final boolean refresh;

    MyCommentMessageLoadHandler(MyCommentMessageListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header [] headers, JSONObject response) {
        try {
            if(response.getInt("code") == 0) {
                JSONArray jsonArray = response.getJSONArray("data");
                if(null != jsonArray) {
                    int len = jsonArray.length();
                    if(refresh){
                        activity.commentList.clear();
                    }
                    for(int i = 0; i < len; i++) {
                        ActivityNotice notice = JSON.parseObject(jsonArray.getString(i), ActivityNotice.class);
                        activity.commentList.add(notice);
                    }
                    if(len > 0)
                        activity.commentAdapter.notifyDataSetChanged();
                    
                    // fewer than a full page: nothing more to load
                    if(len < 10) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                }
                
                if(activity.commentList.size() == 0) {
                    activity.blankLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                    activity.setBlankText();
                } else {
                    activity.blankLayout.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.stopLoading();
    }

    @Override
    public void onFailure(int statusCode, Header [] headers, Throwable throwable, String errorResponse, JSONObject jsonObject, JSONArray jsonArray) {
        activity.stopLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}
