package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.UnreadCounts;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyConversationListCountHandler extends JsonResponseHandler {
    final MyConversationListActivity activity;

    MyConversationListCountHandler(MyConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header [] headers, JSONObject response) {

        try {
            if(response.getInt("code") == 0 && response.has("data")) {
                activity.unreadCounts = JSON.parseObject(response.getString("data"), UnreadCounts.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if(activity.unreadCounts != null) {
                if(activity.unreadCounts.common_num > 0) {
                    activity.commonCountView.setVisibility(View.VISIBLE);
                    activity.commonCountView.setText(activity.unreadCounts.common_num + "");
                } else {
                    activity.commonCountView.setVisibility(View.GONE);
                }
                if(activity.unreadCounts.comment_num > 0) {
                    activity.commentCountView.setVisibility(View.VISIBLE);
                    activity.commentCountView.setText(activity.unreadCounts.comment_num + "");
                } else {
                    activity.commentCountView.setVisibility(View.GONE);
                }
                if(activity.unreadCounts.system_num > 0) {
                    activity.systemCountView.setVisibility(View.VISIBLE);
                    activity.systemCountView.setText(activity.unreadCounts.system_num + "");
                } else {
                    activity.systemCountView.setVisibility(View.GONE);
                }
            } 
        }
    }

    @Override
    public void onFinish() {
    }
}
