/*
 * Supplies RongIM with display data for a user id, first from the application's conversation-user
 * cache and, on a miss, from the user-details API. A reply becomes a UserInfo only when it has
 * code 0 plus an id, nickname and avatar, and that result is added to the cache so later lookups
 * skip the request.
 */
package com.seltevo.yixinli.activity;

import android.net.Uri;

import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.api.ApiClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class RongUserInfoProvider implements RongIM.UserInfoProvider {

    final MainNewActivity activity;

    RongUserInfoProvider(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        //融云userInfo
        UserInfo userInfo = null;

        MyApplication application = MyApplication.getInstance();
        // Without an application instance, the method returns null without calling the API.
        if (application != null) {
            userInfo = application.getRongConversationUser(userId);
            if (userInfo == null) {//没有获取过用户名，头像
                //调用接口
                String res = ApiClient.getInstance().getUserDetailsByHttp(userId, null);
                try {
                    JSONObject json = new JSONObject(res);
                    if (json.getInt("code") == 0) {
                        JSONObject jsonData = json.getJSONObject("data");
                        if (jsonData != null) {
                            String id = null, name = null, avatar = null;

                            if (jsonData.has("id")) {
                                id = jsonData.getString("id");
                            }

                            if (jsonData.has("nickname")) {
                                name = jsonData.getString("nickname");
                            }

                            if (jsonData.has("avatar")) {
                                avatar = jsonData.getString("avatar");
                            }

                            // If any of the three fields is missing, nothing is cached and null is
                            // returned, so the next call for this id asks the API again.
                            if (id != null && name != null && avatar != null) {
                                Uri headerImgUri = Uri.parse(avatar);
                                userInfo = new UserInfo(id, name, headerImgUri);
                                //添加缓存
                                application.addRongConversationUser(userInfo);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return userInfo;
    }
}
