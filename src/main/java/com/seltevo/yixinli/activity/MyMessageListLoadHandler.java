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

class MyMessageListLoadHandler extends JsonResponseHandler {
    final MyMessageListActivity activity;
    final boolean refresh;

    MyMessageListLoadHandler(MyMessageListActivity activity, boolean refresh) {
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
                        activity.messages.clear();
                    }
                    for(int i = 0; i < len; i++) {
                        ActivityNotice message = JSON.parseObject(jsonArray.getString(i), ActivityNotice.class);
                        activity.messages.add(message);
                    }
                    if(len > 0)
                        activity.messageAdapter.notifyDataSetChanged();
                    
                    // fewer than a full page: nothing more to load
                    if(len < 10) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                }
                
                if(activity.messages.size() == 0) {
                    activity.blankLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                    activity.showBlankText();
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
