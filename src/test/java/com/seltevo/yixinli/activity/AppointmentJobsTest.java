/*
 * Drives the app's appointment screens end to end under Robolectric against a StubServer, covering
 * booking, paying, the appointment list and details page, status changes, rating, booking again,
 * private chat and the message centre. Before each test a fresh server starts, three seeded
 * appointments are marked paid, and user 1 is signed in as a client; after each test the server
 * stops. Tests open screens through the home screen, the URL router or a built intent, then follow
 * the intent each screen starts with ProgramHost.follow. Web pages are checked by fetching their
 * address again from the server, and their links are fired through the page's WebViewClient.
 * Helpers reach into list adapters to find rows by appointment id.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.launchHome;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltevo.component.adapter.ViewListPagerAdapter;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.appointment.UrlRouter;
import com.seltevo.yixinli.component.item.AppointmentManagerItem;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jobs 35-44: booking, paying, the appointment list and details page with their actions, rating,
 * booking again, private chat and the message centre. Each test gets a fresh stand-in server. The
 * seeded appointments of user 1 ("demo-token-1") with counselor 2 ("demo-token-2"), all unpaid and
 * awaiting payment: 501-504; the tests mark 502-504 paid, with 502 waiting, 503 accepted and 504
 * completed and not rated.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AppointmentJobsTest {

	/**
	 * Created anew for every test in startServer, so data changed by one test never reaches
	 * another; post and the service-page check read its base address.
	 */
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		// The server must be running before setPaid and signIn, since both depend on it and every
		// test assumes this seeded state.
		server = ProgramHost.startServer();
		ProgramHost.setPaid(server, "appointments", 0, "502");
		ProgramHost.setPaid(server, "appointments", 1, "503");
		ProgramHost.setPaid(server, "appointments", 4, "504");
		// Every test starts as the client, user 1 with is_teacher 0; tests that need the counselor
		// call signIn again with user 2 and is_teacher 1.
		signIn("demo-token-1", "1", 0);
	}

	@After
	public void stopServer() {
		// Stopping here frees the server even when a test fails, because JUnit runs @After methods
		// after failed tests too.
		server.stop();
	}

	// ---- 35 booking form ----

	@Test
	public void bookingACounselorSubmitsTheFormAndOpensItsPayPage() throws Exception {
		// The form is opened for counselor 2, whose offer has three consultation methods.
		AppointmentFormActivity form = openForm();
		ViewGroup methods = (ViewGroup) form.findViewById(R.id.method_layout);
		assertEquals(3, methods.getChildCount());
		fill(form, "小舟", "26", "13800000001", "睡不好");
		methods.getChildAt(0).performClick();
		form.findViewById(R.id.btn_plus).performClick();
		// The total is read after the plus button, so the price of the first method multiplied by
		// the raised quantity gives 400.0, which the pay page then repeats as 400.
		assertEquals("400.0", form.totalView.getText().toString());
		form.findViewById(R.id.btn_agree).performClick();
		form.findViewById(R.id.btn_complete).performClick();

		// follow returns the screen the form started after the server accepted the booking; the
		// new appointment's id reaches it as the appointmentId extra.
		AppointmentPayActivity pay = (AppointmentPayActivity) follow(form);
		String page = page(pay.webView);
		assertTrue(page, page.contains("预约号：" + pay.getIntent().getStringExtra("appointmentId")));
		assertTrue(page, page.contains("语音咨询 × 2，共 400 元"));
	}

	/**
	 * Skipping btn_agree must stop the form before any request, so the only effects are the toast
	 * and no started screen.
	 */
	@Test
	public void formIsNotSentWithoutTheAgreement() throws Exception {
		AppointmentFormActivity form = openForm();
		fill(form, "小舟", "26", "13800000001", "睡不好");
		((ViewGroup) form.findViewById(R.id.method_layout)).getChildAt(1).performClick();
		form.findViewById(R.id.btn_complete).performClick();
		assertEquals("请同意 《心理咨询预约协议》", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	/**
	 * Counselor 3 has a third method entry whose way type is missing; the form sends it anyway and
	 * the server rejects it, which is why the test waits for a toast instead of reading it at
	 * once.
	 */
	@Test
	public void aPriceWhoseWayTypeIsMissingGoesToTheServerWhichAsksForAWay() throws Exception {
		MainNewActivity main = launchHome();
		new UrlRouter().routeByUrl(main, "yixinli://make_appoint?user_id=3&entrance=test");
		AppointmentFormActivity form = (AppointmentFormActivity) follow(main);
		fill(form, "小舟", "26", "13800000001", "睡不好");
		((ViewGroup) form.findViewById(R.id.method_layout)).getChildAt(2).performClick();
		form.findViewById(R.id.btn_agree).performClick();
		form.findViewById(R.id.btn_complete).performClick();
		waitForToast("请选择咨询方式");
	}

	@Test
	public void smsCodeRequestAndCheck() throws Exception {
		AppointmentFormActivity form = openForm();
		// A five digit number fails the check in the app itself, and the button stays enabled so
		// the user can try again.
		form.phoneInput.setText("12345");
		form.validateButton.performClick();
		waitForToast("请填写正确的手机号");
		assertTrue(form.validateButton.isEnabled());

		fill(form, "小舟", "26", "13800000001", "睡不好");
		form.validateButton.performClick();
		waitForToast("验证码已发送，请查收短信");
		// After a code is sent the button is disabled, which asserts the app's resend lock.
		assertFalse(form.validateButton.isEnabled());
		// A wrong code lets every other check pass, so the toast must come from the server's code
		// check, and no pay screen may start.
		form.validateCodeInput.setText("wrong");
		((ViewGroup) form.findViewById(R.id.method_layout)).getChildAt(0).performClick();
		form.findViewById(R.id.btn_agree).performClick();
		form.findViewById(R.id.btn_complete).performClick();
		waitForToast("验证码错误");
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	// ---- 36 pay ----

	@Test
	public void payingFromTheListReachesAlipayWhichAnswersUnpaid() throws Exception {
		// 501 is the only seeded appointment left unpaid, so its row is the one with a pay button.
		AppointmentManagerItem unpaid = row(openMyAppointments(), "501");
		assertEquals("待付款", text(unpaid, R.id.appointment_status));
		unpaid.findViewById(R.id.btn_pay).performClick();
		// The row's context is the list activity, so that is the screen whose next started intent
		// follow reads.
		AppointmentPayActivity pay = (AppointmentPayActivity) follow((Activity) unpaid.getContext());

		tapLink(pay.webView, "process_payment?payway=alipay");
		// The server answers unpaid for alipay; the pay screen must stay open and leave serverUrl
		// unset.
		waitForToast("支付失败");
		assertFalse(pay.isFinishing());
		assertNull(MyApplication.getInstance().serverUrl);

		tapLink(pay.webView, "process_payment?payway=weixin");
		// Choosing weixin only records "appoint" in the application's serverUrl and starts no
		// screen.
		assertEquals("appoint", MyApplication.getInstance().serverUrl);
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	// ---- 37 my appointments ----

	@Test
	public void myAppointmentsListAndItsTabs() throws Exception {
		MyOrderListActivity list = openMyAppointments();
		// All four seeded appointments show in the first tab, newest first, so 504 leads.
		assertEquals(4, rows(shownList(list)));
		assertEquals("504", first(shownList(list)).id);

		list.findViewById(R.id.btn_two).performClick();
		// Switching tabs loads new data asynchronously, so the rows are waited for before reading
		// the first one; the second tab holds only unpaid 501 and the third only completed 504.
		assertEquals(1, rows(waitForRows(list, 1)));
		assertEquals("501", first(shownList(list)).id);
		list.findViewById(R.id.btn_three).performClick();
		assertEquals(1, rows(waitForRows(list, 1)));
		assertEquals("504", first(shownList(list)).id);
	}

	@Test
	public void counselorSeesTheClientsSideOfTheList() throws Exception {
		// Signed in as the counselor, the same list shows the clients' side, with the second tab
		// labelled by appointment_list_unhandle.
		signIn("demo-token-2", "2", 1);
		MyOrderListActivity list = openMyAppointments();
		assertEquals(list.getString(R.string.appointment_list_unhandle), text(list.findViewById(R.id.tab_two_text), 0));
		AppointmentManagerItem paid = row(list, "502");
		assertEquals("待处理", text(paid, R.id.appointment_status));
		assertEquals("小舟", text(paid, R.id.name));
		// The counselor cannot accept 501 because it is still unpaid, so its accept button is
		// disabled.
		assertFalse(row(list, "501").findViewById(R.id.btn_accept).isEnabled());
	}

	// ---- 38 details page ----

	@Test
	public void detailsPageOpensFromTheListAndItsLinksAct() throws Exception {
		MyOrderListActivity list = openMyAppointments();
		ListView rows = shownList(list);
		// The list is ordered 504, 503, 502, 501, so the fourth data row after the headers is 501;
		// with one header the position would be 4.
		rows.performItemClick(null, rows.getHeaderViewsCount() + 3, 0);
		AppointmentDetailsActivity details = (AppointmentDetailsActivity) follow(list);
		String page = page(details.webView);
		assertTrue(page, page.contains("待付款"));

		// The details page carries a pay link for unpaid 501; firing it must start the pay screen
		// with the same id.
		tapLink(details.webView, "open_appoint_pay");
		Intent pay = shadowOf(details).getNextStartedActivity();
		assertEquals(AppointmentPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("501", pay.getStringExtra("appointmentId"));

		assertEquals(View.VISIBLE, details.findViewById(R.id.btn_right).getVisibility());
		details.findViewById(R.id.btn_right).performClick();
		Intent service = shadowOf(details).getNextStartedActivity();
		// The right title button opens the customer service page from the server's v2 path, passed
		// as the url extra.
		assertTrue(service.getStringExtra("url").startsWith(server.base() + "/v2/yi/customer-service-page?"));
	}

	@Test
	public void detailsPageOfAnotherUsersAppointmentOffersNothing() throws Exception {
		AppointmentDetailsActivity details = details("999");
		assertTrue(page(details.webView).contains("预约不存在"));
		assertFalse(page(details.webView).contains("yixinli://"));
	}

	// ---- 39 remind / accept / complete ----

	@Test
	public void clientRemindsAndTheCounselorHearsOfIt() throws Exception {
		MyOrderListActivity list = openMyAppointments();
		row(list, "502").findViewById(R.id.btn_remind).performClick();
		waitForToast("已提醒对方");

		// Signing in as the counselor and opening the message centre shows that the reminder
		// reached them as at least one message row.
		signIn("demo-token-2", "2", 1);
		MyConversationListActivity centre = launch(MyConversationListActivity.class);
		waitForRows(centre, 1);
	}

	@Test
	public void counselorAcceptsOnTheDetailsPageAndGetsTheDialer() throws Exception {
		signIn("demo-token-2", "2", 1);
		AppointmentDetailsActivity details = details("502");
		tapLink(details.webView, "change_teacher_appoint_status?id=502&status=accept");
		// Accepting asks for confirmation in a dialog that may appear after the request returns,
		// hence waitForDialog rather than the latest dialog at once.
		View ok = waitForDialog().findViewById(R.id.btn_ok);
		ok.performClick();
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Confirming dials the client's phone, the number entered when 502 was booked in the seed
		// data.
		assertEquals("tel:13800000001", dial.getDataString());
		// page fetches the page again, so it shows 502's new status and not what the web view
		// loaded earlier.
		assertTrue(page(details.webView).contains("待协商"));
	}

	@Test
	public void clientConfirmsTheSessionIsComplete() throws Exception {
		MyOrderListActivity list = openMyAppointments();
		row(list, "503").findViewById(R.id.btn_confirm_ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitForToast("咨询已完成");
		final MyOrderListActivity shown = list;
		// The status changes only after the server replies and the list reloads, so row is called
		// again on each poll to draw the row from fresh data.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return "完成咨询".equals(text(row(shown, "503"), R.id.appointment_status));
			}
		});
		assertEquals(View.VISIBLE, row(list, "503").findViewById(R.id.btn_evaluate).getVisibility());
	}

	@Test
	public void anActionTheAppointmentNoLongerAllowsShowsTheServersMessage() throws Exception {
		MyOrderListActivity list = openMyAppointments();
		AppointmentManagerItem accepted = row(list, "503");
		// The counselor cancels 503 directly on the server behind the client's back, so the row on
		// screen still offers to confirm completion.
		post("updateAppointmentStatus", "token=demo-token-2&id=503&status=cancel&reason=busy");
		accepted.findViewById(R.id.btn_confirm_ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitForToast("当前状态不能进行该操作");
		// The row drawn before the failed action keeps its old status text.
		assertEquals("待协商", text(accepted, R.id.appointment_status));
	}

	// ---- 40 cancel / deny with a reason ----

	@Test
	public void clientCancelsWithAReason() throws Exception {
		AppointmentDetailsActivity details = details("502");
		// Cancelling goes through a confirm dialog and then a reason screen opened with the
		// appointment id and status cancel.
		tapLink(details.webView, "change_user_appoint_status?id=502&status=cancel");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		CancelReasonActivity reason = (CancelReasonActivity) follow(details);
		assertEquals(View.VISIBLE, reason.findViewById(R.id.btn_right).getVisibility());
		reason.findViewById(R.id.btn_right).performClick();
		// With an empty reason the submit button starts nothing.
		assertNull(shadowOf(reason).getNextStartedActivity());

		reason.reasonInput.setText("临时有事");
		// Four characters typed give a count of 4 in textCount.
		assertEquals("4", reason.textCount.getText().toString());
		reason.findViewById(R.id.btn_right).performClick();
		// A sent reason returns to the appointment list and finishes the reason screen, and 502
		// then shows as being refunded.
		MyOrderListActivity list = (MyOrderListActivity) follow(reason);
		waitForRows(list, 1);
		assertTrue(reason.isFinishing());
		assertEquals("退款中", text(row(list, "502"), R.id.appointment_status));
	}

	@Test
	public void counselorDeniesWithAReason() throws Exception {
		signIn("demo-token-2", "2", 1);
		AppointmentDetailsActivity details = details("502");
		tapLink(details.webView, "change_teacher_appoint_status?id=502&status=denied");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		CancelReasonActivity reason = (CancelReasonActivity) follow(details);
		// The status link's value arrives on the reason screen unchanged, as the status field.
		assertEquals("denied", reason.status);
		reason.reasonInput.setText("时间冲突");
		reason.findViewById(R.id.btn_right).performClick();
		follow(reason);
		// A fresh details screen is built because the server, not the old page, holds the denied
		// status.
		assertTrue(page(details("502").webView).contains("已拒绝"));
	}

	@Test
	public void cancellingWhatCannotBeCancelledKeepsTheReasonScreen() throws Exception {
		// Completed 504 cannot be cancelled, so the server refuses and the reason screen must stay
		// open with the user's text.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelReasonActivity.class)
				.putExtra("appointmentId", "504").putExtra("status", "cancel");
		CancelReasonActivity reason = Robolectric.buildActivity(CancelReasonActivity.class, intent).setup().get();
		reason.reasonInput.setText("不想去了");
		reason.findViewById(R.id.btn_right).performClick();
		waitForToast("当前状态不能进行该操作");
		assertFalse(reason.isFinishing());
	}

	// ---- 41 rate ----

	@Test
	public void ratingAFinishedAppointment() throws Exception {
		AppointmentManagerItem done = row(openMyAppointments(), "504");
		done.findViewById(R.id.btn_evaluate).performClick();
		EvaluateActivity rate = (EvaluateActivity) follow((Activity) done.getContext());
		// The rating screen shows the counselor's name taken from the row's appointment.
		assertEquals("林老师", text(rate.findViewById(R.id.name), 0));
		rate.findViewById(R.id.btn_ok).performClick();
		// Submitting with no rating chosen is stopped in the app with a toast.
		assertEquals("请选择评价。", ShadowToast.getTextOfLatestToast());

		rate.findViewById(R.id.btn_good).performClick();
		((TextView) rate.findViewById(R.id.evaluate_content)).setText("很有帮助");
		rate.findViewById(R.id.btn_ok).performClick();
		// A successful rating opens the completion screen with the same appointment id.
		EvaluateCompleteActivity complete = (EvaluateCompleteActivity) follow(rate);
		assertEquals("504", complete.getIntent().getStringExtra("appointmentId"));

		// Submitting again from the still open rating screen is refused by the server because 504
		// is already rated.
		rate.findViewById(R.id.btn_ok).performClick();
		waitForToast("已经评价过了");
	}

	@Test
	public void ratingFromTheDetailsPageLoadsTheAppointment() throws Exception {
		AppointmentDetailsActivity details = details("504");
		tapLink(details.webView, "post_appoint_comment");
		// Opened from the details page, the rating screen gets only an id and loads the
		// appointment itself, so the name appears asynchronously.
		final EvaluateActivity rate = (EvaluateActivity) follow(details);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "林老师".equals(text(rate.findViewById(R.id.name), 0));
			}
		});
		assertEquals("面对面咨询", text(rate.findViewById(R.id.method_name), 0));
	}

	// ---- 42 book again ----

	@Test
	public void bookingAgainFromTheListFillsTheFormFromTheLastAppointment() throws Exception {
		// The row already holds the whole appointment, so the form is filled at once, without
		// waiting.
		AppointmentManagerItem done = row(openMyAppointments(), "504");
		done.findViewById(R.id.btn_again).performClick();
		AppointmentFormActivity form = (AppointmentFormActivity) follow((Activity) done.getContext());
		assertEquals("小舟", form.nameInput.getText().toString());
		assertEquals("13800000001", form.phoneInput.getText().toString());
		assertEquals("面对面咨询", form.getSelectedItem().methodName);
		// 504 was booked face to face at quantity one, which gives the total of 500.0.
		assertEquals("500.0", form.totalView.getText().toString());
	}

	@Test
	public void bookingAgainFromTheRatingScreenLoadsTheAppointmentById() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateCompleteActivity.class)
				.putExtra("appointmentId", "504");
		// The completion screen carries only the id, so the form must load the appointment before
		// its method and question are set.
		EvaluateCompleteActivity complete = Robolectric.buildActivity(EvaluateCompleteActivity.class, intent).setup().get();
		complete.findViewById(R.id.btn_again).performClick();
		final AppointmentFormActivity form = (AppointmentFormActivity) follow(complete);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// getSelectedItem stays null until the loaded appointment has selected a method,
				// which makes it the readiness signal.
				return form.getSelectedItem() != null;
			}
		});
		assertEquals("情绪低落，想找人聊聊。", form.questionInput.getText().toString());
	}

	// ---- 43 private chat ----

	@Test
	public void chatFromTheDetailsPageOpensTheConversationAndItsBookButton() throws Exception {
		AppointmentDetailsActivity details = details("503");
		// The chat link starts an intent with no named screen, so followImplicit resolves it
		// through the package manager.
		tapLink(details.webView, "open_chat?user_id=2");
		final MyConversationActivity chat = (MyConversationActivity) followImplicit(details);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The title is set once the conversation has loaded the counselor from the server.
				return "林老师".equals(chat.titleText.getText().toString());
			}
		});
		// A client chatting with a counselor is offered a book button that opens the form for that
		// counselor.
		assertEquals(View.VISIBLE, chat.appointmentButton.getVisibility());
		chat.appointmentButton.performClick();
		AppointmentFormActivity form = (AppointmentFormActivity) follow(chat);
		assertEquals("林老师", text(form.findViewById(R.id.counselor_name), 0));
	}

	@Test
	public void aCounselorCannotBookFromAChat() throws Exception {
		signIn("demo-token-2", "2", 1);
		Intent intent = new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("rong://com.seltevo.yixinli/conversation/private?targetId=1"));
		final MyConversationActivity chat = Robolectric.buildActivity(MyConversationActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The counselor field is filled asynchronously, and the button's check depends on
				// it.
				return chat.counselor != null;
			}
		});
		chat.appointmentButton.performClick();
		assertEquals(chat.getString(R.string.not_support_teacher_appoint_tips), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chat).getNextStartedActivity());
	}

	// ---- 44 message centre ----

	@Test
	public void messageCentreFromMineShowsNoticesAndCounts() throws Exception {
		MainNewActivity main = launchHome();
		// The message centre is reached through the mine tab, whose entry starts an implicit
		// intent.
		main.findViewById(R.id.tab_mine).performClick();
		main.findViewById(R.id.mine_message).performClick();
		MyConversationListActivity centre = (MyConversationListActivity) followImplicit(main);
		ListView list = waitForRows(centre, 1);
		// The comment count reads 2 while the system count is hidden, which the seeded notices
		// give.
		assertEquals("2", text(centre.findViewById(R.id.comment_count), 0));
		assertEquals(View.GONE, centre.findViewById(R.id.system_count).getVisibility());

		// getView with the first data position builds that row, and clicking it opens the details
		// of appointment 503.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		Intent details = shadowOf(centre).getNextStartedActivity();
		assertEquals("503", details.getStringExtra("appointmentId"));
	}

	// ---- helpers ----

	private static void signIn(String token, String id, int isTeacher) {
		// Only id and is_teacher are set; the token is what the server uses to tell the two users
		// apart.
		User user = new User();
		user.id = id;
		user.is_teacher = isTeacher;
		AppHelper.login(token, user);
	}

	/** The form as the router opens it for a counselor's make_appoint link. */
	private AppointmentFormActivity openForm() throws Exception {
		MainNewActivity main = launchHome();
		// Counselor 2 is the counselor of every seeded appointment, so forms opened here match the
		// seed data.
		new UrlRouter().routeByUrl(main, "yixinli://make_appoint?user_id=2&entrance=test");
		return (AppointmentFormActivity) follow(main);
	}

	private static void fill(AppointmentFormActivity form, String name, String age, String phone, String question) {
		form.nameInput.setText(name);
		form.ageInput.setText(age);
		// The gender button is clicked rather than set, so the form's own click handling records
		// it.
		form.findViewById(R.id.btn_male).performClick();
		form.phoneInput.setText(phone);
		form.questionInput.setText(question);
	}

	private static MyOrderListActivity openMyAppointments() throws Exception {
		MainNewActivity main = launchHome();
		// The mine tab must be selected first so that its appointment entry can be clicked.
		main.findViewById(R.id.tab_mine).performClick();
		main.findViewById(R.id.mine_appointment).performClick();
		MyOrderListActivity list = (MyOrderListActivity) follow(main);
		// The list is returned only after at least one row has loaded from the server, so callers
		// can read rows at once.
		waitForRows(list, 1);
		return list;
	}

	private static AppointmentDetailsActivity details(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailsActivity.class)
				.putExtra("appointmentId", id);
		// setup drives the screen through create, start and resume, which starts the page load for
		// the given id.
		return Robolectric.buildActivity(AppointmentDetailsActivity.class, intent).setup().get();
	}

	/** The appointment list of the tab on screen, or the message centre's list. */
	private static ListView shownList(Activity screen) throws Exception {
		// The message centre keeps one list; the appointment screen has a list on each tab page.
		if (screen instanceof MyConversationListActivity) {
			return (ListView) screen.findViewById(R.id.message_list);
		}
		ViewPager tabs = (ViewPager) screen.findViewById(R.id.vp_appointment);
		// The adapter's pages are read from its private views field by reflection, and the current
		// item picks the tab on screen; renaming that field makes this throw NoSuchFieldException.
		Field pages = ViewListPagerAdapter.class.getDeclaredField("views");
		pages.setAccessible(true);
		View page = ((List<View>) pages.get(tabs.getAdapter())).get(tabs.getCurrentItem());
		return (ListView) page.findViewById(R.id.lv_appointment);
	}

	private static ListView waitForRows(final Activity screen, final int atLeast) throws Exception {
		return waitFor(new Callable<ListView>() {
			@Override
			public ListView call() throws Exception {
				// shownList is called on each poll, so a tab switch made before the wait is picked
				// up.
				ListView list = shownList(screen);
				// Returning null means not ready yet; the first non-null list is what waitFor
				// hands back.
				return rows(list) >= atLeast ? list : null;
			}
		});
	}

	private static int rows(ListView list) {
		// Headers and footers sit in the same adapter, so an adapter of 6 entries with one header
		// and one footer counts 4 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static ConsultOrder first(ListView list) {
		// The first data item sits right after the headers, which is why the header count is used
		// as the position.
		return (ConsultOrder) list.getAdapter().getItem(list.getHeaderViewsCount());
	}

	/** The row of the appointment in the current tab, as the list's adapter draws it. */
	private static AppointmentManagerItem row(Activity list, String id) throws Exception {
		ListView rows = shownList(list);
		// The scan runs over every adapter entry, and the instanceof check skips headers and
		// footers.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			Object item = rows.getAdapter().getItem(i);
			if (item instanceof ConsultOrder && id.equals(((ConsultOrder) item).id)) {
				// A null convertView makes the adapter build a new row from current data rather
				// than reuse one on screen.
				return (AppointmentManagerItem) rows.getAdapter().getView(i, null, rows);
			}
		}
		// Failing with the id makes a missing row clear in the test report instead of a null
		// pointer later.
		throw new AssertionError("no row " + id);
	}

	private static String text(View parent, int id) {
		// An id of 0 means the parent itself is the text view, as used for tab labels and single
		// views.
		View view = id == 0 ? parent : parent.findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only the latest toast counts, so an earlier toast with the same text would also
				// satisfy the wait.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static android.app.Dialog waitForDialog() throws Exception {
		return waitFor(new Callable<android.app.Dialog>() {
			@Override
			public android.app.Dialog call() {
				// Null until a dialog has been shown, which keeps the wait going.
				return ShadowDialog.getLatestDialog();
			}
		});
	}

	/** Follows an intent that names no screen (the IM kit's rong:// links) the way Android resolves it. */
	private static Activity followImplicit(final Activity from) throws Exception {
		Intent intent = waitFor(new Callable<Intent>() {
			@Override
			public Intent call() {
				// Waits for the screen to start its next activity, since chat links may start one
				// after a server reply.
				return shadowOf(from).getNextStartedActivity();
			}
		});
		// Resolution follows the app's manifest intent filters; if nothing matches, target is null
		// and the next line fails.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> screen = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
		// The resolved screen is built with the very intent, so it sees the same data address.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The HTML the web view's page address gets from the server. */
	private static String page(WebView webView) throws Exception {
		// The last loaded address is fetched again, so the HTML shows the server's current state
		// rather than the state at load time.
		return read(new URL(shadowOf(webView).getLastLoadedUrl()).openStream());
	}

	/** Does what the web view does when a link of its page is tapped: hands it to the page's client. */
	private static void tapLink(WebView webView, String action) throws Exception {
		Matcher links = Pattern.compile("href=\"(yixinli://[^\"]*)\"").matcher(page(webView));
		while (links.find()) {
			// HTML escapes ampersands, so "id=502&amp;status=accept" becomes
			// "id=502&status=accept" before matching and before reaching the client.
			String link = links.group(1).replace("&amp;", "&");
			// A prefix match lets callers give just the action, such as open_appoint_pay, without
			// the full query; the first match wins.
			if (link.startsWith("yixinli://" + action)) {
				// The client receives the link as the web view would pass it, so the app's routing
				// runs without a real tap.
				shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
				return;
			}
		}
		throw new AssertionError("no link " + action);
	}

	/** A call to the server made by the other party's app. */
	private void post(String method, String query) throws Exception {
		// The response is read to its end so the server has finished the change before the test
		// continues; its content is discarded.
		read(new URL(server.base() + "/api/" + method + "?" + query).openStream());
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Bytes are collected before decoding, so a UTF-8 character split across two reads is
		// still decoded correctly.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// Decoding as UTF-8 keeps the Chinese status texts comparable with the strings the tests
		// expect.
		return out.toString("UTF-8");
	}
}
