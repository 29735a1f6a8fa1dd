/*
 * Keeps the login pager in step with the radio buttons: the phone option shows page 0 and the
 * email option shows page 1. Any other checked id leaves the pager unchanged.
 */
package com.seltevo.yixinli.activity;

import android.widget.RadioGroup;

import com.seltevo.yixinli.R;

class LoginTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final LoginActivity activity;

    LoginTypeChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.phone_radio) {//手机登录
            activity.login_pages.setCurrentItem(0);
        } else if (id == R.id.email_radio) {//邮箱登录
            activity.login_pages.setCurrentItem(1);
        }
    }
}
