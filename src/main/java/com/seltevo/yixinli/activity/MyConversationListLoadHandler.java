package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ActivityNotice;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyConversationListLoadHandler extends JsonResponseHandler {
    final MyConversationListActivity activity;
    final boolean refresh;

    MyConversationListLoadHandler(MyConversationListActivity activity, boolean refresh) {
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
                        activity.conversations.clear();
                    }
                    for(int i = 0; i < len; i++) {
                        ActivityNotice conversation = JSON.parseObject(jsonArray.getString(i), ActivityNotice.class);
                        activity.conversations.add(conversation);
                    }

                    // fewer than a full page: nothing more to load
                    if(len < 10) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                }
                if(response.has("message_num")){
                    activity.messageNum = response.getInt("message_num");
                }
                if(response.has("comment_num")){
                    activity.commentNum = response.getInt("comment_num");
                }
                if(response.has("system_num")){
                    activity.systemNum = response.getInt("system_num");
                }

                activity.updateCounts();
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
