/*
 * Lets a user book a consultation with a counselor and submit the order. onCreate reads the
 * counselor, the user, an optional previous order (or only its id, which is then fetched) and an
 * auto-import flag from the intent, then builds the form. The header shows the passed user's
 * nickname and avatar, while taps on it open the counselor's details. The activity is the one
 * click listener for its buttons, the header and every option row. Those clicks drive option
 * selection, the order count, gender, agreement, SMS code requests, importing the previous order
 * and submission, which validates every field before posting through appService with a response
 * handler.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.component.item.MethodItemView;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.model.WayType;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentFormActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_PICK = 989;

    ScrollView scrollView;
    Handler timerHandler;
    /**
     * Compared in onActivityResult.
     */
    private final int loginRequestCode = 999;
    private final int resultRequestCode = 1006;
    private View.OnFocusChangeListener focusListener;
    private ImageView avatarView;
    private TextView nameView;
    private View smsButton;
    private LinearLayout methodLayout;
    private View subButton;
    EditText countInput;
    private View plusButton;
    TextView totalView;
    private View chooseButton;
    EditText nameInput;
    EditText phoneInput;
    private View maleButton;
    private View femaleButton;
    EditText ageInput;
    private View sexTipsView;
    EditText questionInput;
    private View validateCodeLayout;
    EditText validateCodeInput;
    private View agreeButton;
    View completeButton;
    private View protocolButton;
    /**
     * Option rows in the order they were added: the yuyinjiage row first, then shipinjiage, then
     * mianjiage. Selection lives on the views themselves, and selectItem keeps at most one of them
     * selected.
     */
    private List<MethodItemView> optionItems;
    TextView questionTipsView;
    View questionTitleView;
    /**
     * Cleared when a code request starts, and set back only when there is no token to send with.
     */
    boolean canResendSms;
    TextView validateButton;
    Teacher counselor;
    User user;
    ConsultOrder lastAppointment;
    private String lastAppointmentId;// 上次咨询的id，用于加载
    private boolean autoImport;// 自动导入上次预约信息

    /**
     * The handler and focus listener are built here, before onCreate runs, so they exist for the
     * whole life of the activity. The nulls and false are defaults that onCreate overwrites from
     * the intent.
     */
    public AppointmentFormActivity() {
        super();
        this.optionItems = new ArrayList<MethodItemView>();
        this.counselor = null;
        this.lastAppointment = null;
        this.lastAppointmentId = null;
        this.autoImport = false;
        this.timerHandler = new AppointmentFormHandler(this);
        this.focusListener = new HintToggleFocusListener(this);
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_appointment_form);
        Intent localIntent = getIntent();
        // Any of these extras may be absent: getSerializableExtra then yields null, and the
        // getBooleanExtra default leaves auto-import off.
        this.counselor = (Teacher) localIntent.getSerializableExtra("counselor");
        this.lastAppointment = (ConsultOrder) localIntent.getSerializableExtra("lastAppointment");
        this.user = (User) localIntent.getSerializableExtra("user");
        this.lastAppointmentId = localIntent.getStringExtra("lastAppointmentId");
        this.autoImport = localIntent.getBooleanExtra("isAutoImport", false);
        // 只传入了上次预约的id时，按id加载上次的预约
        if (lastAppointment == null && lastAppointmentId != null) {
            // The order comes back through AppointmentFormLoadHandler rather than as a return
            // value, so initViews does not wait for it; auto-import inside fillCounselorData only
            // sees an order that was passed in directly.
            loadLastAppointment(lastAppointmentId);
        }
        initViews();
        // The entrance extra may be null if the caller did not set it.
        AppointmentEvents.appointFormPvEvent(this, localIntent.getStringExtra("entrance"));
        MobclickAgent.onEvent(this, "event_appointment_form_pv");
    }

    /**
     * Binds every view before any listener is attached, and calls fillCounselorData last because
     * that method adds rows to methodLayout and may click chooseButton.
     */
    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        scrollView.setSmoothScrollingEnabled(true);
        avatarView = (ImageView) findViewById(R.id.counselor_avatar);
        nameView = (TextView) findViewById(R.id.counselor_name);
        smsButton = findViewById(R.id.btn_sms);
        methodLayout = (LinearLayout) findViewById(R.id.method_layout);
        subButton = findViewById(R.id.btn_sub);
        countInput = (EditText) findViewById(R.id.count);
        plusButton = findViewById(R.id.btn_plus);
        totalView = (TextView) findViewById(R.id.total);
        chooseButton = findViewById(R.id.btn_choose);
        nameInput = (EditText) findViewById(R.id.name);
        ageInput = (EditText) findViewById(R.id.age);
        sexTipsView = findViewById(R.id.sex_tips);
        maleButton = findViewById(R.id.btn_male);
        femaleButton = findViewById(R.id.btn_female);
        phoneInput = (EditText) findViewById(R.id.phone_num);
        validateCodeLayout = findViewById(R.id.validate_code_layout);
        validateCodeInput = (EditText) findViewById(R.id.validate_code);
        validateButton = (TextView) findViewById(R.id.btn_validate);
        questionTitleView = findViewById(R.id.question_title);
        questionTipsView = (TextView) findViewById(R.id.question_tips);
        questionInput = (EditText) findViewById(R.id.question);
        agreeButton = findViewById(R.id.btn_agree);
        completeButton = findViewById(R.id.btn_complete);
        protocolButton = findViewById(R.id.btn_protocol);
        // 设置默认隐藏
        validateButton.setVisibility(View.GONE);
        validateCodeLayout.setVisibility(View.GONE);
        countInput.addTextChangedListener(new AppointmentFormAmountWatcher(this));

        nameInput.addTextChangedListener(new NameWatcher(this));
        ageInput.addTextChangedListener(new AgeWatcher(this));
        phoneInput.addTextChangedListener(new PhoneWatcher(this));
        validateCodeInput.addTextChangedListener(new CodeWatcher(this));
        questionInput.addTextChangedListener(new QuestionWatcher(this));
        questionInput.setOnTouchListener(new AppointmentFormTouchListener(this));
        smsButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        validateButton.setOnClickListener(this);
        protocolButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        nameInput.setOnFocusChangeListener(new AppointmentFormNameFocusListener(this));
        ageInput.setOnFocusChangeListener(new AppointmentFormAgeFocusListener(this));
        phoneInput.setOnFocusChangeListener(new AppointmentPhoneFocusListener(this));
        questionInput.setOnFocusChangeListener(new AppointmentQuestionFocusListener(this));
        fillCounselorData();
    }

    /**
     * The header and the option rows are filled only when both counselor and user are present, but
     * the auto-import check below runs either way.
     */
    final void fillCounselorData() {
        if (counselor != null && user != null) {
            nameView.setText(user.nickname);
            ImageLoader localImageLoader = ImageLoader.getInstance();
            if (StringUtils.isHttpUrl(user.avatar)) {
                localImageLoader.displayImage(user.avatar, avatarView);
            }

            // Maps each WayType by its value; a duplicate value keeps the last entry. With a null
            // list the map stays empty, so rows get a null model, which toggleImport cannot match
            // and which gives a null wayType on submit.
            List<WayType> wayItemModels = counselor.way_type_set;
            Map<String, WayType> wayMap = new HashMap<String, WayType>();
            if (wayItemModels != null) {
                for (WayType way : wayItemModels) {
                    wayMap.put(way.value, way);
                }
            }

            // A negative price hides that option, while 0 still shows it; for example yuyinjiage
            // -1 adds no row, yuyinjiage 0 adds one priced 0.
            if (counselor.yuyinjiage >= 0.0F) {
                float price = counselor.yuyinjiage;
                WayType way = wayMap.get("yuyinjiage");
                MethodItemView item = new MethodItemView(this, "语音咨询", price, way);
                optionItems.add(item);
                item.setOnClickListener(this);
                methodLayout.addView(item);
            }

            if (counselor.shipinjiage >= 0.0F) {
                float price = counselor.shipinjiage;
                WayType way = wayMap.get("shipinjiage");
                MethodItemView item = new MethodItemView(this, "视频咨询", price, way);
                optionItems.add(item);
                item.setOnClickListener(this);
                methodLayout.addView(item);
            }

            if (counselor.mianjiage >= 0.0F) {
                float price = counselor.mianjiage;
                WayType way = wayMap.get("mianjiage");
                MethodItemView item = new MethodItemView(this, "面对面咨询", price, way);
                optionItems.add(item);
                item.setOnClickListener(this);
                methodLayout.addView(item);
            }
        }
        // Goes through onClick, so the import event is logged, and because chooseButton starts
        // unselected this runs toggleImport(true).
        if (autoImport && lastAppointment != null && chooseButton != null) {
            chooseButton.performClick();
        }
    }

    /**
     * Deselects every other row, selects this one and resets the count to "1"; switching from a
     * row with count 3 to another row sets the count back to 1.
     */
    private void selectItem(View selectedItem) {
        for (View item : optionItems) {
            if (!item.equals(selectedItem)) {
                item.setSelected(false);
            }
        }
        selectedItem.setSelected(true);
        countInput.setText("1");
    }

    /**
     * Returns the first selected row, or null when none is selected.
     */
    final MethodItemView getSelectedItem() {
        for (MethodItemView item : optionItems) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Action 0 decrements with a floor of 0 and action 1 increments; any other value rewrites the
     * number unchanged. For example "0" minus stays "0" and "2" plus becomes "3". The count text
     * is parsed before the selection check, so it must hold an integer.
     */
    private void changeCount(int action) {
        int number = Integer.parseInt(countInput.getText().toString());
        MethodItemView item = getSelectedItem();
        if (item != null) {
            if (action == 0) {
                if (number <= 0) {
                    number = 0;
                } else {
                    number--;
                }
            } else if (action == 1) {
                number++;
            }
            String hintString = "" + number;
            countInput.setText(hintString);
        } else {
            UiUtils.showToast(this, "请先选择一种咨询方式。");
        }
    }

    /**
     * With true and a loaded order, copies its fields into the form; with true and no order, only
     * shows a toast; with false, clears the form.
     */
    private void toggleImport(boolean paramBoolean) {
        chooseButton.setSelected(paramBoolean);
        if (paramBoolean) {
            if (lastAppointment != null) {
                nameInput.setText(lastAppointment.name);
                ageInput.setText("" + lastAppointment.age);
                // Gender goes through performClick so the onClick case also hides the sex tip; any
                // value other than 1 or 2 leaves both gender buttons as they were.
                if (lastAppointment.gender == 2) {
                    femaleButton.performClick();
                } else {
                    if (lastAppointment.gender == 1) {
                        maleButton.performClick();
                    }
                }
                phoneInput.setText(lastAppointment.phone);
                questionInput.setText(lastAppointment.content);

                // Picks the row whose model value equals the stored way_type. Its click runs
                // selectItem, which resets the count to 1, so zx_num must be written after this
                // loop.
                if (lastAppointment.way_type != null && optionItems != null && optionItems.size() > 0) {
                    for (MethodItemView methodItemView : optionItems) {
                        if (methodItemView.model != null && lastAppointment.way_type.equals(methodItemView.model.value)) {
                            methodItemView.performClick();
                            break;
                        }
                    }
                }
                countInput.setText("" + lastAppointment.zx_num);
                return;
            } else {
                UiUtils.showToast(this, "不存在上次预约或加载上次预约不成功。");
                return;
            }
        }
        nameInput.setText("");
        maleButton.setSelected(false);
        femaleButton.setSelected(false);
        ageInput.setText("");
        phoneInput.setText("");
        questionInput.setText("");
        for (MethodItemView item : optionItems) {
            item.setSelected(false);
        }
        // Clearing sets the count to "0" rather than "1", so validation fails until a row is
        // chosen again.
        countInput.setText("0");
        validateCodeInput.setText("");
    }

    /**
     * The button is disabled before the token check, and the countdown starts only with a token.
     * When there is no token, both the button and canResendSms are restored.
     */
    private void requestSmsCode() {
        String phone_num = phoneInput.getText().toString();
        // Whitespace-only input counts as empty.
        if ("".equals(phone_num.trim())) {
            UiUtils.showToast(this, "电话号码不能为空。");
        } else {
            // The button is locked and relabelled before the token is read, so a second tap cannot
            // start another request while this one is being set up.
            validateButton.setEnabled(false);
            validateButton.setClickable(false);
            validateButton.setText("59s后重新获取");
            canResendSms = false;
            String token = AppHelper.getToken();
            if (token != null) {
                // The countdown thread is started before the SMS request is sent.
                new CountdownThread(this).start();
                appService.sendAppointSms(token, phone_num, new SendSmsHandler(this));
            } else {
                UiUtils.showToast(this, "请先登录。");
                canResendSms = true;
                validateButton.setEnabled(true);
                validateButton.setClickable(true);
                validateButton.setText(getResources().getString(R.string.get_sms));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent();
        // The token is read on every click but used only by the btn_sms case.
        String token = AppHelper.getToken();
        switch (id) {
            case R.id.btn_sub:
                changeCount(0);
                break;
            case R.id.btn_plus:
                changeCount(1);
                break;
            case R.id.counselor_avatar:
                if (counselor != null) {
                    openUserDetails(counselor.user_id, counselor.name);
                }
                break;
            case R.id.counselor_name:
                if (counselor != null) {
                    openUserDetails(counselor.user_id, counselor.name);
                }
                break;
            // The button's selected state acts as the import flag, so each click flips between
            // filling and clearing the form.
            case R.id.btn_choose:// 导入上次预约数据
                MobclickAgent.onEvent(this, "event_appoint_form_import");
                toggleImport(!chooseButton.isSelected());
                break;
            case R.id.btn_sms:
                // Without a token this opens the login screen; with a token it sends only when a
                // user was passed in.
                if (token == null) {
                    intent.setClass(AppointmentFormActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (user != null) {
                        MobclickAgent.onEvent(this, "event_appoint_form_sms_click");
                        sendSms(user.id, user.nickname);
                    }
                }
                break;
            case R.id.btn_male:
                maleButton.setSelected(true);
                femaleButton.setSelected(false);
                sexTipsView.setVisibility(View.GONE);
                break;
            case R.id.btn_female:
                maleButton.setSelected(false);
                femaleButton.setSelected(true);
                sexTipsView.setVisibility(View.GONE);
                break;
            case R.id.btn_validate:
                requestSmsCode();
                break;
            case R.id.btn_agree:
                // Flips the agreement mark; validateForm refuses to submit while it is unselected.
                if (agreeButton.isSelected()) {
                    agreeButton.setSelected(false);
                } else {
                    agreeButton.setSelected(true);
                }
                break;
            case R.id.btn_protocol:
                intent.setClass(AppointmentFormActivity.this, WebviewActivity.class);
                // The agreement page URL is built from ApiSettings.base().
                intent.putExtra("url", com.seltevo.yixinli.api.ApiSettings.base() + "/v2/appoint-agreement-page");
                startActivity(intent);
                break;
            case R.id.btn_complete:
                submitAppointment();
                break;
            // Listed so a click on the question field cannot fall through to option selection.
            case R.id.question:// 输入问题
                break;
            // Any id not listed above is taken to be an option row, so another view registered
            // with this listener needs its own case.
            default:
                // 咨询方式选项
                selectItem(view);
                break;
        }
    }

    /**
     * Runs only after validateForm passes, so the count is a positive integer and one gender is
     * selected. The analytics event uses AppHelper.getUser(), while the posted userId comes from
     * the user passed in the intent.
     */
    private void submitAppointment() {
        if (validateForm()) {
            AppointmentEvents.appointFormComplete(this, AppHelper.getUser().id);
            String authToken = AppHelper.getToken();
            String userId = null;
            if (user != null) {
                userId = user.id;
            }

            String name = nameInput.getText().toString();
            String age = ageInput.getText().toString();
            int gender = 0; // 0为默认,1为男,2为女
            if (maleButton.isSelected()) {
                gender = 1;
            } else if (femaleButton.isSelected()) {
                gender = 2;
            }

            MethodItemView item = getSelectedItem();
            String wayType = null;
            if (item != null && item.model != null) {
                wayType = item.model.value;
            }
            String content = questionInput.getText().toString();
            String phone = phoneInput.getText().toString();
            String code = validateCodeInput.getText().toString();
            String orderId = "";
            int numAppointment = Integer.parseInt(countInput.getText().toString());
            appService.postCounselorAppointment(authToken, userId, name, age, gender, wayType, content, phone, code, orderId,
                    numAppointment, new AppointmentSubmitResponseHandler(this));
        }
    }

    /**
     * Checks every field without stopping at the first failure, so each empty name, age, question
     * or phone field gets its hint recoloured in one pass. The toast prefers the agreement
     * message: with the name empty and the agreement unchecked, the name hint turns red and the
     * toast asks for agreement.
     */
    private boolean validateForm() {
        boolean allOk = true;
        if (TextUtils.isEmpty(nameInput.getText())) {
            allOk = false;
            nameInput.setHintTextColor(this.getResources().getColor(R.color.font_color_12_new));
        }
        if (!maleButton.isSelected() && !femaleButton.isSelected()) {
            allOk = false;
            sexTipsView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(ageInput.getText())) {
            allOk = false;
            ageInput.setHintTextColor(this.getResources().getColor(R.color.font_color_12_new));
        }

        if (getSelectedItem() == null) {
            allOk = false;
        }

        if (TextUtils.isEmpty(questionInput.getText())) {
            allOk = false;
            questionInput.setHintTextColor(this.getResources().getColor(R.color.font_color_12_new));
        }

        if (TextUtils.isEmpty(phoneInput.getText())) {
            allOk = false;
            phoneInput.setHintTextColor(this.getResources().getColor(R.color.font_color_12_new));
        }

        // isEmpty is tested first, so parseInt is never reached on an empty count.
        if (TextUtils.isEmpty(countInput.getText()) || Integer.parseInt(countInput.getText().toString()) <= 0) {
            allOk = false;
        }

        if (!agreeButton.isSelected()) {
            allOk = false;
        }

        if (!allOk) {
            if (!this.agreeButton.isSelected()) {
                UiUtils.showToast(this, "请同意 《心理咨询预约协议》");
            } else {
                UiUtils.showToast(this, "请检查预约信息是否填写完整。");
            }
        }
        return allOk;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK.
        if (requestCode == loginRequestCode && responseCode == -1 && data != null) {
            data.getStringExtra("phoneNo");
        }
    }

    /**
     * With no token nothing is requested, so lastAppointment stays null and an import attempt
     * shows the missing-order toast.
     */
    private void loadLastAppointment(String id) {
        String token = AppHelper.getToken();
        if (token != null) {
            appService.getMyAppointmentDetails(token, id, new AppointmentFormLoadHandler(AppointmentFormActivity.this));
        }
    }

}
