/*
 * Last step of a third-party login: shows a loading dialog while the server login runs. A code-0
 * reply goes to LoginActivity.handleLoginResult; otherwise the server's message or a login-failed
 * toast is shown. The dialog is closed in both outcomes.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.app.Dialog;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThirdPartyLoginResponseHandler extends JsonResponseHandler {
    final ThirdPartyDataListener parent;

    private Dialog loadingDialog = null;

    ThirdPartyLoginResponseHandler(ThirdPartyDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {//登录成功
                parent.parent.activity.handleLoginResult(response);
            } else {//登录失败
                if (response.has("message")) {
                    UiUtils.showToast(parent.parent.activity, response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            //关闭加载动画
            dismissLoading();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject jsonObject, JSONArray jsonArray) {
        UiUtils.showToast(parent.parent.activity, parent.parent.activity.getString(R.string.login_failed));
        //关闭加载动画
        dismissLoading();
    }

    @Override
    public void onStart() {
        Activity root = parent.parent.activity;
        // Walks up getParent to the outermost activity, so the dialog is attached to the top-level
        // activity when the login screen is nested inside another.
        while (root.getParent() != null) {
            root = root.getParent();
        }
        loadingDialog = UiUtils.showLoadingSecond(root, null);
    }

    private void dismissLoading() {
        // The guard leaves a dialog that was never shown, or is already closed, alone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
