/*
 * Drives the app's listening, consultation and withdrawal screens under Robolectric against a
 * StubServer that is started before each test and stopped after it. signIn logs in by calling the
 * server's token endpoint directly and storing the session through AppHelper. Screens are opened
 * with ProgramHost's launch, launchHome or follow. Each WebView page is read by fetching the URL
 * it last loaded over HTTP, and is driven by handing extracted links to the WebView's client or
 * posting extracted forms back to the server. List rows are found by matching adapter items on
 * their id, and asynchronous outcomes such as toast text, dialog state or view visibility are
 * awaited through waitFor.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.launchHome;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.component.page.ExpertHomeActivity;
import com.seltevo.yixinli.model.Appointment;
import com.seltevo.yixinli.model.AppointmentSummary;
import com.seltevo.yixinli.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jobs 45-52: the listening service (home, order, pay, follow, buy again, rate), the counselor's
 * order and consultation pages, and income with withdrawal. The H5 pages are fetched from the
 * stand-in server at the address the screen's WebView loaded; a tap on a link is handed to the
 * screen's WebViewClient, and a form is posted as the WebView would post it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningJobsTest {

	/**
	 * Set in startServer before each test; signIn, submit and the direct API calls build their
	 * URLs from its base().
	 */
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = ProgramHost.startServer();
		// The setPaid calls seed the qingting_orders records with ids 1 and 2 with 1 and id 3 with
		// 0 before each test, and the tests below look up rows by these ids.
		ProgramHost.setPaid(server, "qingting_orders", 1, "1", "2");
		ProgramHost.setPaid(server, "qingting_orders", 0, "3");
	}

	@After
	public void stopServer() {
		// Stopped after every test so the next startServer can bring up its own server.
		server.stop();
	}

	@Test
	public void job45_homeStartsAnOrderThatTheListShowsUnpaid() throws Exception {
		// The session is stored before the home screen launches, so the screen reads a signed-in
		// user from the start.
		signIn("13800000001", "123456");
		MainNewActivity main = launchHome();
		main.findViewById(R.id.btn_listen).performClick();
		ConfideHomeActivity home = (ConfideHomeActivity) follow(main);

		// The pay screen opens only because the link goes through the WebView client's
		// shouldOverrideUrlLoading, and follow returns the activity that tap started.
		tap(home.webView, link(page(home.webView), "yixinli://open_qt_pay"));
		ConfidePayActivity pay = (ConfidePayActivity) follow(home);
		// The returned HTML is the server's answer to the post, so the price and payment-link
		// checks test the server's confirmation page and not the WebView's state.
		String paying = submit(page(pay.webView), "package=1");
		assertTrue(paying.contains("倾诉15分钟 ¥19.90"));
		assertNotNull(link(paying, "yixinli://process_payment?payway=alipay"));

		home.findViewById(R.id.btn_right).performClick();
		MyOrderListActivity orders = (MyOrderListActivity) follow(home);
		// row() keeps polling until the listening list's adapter holds an item with id 7, so this
		// line waits for the list to finish loading.
		View row = row(orders.confidePage.findViewById(R.id.listen_list_view), "7");
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_pay).getVisibility());
	}

	@Test
	public void job45_signedOutVisitorIsSentToLogin() throws Exception {
		ConfideHomeActivity home = launch(ConfideHomeActivity.class);
		// Signed out, the home page must offer no pay link, only the login link tapped next.
		assertNull(link(page(home.webView), "yixinli://open_qt_pay"));
		tap(home.webView, link(page(home.webView), "yixinli://open_user_login"));
		assertTrue(follow(home) instanceof LoginActivity);
		// The header button also sends a signed-out visitor to login instead of to the order list.
		home.findViewById(R.id.btn_right).performClick();
		assertTrue(follow(home) instanceof LoginActivity);
	}

	@Test
	public void job46_payingLeavesTheOrderUnpaid() throws Exception {
		signIn("13800000001", "123456");
		MyOrderListActivity orders = confideList();
		row(orders.confidePage.findViewById(R.id.listen_list_view), "5").findViewById(R.id.btn_pay).performClick();
		ConfidePayActivity pay = (ConfidePayActivity) follow(orders);

		// Payment is expected to fail here; the checks after the toast confirm that no screen was
		// started, that MyApplication's serverUrl is still null and that the page still offers the
		// payment link.
		tap(pay.webView, link(page(pay.webView), "yixinli://process_payment"));
		toast("支付失败");
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertNull(MyApplication.getInstance().serverUrl);
		assertNotNull(link(page(pay.webView), "yixinli://process_payment"));
	}

	@Test
	public void job47_clientFollowsASessionToItsEnd() throws Exception {
		signIn("13800000001", "123456");
		MyOrderListActivity orders = confideList();
		// The later checks observe this exact View, which row() built apart from the ListView, so
		// they pass only if the click handlers update the row they were attached to.
		View row = row(orders.confidePage.findViewById(R.id.listen_list_view), "3");

		row.findViewById(R.id.btn_continue_listen).performClick();
		ConfideDetailsActivity details = (ConfideDetailsActivity) follow(orders);
		String detail = page(details.webView);
		assertTrue(detail.contains("林老师"));
		assertTrue(detail.contains("剩余30分钟"));

		row.findViewById(R.id.btn_complete_listen).performClick();
		// Completion is confirmed through the dialog's OK button, and only after that does the row
		// switch to showing the rate button.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitFor(() -> row.findViewById(R.id.btn_evaluate).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, row.findViewById(R.id.btn_complete_listen).getVisibility());
	}

	@Test
	public void job47_listenerCallsTheClientThroughThePhoneBridge() throws Exception {
		// Signed in as the second account, which sees order 3 from the listener's side with a call
		// button.
		signIn("13800000002", "654321");
		MyOrderListActivity orders = confideList();
		View row = row(orders.confidePage.findViewById(R.id.listen_list_view), "3");

		row.findViewById(R.id.btn_call_user).performClick();
		toast(orders.getString(R.string.calling_end));
		// Once the call ends, the loading dialog must already be dismissed.
		assertTrue(!orders.loadingDialog.isShowing());
	}

	@Test
	public void job48_buyingAgainOpensThePayPageForTheSameListener() throws Exception {
		signIn("13800000001", "123456");
		MyOrderListActivity orders = confideList();
		row(orders.confidePage.findViewById(R.id.listen_list_view), "1").findViewById(R.id.btn_buy_again).performClick();
		ConfidePayActivity pay = (ConfidePayActivity) follow(orders);

		String form = page(pay.webView);
		assertTrue(form.contains("倾听者：林老师"));
		// The same kind of form is posted with package=2, and the confirmation must name the
		// longer package and carry a payment link.
		String paying = submit(form, "package=2");
		assertTrue(paying.contains("倾诉30分钟 ¥35.00"));
		assertNotNull(link(paying, "yixinli://process_payment"));
	}

	@Test
	public void job48_buyingAgainFromAListenerWhoIsOffShowsTheServersMessage() throws Exception {
		signIn("13800000001", "123456");
		MyOrderListActivity orders = confideList();
		row(orders.confidePage.findViewById(R.id.listen_list_view), "2").findViewById(R.id.btn_buy_again).performClick();

		// Polls the method reference until the dialog shows; text() then gathers every TextView in
		// it so the server's refusal message can be found wherever the layout puts it.
		waitFor(orders.loadingDialog::isShowing);
		assertTrue(text(orders.loadingDialog).contains("该倾听者暂不接单"));
		// No activity was started, so the refusal keeps the user on the order list.
		assertNull(shadowOf(orders).getNextStartedActivity());
	}

	@Test
	public void job49_ratingShowsInTheList() throws Exception {
		signIn("13800000001", "123456");
		MyOrderListActivity orders = confideList();
		row(orders.confidePage.findViewById(R.id.listen_list_view), "2").findViewById(R.id.btn_evaluate).performClick();
		ConfideEvaluateActivity rate = (ConfideEvaluateActivity) follow(orders);

		String done = submit(page(rate.webView), "grade=3&content=谢谢");
		tap(rate.webView, link(done, "yixinli://open_my_qt_list"));
		// follow(rate) returns a new order list instance, so the rating is read from a freshly
		// loaded list and not from the old rows.
		MyOrderListActivity after = (MyOrderListActivity) follow(rate);
		View row = row(after.confidePage.findViewById(R.id.listen_list_view), "2");
		assertEquals(View.VISIBLE, row.findViewById(R.id.evaluate_layout).getVisibility());
		assertEquals("非常满意", ((TextView) row.findViewById(R.id.evaluate_content)).getText().toString());
	}

	@Test
	public void job50_counselorStopsTakingOrdersAndSeesItOnOwnPage() throws Exception {
		signIn("13800000002", "654321");
		// cooperationPage switches to the third tab, whose content then loads asynchronously.
		View page = cooperationPage(launch(MyOrderListActivity.class));
		TextView toggle = page.findViewById(R.id.tv_handle_order);
		// the page asks for the status twice (built, then shown): both answers are in before the tap
		waitFor(() -> "停止接单".equals(toggle.getText().toString()) && noRequestRunning());

		// Tapping the toggle flips the status, and the toggle text changing confirms the server
		// accepted it.
		page.findViewById(R.id.rl_handle_order).performClick();
		waitFor(() -> "开始接单".equals(toggle.getText().toString()));
		page.findViewById(R.id.rl_expert).performClick();
		// The page's context is the hosting activity, cast so that follow can read what it
		// started.
		ExpertHomeActivity expert = (ExpertHomeActivity) follow((Activity) page.getContext());
		String own = page(expert.findViewById(R.id.web_view));
		assertTrue(own.contains("林老师"));
		assertTrue(own.contains("暂停接单"));
	}

	@Test
	public void job50_counselorWithoutCooperationSeesItIsNotOpened() throws Exception {
		// The third account has no cooperation consultation, so the page must show its blank state
		// instead of the content area.
		signIn("13800000003", "abc123");
		View page = cooperationPage(launch(MyOrderListActivity.class));
		View blank = page.findViewById(R.id.layout_blank_no_order);
		TextView main = blank.findViewById(R.id.tv_disc_main);
		waitFor(() -> "您还没有开通合作咨询".equals(main.getText().toString()));
		assertEquals(View.VISIBLE, blank.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.rl_content).getVisibility());
	}

	@Test
	public void job51_counselorCallsTheClientAndCompletesTheConsultation() throws Exception {
		signIn("13800000002", "654321");
		MyOrderListActivity orders = launch(MyOrderListActivity.class);
		View row = row(cooperationPage(orders).findViewById(R.id.lv_cooperation_order), "1");

		row.findViewById(R.id.btn_call_user).performClick();
		toast(orders.getString(R.string.calling_end));

		row.findViewById(R.id.btn_complete).performClick();
		// The confirmation is clicked on the activity's loadingDialog, which this flow uses as the
		// confirm dialog.
		orders.loadingDialog.findViewById(R.id.btn_right).performClick();
		toast("已提交，等待用户确认完成");
		assertEquals(orders.getString(R.string.waiting_comfirm), ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.btn_complete).getVisibility());
	}

	@Test
	public void job51_completingAConsultationNoLongerInServiceKeepsItAndSaysWhy() throws Exception {
		signIn("13800000002", "654321");
		MyOrderListActivity orders = launch(MyOrderListActivity.class);
		View row = row(cooperationPage(orders).findViewById(R.id.lv_cooperation_order), "1");
		// Completes consultation 1 on the server first, so the app's own completion request below
		// finds it no longer in service.
		fetch(server.base() + "/api/completeServer", "token=" + AppHelper.getToken() + "&id=1");

		row.findViewById(R.id.btn_complete).performClick();
		orders.loadingDialog.findViewById(R.id.btn_right).performClick();
		toast("该订单不在服务中");
		// After the refusal the complete button stays visible, so the row keeps its state.
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_complete).getVisibility());
	}

	@Test
	public void job52_counselorSetsUpWithdrawalAndWithdraws() throws Exception {
		signIn("13800000002", "654321");
		MainNewActivity main = launchHome();
		main.findViewById(R.id.tab_mine).performClick();
		// The balance entry on the mine tab is visible for this account.
		assertEquals(View.VISIBLE, main.findViewById(R.id.mine_balance).getVisibility());
		main.findViewById(R.id.mine_balance).performClick();
		MyBalanceActivity balance = (MyBalanceActivity) follow(main);
		assertTrue(page(balance.webView).contains("¥200.00"));

		tap(balance.webView, link(page(balance.webView), "yixinli://open_init_withdraw"));
		WithdrawSettingActivity setting = (WithdrawSettingActivity) follow(balance);
		String saved = submit(page(setting.webView), "account=lin@example.com&name=林一");
		tap(setting.webView, link(saved, "yixinli://open_process_withdraw"));
		WithdrawActivity withdraw = (WithdrawActivity) follow(setting);
		String done = submit(page(withdraw.webView), "amount=100");
		tap(withdraw.webView, link(done, "yixinli://open_my_balance"));

		// follow(withdraw) yields the balance screen the final link opened, whose page must show
		// the reduced balance and the saved account.
		String after = page(((MyBalanceActivity) follow(withdraw)).webView);
		assertTrue(after.contains("¥100.00"));
		assertTrue(after.contains("lin@example.com"));
	}

	@Test
	public void job52_withdrawalNeedsAnAccountAndAtMostTheBalance() throws Exception {
		signIn("13800000002", "654321");
		WithdrawActivity withdraw = launch(WithdrawActivity.class);
		// Without a saved account, the withdraw page links to the setup page instead of offering
		// the withdrawal.
		tap(withdraw.webView, link(page(withdraw.webView), "yixinli://open_init_withdraw"));
		WithdrawSettingActivity setting = (WithdrawSettingActivity) follow(withdraw);

		// An empty account value is posted as "account=" and must come back with the server's
		// validation message.
		assertTrue(submit(page(setting.webView), "account=&name=林一").contains("请填写支付宝账号和真实姓名"));
		submit(page(setting.webView), "account=lin@example.com&name=林一");
		// A new WithdrawActivity is launched after saving, so its page reflects the account now on
		// file.
		String form = page(launch(WithdrawActivity.class).webView);
		assertTrue(submit(form, "amount=300").contains("余额不足"));
		// The balance page still shows the original amount, so the over-balance request changed
		// nothing.
		assertTrue(page(launch(MyBalanceActivity.class).webView).contains("¥200.00"));
	}

	// ---- helpers ----

	/** Logs in through the server's getToken, as the login screen does, and keeps the session. */
	private void signIn(String account, String password) throws Exception {
		// Credentials are posted as a form whose values encodeValues URL-encodes; the reply's data
		// object is bound to User before it is stored with the token.
		JSONObject reply = JSON.parseObject(fetch(server.base() + "/api/getToken", "account=" + account + "&password=" + password));
		AppHelper.login(reply.getString("token"), reply.getObject("data", User.class));
	}

	/** The order list on its listening tab, as the listening home's header opens it. */
	private static MyOrderListActivity confideList() {
		// setup() takes the activity through create, start and resume, so the list is already
		// requesting its data when it is returned.
		Intent intent = new Intent(MyApplication.getInstance(), MyOrderListActivity.class).putExtra("isInitConfide", true);
		return Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
	}

	private static View cooperationPage(MyOrderListActivity orders) {
		// The third tab must be visible, so a test fails here if the signed-in account's order
		// list hides it.
		View tab = orders.findViewById(R.id.rb_3);
		assertEquals(View.VISIBLE, tab.getVisibility());
		tab.performClick();
		// Returns the page field right after the click; callers wait for its content themselves.
		return orders.cooperationPage;
	}

	/** The row the list's adapter builds for the order or consultation with this id, once loaded. */
	private static View row(View list, String id) throws Exception {
		// The lambda returns null until an item with the id is present, and waitFor's result is
		// the matching row.
		return waitFor(() -> {
			ListAdapter adapter = ((ListView) list).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				Object item = adapter.getItem(i);
				// && binds tighter than ||, so each instanceof check is paired with its own id
				// comparison; for example, an Appointment whose id is "3" matches a lookup for
				// "3".
				if (item instanceof Appointment && id.equals(((Appointment) item).id)
						|| item instanceof AppointmentSummary && id.equals(((AppointmentSummary) item).id)) {
					// A null convertView makes the adapter inflate a new row that is not one of
					// the ListView's own children.
					return adapter.getView(i, null, (ListView) list);
				}
			}
			return null;
		});
	}

	/** No request of the app's client is out, so every answer already waits on the main looper. */
	private static boolean noRequestRunning() {
		// Reads ApiClient's private static client by reflection; an active count of 0 means no
		// pool thread is still running a request.
		AsyncHttpClient client = ReflectionHelpers.getStaticField(ApiClient.class, "client");
		return ((ThreadPoolExecutor) client.getThreadPool()).getActiveCount() == 0;
	}

	private static void toast(String text) throws Exception {
		// Only the latest toast is compared, so a matching toast that a later one replaces before
		// a poll is not seen.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(Dialog dialog) {
		StringBuilder text = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (view instanceof TextView) {
			// Every TextView subclass, buttons included, adds its text plus a newline; any other
			// leaf view adds nothing.
			text.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	/** The page the WebView loaded, as the server serves it. */
	private static String page(WebView web) throws Exception {
		// Fails at once if the WebView never loaded a URL, instead of fetching null.
		String url = shadowOf(web).getLastLoadedUrl();
		assertNotNull(url);
		// A null form makes fetch send a plain GET.
		return fetch(url, null);
	}

	/** A tap on a link of the page: the WebView hands it to its client. */
	private static void tap(WebView web, String url) {
		assertNotNull(url);
		// The boolean the client returns is ignored; only the activity it starts, which follow
		// picks up, matters.
		web.getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	/** The first link of the page that starts with prefix, or null. */
	private static String link(String html, String prefix) {
		// The prefix is quoted so characters such as ? and = match literally, and the link runs up
		// to the next double quote.
		Matcher m = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
		// Only the first match is used, and &amp; is turned back into &; for example, ?a=1&amp;b=2
		// becomes ?a=1&b=2.
		return m.find() ? m.group(1).replace("&amp;", "&") : null;
	}

	/** Posts the page's form with these fields, as the WebView does, and returns the page that comes back. */
	private String submit(String html, String fields) throws Exception {
		// Matches only a form written exactly as method="post" followed by action, and fails the
		// test if there is none.
		Matcher m = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(html);
		assertTrue(m.find());
		// The action is appended to the server base, so it must be a root-relative path; for
		// example, /pay?id=5 becomes base() plus /pay?id=5.
		return fetch(server.base() + m.group(1).replace("&amp;", "&"), fields);
	}

	private static String fetch(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// A non-null form turns the request into a POST with an url-encoded body; null leaves it a
		// GET.
		if (form != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(encodeValues(form).getBytes(StandardCharsets.UTF_8));
			}
		}
		// HttpURLConnection throws from getInputStream on an error status, so a failing server
		// reply fails the test rather than returning a body.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			// The body is decoded as UTF-8 so Chinese page text compares correctly with the
			// assertions.
			return new String(body.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	/** a=x&b=y with each value URL-encoded. */
	private static String encodeValues(String form) throws Exception {
		StringBuilder encoded = new StringBuilder();
		// Splitting on & means a value cannot itself contain &; keys are copied as they are.
		for (String pair : form.split("&")) {
			// A pair without = gives eq of -1, so no key is copied and the whole pair is encoded
			// as a value.
			int eq = pair.indexOf('=');
			// Only the value after = is encoded; for example, name=a b becomes name=a+b, and
			// account= stays account=.
			encoded.append(encoded.length() > 0 ? "&" : "").append(pair, 0, eq + 1)
					.append(java.net.URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
		}
		return encoded.toString();
	}
}
