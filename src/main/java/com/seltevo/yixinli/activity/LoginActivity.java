/*
 * Login screen with two swipeable forms, phone and email, kept in step with a radio group, plus
 * three third-party sign-in buttons. bindViews binds the fields, builds both forms as pager pages,
 * and hooks text watchers, click handling and page changes to this activity. Pressing login reads
 * the name and password from the form matching the checked radio and sends them to
 * ApiClient.getToken. The LoginResponseHandler then hands the reply to handleLoginResult, which
 * stores the session, connects IM, broadcasts success and finishes. The phone form can also
 * request a code, which disables its button while a CodeCountdownTask runs.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.seltevo.util.ImConnector;
import com.seltevo.util.TaskExecutor;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.login_qq)
    View login_qq;
    @Bind(R.id.login_weibo)
    View login_weibo;
    @Bind(R.id.login_weixin)
    View login_weixin;
    @Bind(R.id.login_form_group)
    RadioGroup login_form_group;
    @Bind(R.id.login_pages)
    ViewPager login_pages;

    PhoneFormView phoneForm;
    EmailFormView emailForm;

    /**
     * Tracks whether the code button is enabled; only enableGetPasswordButton and
     * disableGetPasswordButton change it.
     */
    boolean canGetPassword = true;
    private final int loginRequestCode = 1006;
    /**
     * 60 * 2 - 1 = 119, which matches the "(119)" label set in sendPasswordCode.
     */
    private final int countdownSeconds = 60 * 2 - 1;
    /**
     * CountdownHandler receives this activity when the field is initialised.
     */
    Handler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
        initBaseViews();
    }

    private void bindViews() {
        // Binds the activity-level fields first, because the code below uses btnBack, login_pages
        // and login_form_group.
        ButterKnife.bind(this);
        // Each form inflates and binds its own fields in its constructor, so login_phone and the
        // other form fields are usable right away.
        phoneForm = new PhoneFormView(this);
        emailForm = new EmailFormView(this);

        List<View> pageViews = new ArrayList<View>();
        // Phone is page 0 and email is page 1, which is the mapping onPageSelected relies on.
        pageViews.add(phoneForm);
        pageViews.add(emailForm);

        LoginPagerAdapter pagerAdapter = new LoginPagerAdapter(pageViews);
        login_pages.setAdapter(pagerAdapter);
        login_pages.addOnPageChangeListener(this);

        // The radio listener handles radio-to-page changes; onPageSelected handles page-to-radio.
        login_form_group.setOnCheckedChangeListener(new LoginTypeChangeListener(this));


        phoneForm.login_phone.addTextChangedListener(new PhoneInputWatcher(this));
        phoneForm.login_password_phone.addTextChangedListener(new PhonePasswordWatcher(this));

        emailForm.login_email.addTextChangedListener(new EmailInputWatcher(this));
        emailForm.login_password_email.addTextChangedListener(new EmailPasswordWatcher(this));

        btnBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        login_qq.setOnClickListener(this);
        login_weibo.setOnClickListener(this);
        login_weixin.setOnClickListener(this);

        phoneForm.btn_clear_phone.setOnClickListener(this);
        phoneForm.btn_clear_phone_password.setOnClickListener(this);
        phoneForm.btn_get_password.setOnClickListener(this);

        emailForm.btn_clear_email.setOnClickListener(this);
        emailForm.btn_clear_email_password.setOnClickListener(this);

    }

    /**
     * 登陆提交
     */
    private void submitLogin() {
        String userName = null;
        String password = null;

        // If neither radio is checked, userName stays null and the isEmpty check below rejects it.
        if (login_form_group.getCheckedRadioButtonId() == R.id.phone_radio) {
            userName = phoneForm.login_phone.getText().toString().trim();
        } else if (login_form_group.getCheckedRadioButtonId() == R.id.email_radio) {
            userName = emailForm.login_email.getText().toString().trim();
        }

        // TextUtils.isEmpty is true for both null and "", so a field of only spaces is rejected
        // after the trim.
        if (TextUtils.isEmpty(userName)) {
            UiUtils.showToast(this, getResources().getString(R.string.login_user_name_empty));
            return;
        }

        if (login_form_group.getCheckedRadioButtonId() == R.id.phone_radio) {
            password = phoneForm.login_password_phone.getText().toString().trim();
        } else if (login_form_group.getCheckedRadioButtonId() == R.id.email_radio) {
            password = emailForm.login_password_email.getText().toString().trim();
        }

        if (TextUtils.isEmpty(password)) {
            UiUtils.showToast(this, getResources().getString(R.string.login_password_empty));
            return;
        }

        // Both values are trimmed before sending.
        requestToken(userName, password);
    }

    private void requestToken(String phoneOrEmail, String password) {
        // The call returns at once; the reply reaches LoginResponseHandler later.
        ApiClient.getToken(phoneOrEmail, password, new LoginResponseHandler(this));
    }

    /**
     * Expects a "data" string holding a User JSON and a "token" string, and getString throws
     * JSONException if either is missing. The session is stored before onLoginSuccess, IM
     * connection and the success broadcast run.
     */
    final void handleLoginResult(JSONObject jsonObject) throws JSONException {
        User user = JSON.parseObject(jsonObject.getString("data"), User.class);
        AppHelper.login(jsonObject.getString("token"), user);

        MyApplication context = MyApplication.getInstance();
        context.onLoginSuccess(user);

        // 获取im链接
        ImConnector ic = new ImConnector();
        ic.connectIMServer();
        sendBroadcast(new Intent("com.seltevo.yixinli.login_success"));

        // 添加推送
        AppHelper.addUmengAlias(user, this);

        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        startLocation();
        finish();
    }

    /**
     * 图标登录
     */
    protected void oauthLogin(SHARE_MEDIA target, String authName) {
        // ThirdPartyAuthListener receives the platform and its short name ("sina", "qq" or
        // "weixin") for the verification result.
        shareService.doOauthVerify(this, target, new ThirdPartyAuthListener(this, target, authName));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;

            case R.id.btn_login: // 登陆
                submitLogin();
                break;

            case R.id.login_weibo: // 新浪微博
                oauthLogin(SHARE_MEDIA.SINA, "sina");
                break;

            case R.id.login_qq: // QQ
                oauthLogin(SHARE_MEDIA.QQ, "qq");
                break;

            case R.id.login_weixin: // 微信
                oauthLogin(SHARE_MEDIA.WEIXIN, "weixin");
                break;

            // 当输入电话号码时，显示的“X“按钮
            case R.id.btn_clear_phone:
                // Setting empty text also triggers the field's text watcher.
                phoneForm.login_phone.setText("");
                break;

            case R.id.btn_clear_email:
                emailForm.login_email.setText("");
                break;

            // 当输入密码时，显示的“X“按钮
            case R.id.btn_clear_phone_password:
                phoneForm.login_password_phone.setText("");
                break;

            case R.id.btn_clear_email_password:
                emailForm.login_password_email.setText("");
                break;



            // 获取验证码
            case R.id.btn_get_password:
                // After sending, control falls through to default, which only breaks.
                sendPasswordCode();

            default:
                break;
        }
    }

    public void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        // Hands the address to whichever app handles ACTION_VIEW for that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


    private void sendPasswordCode() {
        if (phoneForm == null) {
            return;
        }
        String phone = phoneForm.login_phone.getText().toString();
        //手机号不能为空
        if ("".equals(phone.trim())) {
            UiUtils.showToast(this, "电话号码不能为空。");
        } else {
            //开线程更新进度
            disableGetPasswordButton();
            // The starting label shows 119, the same value as countdownSeconds.
            phoneForm.btn_get_password.setText("重新获取(119)");
            TaskExecutor.execute(new CodeCountdownTask(this));
            ApiClient.sendLoginPassword(phone, new SendCodeResponseHandler(this));
        }
    }

    /**
     * Undoes disableGetPasswordButton and restores the default colour and label.
     */
    final void enableGetPasswordButton(){
        phoneForm.btn_get_password.setEnabled(true);
        phoneForm.btn_get_password.setClickable(true);
        canGetPassword = true;
        phoneForm.btn_get_password.setTextColor(getResources().getColor(R.color.font_color_5_new));
        phoneForm.btn_get_password.setText(getResources().getString(R.string.get_password));
    }

    /**
     * The label is left for the caller to set.
     */
    private void disableGetPasswordButton(){
        phoneForm.btn_get_password.setEnabled(false);
        phoneForm.btn_get_password.setClickable(false);
        canGetPassword = false;
        phoneForm.btn_get_password.setTextColor(getResources().getColor(R.color.font_color_1_new));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only request code 1002 with RESULT_OK broadcasts success and finishes; every other
            // result just goes to super.
            if (requestCode == 1002) {
                sendBroadcast(new Intent("com.seltevo.yixinli.login_success"));
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Phone page view: it inflates its layout into itself and then binds, so every field is set
     * once the constructor returns.
     */
    class PhoneFormView extends FrameLayout {
        @Bind(R.id.ic_phone)
        View ic_phone;
        @Bind(R.id.btn_clear_phone)
        View btn_clear_phone;
        @Bind(R.id.login_phone)
        EditText login_phone;
        @Bind(R.id.ic_password_phone)
        View ic_password_phone;
        @Bind(R.id.btn_clear_phone_password)
        View btn_clear_phone_password;
        @Bind(R.id.login_password_phone)
        EditText login_password_phone;

        @Bind(R.id.btn_get_password)
        TextView btn_get_password;

        public PhoneFormView(Context context) {
            super(context);
            LayoutInflater inflater =
                    (LayoutInflater) getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.activity_login_phone_form, this, true);
            ButterKnife.bind(this);
        }
    }

    /**
     * Email page view, built the same way as PhoneFormView from its own layout.
     */
    class EmailFormView extends FrameLayout {
        @Bind(R.id.ic_email)
        View ic_email;
        @Bind(R.id.btn_clear_email)
        View btn_clear_email;
        @Bind(R.id.login_email)
        EditText login_email;
        @Bind(R.id.ic_password_email)
        View ic_password_email;
        @Bind(R.id.btn_clear_email_password)
        View btn_clear_email_password;
        @Bind(R.id.login_password_email)
        EditText login_password_email;

        public EmailFormView(Context context) {
            super(context);
            LayoutInflater inflater =
                    (LayoutInflater) getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.activity_login_email_form, this, true);
            ButterKnife.bind(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the checked radio in step with the swiped page; any other position changes
        // nothing.
        if (position == 0) {
            login_form_group.check(R.id.phone_radio);
        } else if (position == 1) {
            login_form_group.check(R.id.email_radio);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 描述：ViewPager的适配器
     */
    private class LoginPagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        public LoginPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        /**
         * Removes the view held for this position; the same object is added again when the page
         * returns.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            //移除当前视图
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            // Treats a null list as zero pages.
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            //填充当前视图
            ((ViewPager) container).addView(pageViews.get(position), 0);
            // The page view itself is the key object, which isViewFromObject compares by identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores whatever it receives.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }
}
