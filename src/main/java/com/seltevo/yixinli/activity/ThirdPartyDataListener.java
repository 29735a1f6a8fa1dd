/*
 * Second step of a third-party login: when the platform profile arrives with status 200, it picks
 * the nickname, the avatar and, for weixin only, the union id. These go with the uid to
 * appService.snsLogin, whose reply is handled by ThirdPartyLoginResponseHandler.
 */
package com.seltevo.yixinli.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class ThirdPartyDataListener implements SocializeListeners.UMDataListener {

    final ThirdPartyAuthListener parent;
    final String uid;

    ThirdPartyDataListener(ThirdPartyAuthListener parent, String uid) {
        this.parent = parent;
        this.uid = uid;
    }

    @Override
    public void onStart() {
        Toast.makeText(parent.activity, "开始获取平台数据...", Toast.LENGTH_SHORT).show();
        Log.d("com.seltevo.yixinli", "开始获取 " + parent.platformName + " 数据...");
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            String nickname = null, headImg = null, unionId = null;
            // weixin profiles use the keys nickname, headimgurl and unionid; other platforms use
            // screen_name and profile_image_url, and unionId stays null.
            if ("weixin".equals(parent.platformName)) {//微信
                nickname = (String) info.get("nickname");
                headImg = (String) info.get("headimgurl");
                unionId = (String) info.get("unionid");
            } else {
                nickname = (String) info.get("screen_name");
                headImg = (String) info.get("profile_image_url");
            }
            parent.activity.appService.snsLogin(parent.platformName, uid, nickname,
                    headImg, unionId, new ThirdPartyLoginResponseHandler(this));
        } else {
            // Any other status, or a null map, is only logged, so the login stops here.
            Log.d("com.seltevo.yixinli", "发生错误：" + status);
        }
    }
}
