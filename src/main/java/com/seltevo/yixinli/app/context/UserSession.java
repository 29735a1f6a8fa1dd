package com.seltevo.yixinli.app.context;

import com.alibaba.fastjson.JSON;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.UserModel;

/**
 * The signed-in user, read from AppHelper's preferences (keys "token" and "user"), so a login or
 * logout through AppHelper is seen at once.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    public static boolean isLoggedIn() {
        return AppHelper.isLogin();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getToken() {
        return AppHelper.getToken();
    }

    /** The stored user as a UserModel, or null when none is stored. */
    public UserModel getUser() {
        String json = AppHelper.getSP().getString("user", null);
        return json == null ? null : JSON.parseObject(json, UserModel.class);
    }
}
