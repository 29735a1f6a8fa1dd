/*
 * Robolectric tests for screens the test builds directly: the older main screen with its pager
 * tabs, the two-step sign-up and phone validation, and the two-step counselor booking that ends on
 * a result screen. Each test builds its activity with Robolectric.buildActivity(...).setup()
 * against a StubServer started for that test. It drives the screen through public fields and
 * dialogs and waits for asynchronous replies with ProgramHost.waitFor or waitForToast. Results are
 * checked on screen, in AppHelper's token and stored user, and in JSON fetched through get. signIn
 * stores only a token and an id; openForm and fillFirstStep supply a fixed counselor and the
 * first-step answers.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltevo.component.XListView;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.HomeView;
import com.seltevo.yixinli.component.page.PageExpert;
import com.seltevo.yixinli.component.page.PageMine;
import com.seltevo.yixinli.component.page.QAView;
import com.seltevo.yixinli.model.BookingForm;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Screens nothing in the program starts, opened by the host: U1 the older main screen, U2 the old
 * sign-up (RegisterActivity, PhoneValidateActivity), U3 the old two-step booking.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

	/**
	 * Set before each test and stopped after it; get and the booking test's SMS code lookup both
	 * use it.
	 */
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = ProgramHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	// ---- U1 MainActivity ----

	@Test
	public void oldMainScreenHostsTheFourTabPages() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		// The callable returns null until the home feed's adapter holds a ContentItem, then
		// returns the first one found.
		ContentItem first = waitFor(new Callable<ContentItem>() {
			@Override
			public ContentItem call() {
				// Scanning by type skips any adapter entries that are not ContentItems, such as
				// headers.
				ListAdapter feed = ((XListView) main.findViewById(R.id.home_view)).getAdapter();
				for (int i = 0; i < feed.getCount(); i++) {
					if (feed.getItem(i) instanceof ContentItem) {
						return (ContentItem) feed.getItem(i);
					}
				}
				return null;
			}
		});
		assertEquals("101", first.object_id);

		int[] tabs = {R.id.tab_home, R.id.tab_qa, R.id.tab_book, R.id.tab_user};
		Class<?>[] pages = {HomeView.class, QAView.class, PageExpert.class, PageMine.class};
		// The pager starts on item 0, so going from the last tab to the first makes every click
		// change the current item.
		for (int i = tabs.length - 1; i >= 0; i--) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(i, pager.getCurrentItem());
			assertTrue(main.findViewById(tabs[i]).isSelected());
			// instantiateItem returns the Fragment for position i, and that fragment's view must
			// be the expected page class.
			assertTrue(pages[i].isInstance(((android.app.Fragment) pager.getAdapter().instantiateItem(pager, i)).getView()));
		}
	}

	@Test
	public void postedQuestionBringsUpTheQaTabAndBackNeedsTwoPresses() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.sendBroadcast(new Intent("com.seltevo.yixinli.POST_QUESTION"));
		// Idling the main looper delivers the broadcast before the tab state is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
		assertTrue(main.findViewById(R.id.tab_qa).isSelected());
		assertFalse(main.findViewById(R.id.tab_home).isSelected());

		// The first back press only shows the toast; the second one finishes the screen.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals("再按一次，暂离青柠.", ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	// ---- U2 RegisterActivity, PhoneValidateActivity ----

	@Test
	public void signUpWithTheSmsCodeThenCompleteTheProfile() throws Exception {
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.phoneEdit.setText("13900000009");
		register.findViewById(R.id.btn_register_sms).performClick();
		// Requesting a code disables the send button straight away.
		assertFalse(register.sendSmsButton.isEnabled());
		// tempText is filled when the code arrives; the callable returns it, and it is typed in
		// below as the code.
		String code = waitFor(new Callable<String>() {
			@Override
			public String call() {
				return register.tempText;
			}
		});
		register.passwordEdit.setText("secret99");
		register.smsCodeEdit.setText(code);
		// Next is enabled once phone, password and code are filled.
		assertTrue(register.nextButton.isEnabled());
		register.nextButton.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return register.stepTwoLayout.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("注册（2/2）", register.titleText.getText().toString());
		assertEquals(View.GONE, register.stepOneLayout.getVisibility());
		// Step one signs the new user in, so a token is already stored before the profile is
		// completed.
		String token = AppHelper.getToken();
		assertTrue(token != null);

		((EditText) register.findViewById(R.id.register_nickname)).setText("新来的");
		register.sexEdit.performClick();
		// Gender is picked in a dialog, and the field then shows the chosen value.
		ShadowDialog.getLatestDialog().findViewById(R.id.female_tv).performClick();
		assertEquals("女", register.sexEdit.getText().toString());
		register.findViewById(R.id.btn_complete).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return register.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		assertEquals("新来的", JSON.parseObject(AppHelper.getSP().getString("user", null)).getString("nickname"));
		// The new account is user 5 on the server; Reply binds the "data" field to a User so
		// nickname and gender can be checked.
		User stored = JSON.parseObject(get("getUserDetails?userId=5"), Reply.class).data;
		assertEquals("新来的", stored.nickname);
		assertEquals("female", stored.base.gender);
	}

	@Test
	public void signUpStepOneRules() throws Exception {
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A seven-digit phone is rejected with a toast before any request is made.
		register.phoneEdit.setText("1390000");
		register.passwordEdit.setText("secret99");
		register.smsCodeEdit.setText("123456");
		register.nextButton.performClick();
		assertEquals("请输入正确的手机号码。", ShadowToast.getTextOfLatestToast());

		register.phoneEdit.setText("13900000009");
		// Three characters fail the 6-20 length rule.
		register.passwordEdit.setText("abc");
		register.nextButton.performClick();
		assertEquals("密码长度为6-20位。", ShadowToast.getTextOfLatestToast());

		register.passwordEdit.setText("secret99");
		register.nextButton.performClick();
		// Valid phone and password with a code never requested: the server refuses it, step one
		// stays visible and no token is stored.
		waitForToast("验证码错误");
		assertEquals(View.VISIBLE, register.stepOneLayout.getVisibility());
		assertNull(AppHelper.getToken());
	}

	@Test
	public void signUpWithARegisteredPhoneSignsInAsThatUser() throws Exception {
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// This phone is already registered on the server, so step one signs in as that user and
		// finishes instead of creating an account.
		register.phoneEdit.setText("13800000004");
		register.findViewById(R.id.btn_register_sms).performClick();
		String code = waitFor(new Callable<String>() {
			@Override
			public String call() {
				return register.tempText;
			}
		});
		register.passwordEdit.setText("whatever1");
		register.smsCodeEdit.setText(code);
		register.nextButton.performClick();
		waitForToast("手机号码已注册，马上为你登录。");
		assertTrue(register.isFinishing());
		assertEquals("阿青", JSON.parseObject(AppHelper.getSP().getString("user", null)).getString("nickname"));
	}

	@Test
	public void smsCodeRequestFailureUnlocksTheButton() throws Exception {
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The refusal arrives asynchronously; afterwards the send button is enabled again and
		// smsCanResend is true.
		register.phoneEdit.setText("12345");
		register.findViewById(R.id.btn_register_sms).performClick();
		waitForToast("请填写正确的手机号");
		assertTrue(register.sendSmsButton.isEnabled());
		assertTrue(register.smsCanResend);
	}

	@Test
	public void phoneValidationSendsTheCodeAndHandsBackTheNumber() throws Exception {
		// Phone validation needs a token; signIn provides it without fetching the user's details.
		signIn("demo-token-1", "1");
		PhoneValidateActivity validate = Robolectric.buildActivity(PhoneValidateActivity.class).setup().get();
		((EditText) validate.findViewById(R.id.phone_num)).setText("13800000001");
		validate.validateButton.performClick();
		waitForToast("验证码已发送，请查收短信");
		assertFalse(validate.validateButton.isEnabled());
		// Completing finishes the screen with RESULT_OK and the phone number as the "phoneNo"
		// extra.
		validate.findViewById(R.id.btn_complete).performClick();
		assertTrue(validate.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(validate).getResultCode());
		assertEquals("13800000001", shadowOf(validate).getResultIntent().getStringExtra("phoneNo"));
	}

	@Test
	public void phoneValidationNeedsALogin() throws Exception {
		PhoneValidateActivity validate = Robolectric.buildActivity(PhoneValidateActivity.class).setup().get();
		((EditText) validate.findViewById(R.id.phone_num)).setText("13800000001");
		// Signed out, the click only toasts and leaves the button enabled.
		validate.validateButton.performClick();
		assertEquals("请先登录。", ShadowToast.getTextOfLatestToast());
		assertTrue(validate.validateButton.isEnabled());
	}

	// ---- U3 CounselorAppointmentActivity -> Second -> Result ----

	@Test
	public void oldBookingGoesThroughBothStepsToTheResult() throws Exception {
		signIn("demo-token-1", "1");
		CounselorAppointmentActivity form = openForm(null);
		ViewGroup ways = (ViewGroup) form.findViewById(R.id.type_layout);
		// The three way types come from the counselor's way_type_set in openForm; the first is
		// selected by default, and selecting index 1 makes the server record shipinjiage.
		assertEquals(3, ways.getChildCount());
		assertTrue(ways.getChildAt(0).isSelected());
		ways.getChildAt(1).performClick();
		fillFirstStep(form, longQuestion());
		assertTrue(form.nextButton.isEnabled());
		form.nextButton.performClick();

		CounselorAppointmentSecondActivity second = (CounselorAppointmentSecondActivity) follow(form);
		((EditText) second.findViewById(R.id.appointment_phone)).setText("13800000001");
		second.smsButton.performClick();
		waitForToast("验证码已发送，请查收短信");
		((EditText) second.findViewById(R.id.appointment_yanzheng)).setText(server.api().appointSmsCode("13800000001"));
		second.nextButton.performClick();

		CounselorAppointmentResultActivity result = (CounselorAppointmentResultActivity) follow(second);
		// Both booking steps finish once the result screen opens.
		assertTrue(second.isFinishing() && form.isFinishing());
		assertEquals("你的预约已提交", text(result, R.id.result));
		JSONObject booking = JSON.parseObject(get("getMyAppointmentList?token=demo-token-1")).getJSONArray("data").getJSONObject(0);
		assertEquals("2", booking.getString("to_user_id"));
		assertEquals("shipinjiage", booking.getString("way_type"));
		// The picks at list positions 25 and 2 in fillFirstStep are stored as age 26 and marital
		// 2.
		assertEquals(2, booking.getIntValue("marital"));
		assertEquals(26, booking.getIntValue("age"));
		assertEquals(1, booking.getIntValue("zx_num"));

		result.findViewById(R.id.btn_my_appointments).performClick();
		assertTrue(follow(result) instanceof MyOrderListActivity);
	}

	@Test
	public void refusedBookingShowsTheFailureResult() throws Exception {
		signIn("demo-token-1", "1");
		// filledForm completes step one and clicks next; follow then returns the second step it
		// started.
		CounselorAppointmentSecondActivity second = (CounselorAppointmentSecondActivity) follow(filledForm());
		((EditText) second.findViewById(R.id.appointment_phone)).setText("13800000001");
		second.nextButton.performClick();
		assertEquals("请输入验证码。", ShadowToast.getTextOfLatestToast());
		// Without a code the toast shows and no result screen is started.
		assertNull(shadowOf(second).getNextStartedActivity());

		((EditText) second.findViewById(R.id.appointment_yanzheng)).setText("000000");
		second.nextButton.performClick();
		CounselorAppointmentResultActivity result = (CounselorAppointmentResultActivity) follow(second);
		assertTrue(second.isFinishing());
		assertEquals("预约提交失败", text(result, R.id.result));
	}

	@Test
	public void firstStepNeedsALoginAndALongQuestion() throws Exception {
		CounselorAppointmentActivity signedOut = openForm(null);
		fillFirstStep(signedOut, longQuestion());
		// Signed out, next stays disabled even with every field filled.
		assertFalse(signedOut.nextButton.isEnabled());

		signIn("demo-token-1", "1");
		CounselorAppointmentActivity form = openForm(null);
		// A short question still enables next, but the click is refused with the minimum-length
		// toast and nothing is started.
		fillFirstStep(form, "睡不好");
		assertTrue(form.nextButton.isEnabled());
		form.nextButton.performClick();
		assertEquals("问题描述最少60字。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void previousBookingFillsTheFirstStep() throws Exception {
		signIn("demo-token-1", "1");
		// In the previous booking, gender 2 shows as female, marital 1 as married, and way type
		// mianjiage selects the third choice; the request built from it carries age as the string
		// "30".
		ConsultOrder last = JSON.parseObject("{\"name\":\"小舟\",\"gender\":2,\"age\":30,\"marital\":1,"
				+ "\"way_type\":\"mianjiage\",\"content\":\"" + longQuestion() + "\"}", ConsultOrder.class);
		CounselorAppointmentActivity form = openForm(last);
		form.findViewById(R.id.btn_complete_last).performClick();
		assertEquals("女", text(form, R.id.sex));
		assertEquals("已婚", text(form, R.id.marry));
		assertTrue(((ViewGroup) form.findViewById(R.id.type_layout)).getChildAt(2).isSelected());
		assertTrue(form.nextButton.isEnabled());
		form.nextButton.performClick();
		BookingForm request = (BookingForm) shadowOf(form).getNextStartedActivity().getSerializableExtra("request");
		assertEquals("30", request.age);
		assertEquals("mianjiage", request.way_type);
	}

	private CounselorAppointmentActivity filledForm() {
		CounselorAppointmentActivity form = openForm(null);
		fillFirstStep(form, longQuestion());
		form.nextButton.performClick();
		return form;
	}

	private CounselorAppointmentActivity openForm(ConsultOrder last) {
		// The counselor has three way types, in the order voice, video and face-to-face.
		Teacher counselor = JSON.parseObject("{\"cover\":\"/img/cover-2.png\",\"chenghao\":{\"name\":\"心理咨询师\"},"
				+ "\"way_type_set\":[{\"name\":\"语音咨询\",\"value\":\"yuyinjiage\"},{\"name\":\"视频咨询\",\"value\":\"shipinjiage\"},"
				+ "{\"name\":\"面对面咨询\",\"value\":\"mianjiage\"}]}", Teacher.class);
		User user = new User();
		user.id = "2";
		user.nickname = "林老师";
		// lastAppointment may be null, meaning there is no previous booking to copy.
		Intent intent = new Intent().putExtra("counselor", counselor).putExtra("user", user).putExtra("lastAppointment", last);
		return Robolectric.buildActivity(CounselorAppointmentActivity.class, intent).setup().get();
	}

	private static void fillFirstStep(CounselorAppointmentActivity form, String question) {
		// Each field is opened by clicking its row and filled in the dialog that getLatestDialog
		// returns, so each dialog must be used before the next row is clicked.
		form.findViewById(R.id.client_name_ll).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name_et)).setText("小舟");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
		form.findViewById(R.id.sex_ll).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.male_tv).performClick();
		form.findViewById(R.id.age_ll).performClick();
		pick((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.age_list), 25);
		form.findViewById(R.id.marry_ll).performClick();
		pick((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.marry_list), 2);
		form.findViewById(R.id.question).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.question_et)).setText(question);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
	}

	private static void pick(ListView list, int position) {
		// No header offset is added, so position is the raw adapter position and is also passed as
		// the item id.
		list.performItemClick(null, position, position);
	}

	private static String longQuestion() {
		StringBuilder text = new StringBuilder();
		// The phrase is 8 characters long, so the loop runs 8 times and returns 64 characters,
		// just above the 60-character minimum.
		while (text.length() < 60) {
			text.append("最近总是睡不好，");
		}
		return text.toString();
	}

	// ---- helpers ----

	public static class Reply {
		public int code;
		public User data;
	}

	private String get(String path) throws Exception {
		java.util.Scanner in = new java.util.Scanner(new java.net.URL(server.base() + "/api/" + path).openStream(), "UTF-8");
		// The \A delimiter makes next() return the whole reply as one token.
		return in.useDelimiter("\\A").next();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void signIn(String token, String userId) {
		// Only the id is set; the user has no nickname or other details.
		User user = new User();
		user.id = userId;
		AppHelper.login(token, user);
	}

	private static void waitForToast(final String text) throws Exception {
		// Polls until the latest toast equals the given text.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
