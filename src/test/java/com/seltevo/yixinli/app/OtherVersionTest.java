/*
 * Robolectric tests walk the paid and free test flows, search, the mine fragment, expert Q&A and
 * label selection against a stub server started fresh for each test. Screens are opened directly
 * with an explicit intent through open(), and fragments with no screen of their own are placed in
 * a plain FragmentActivity by host(). Results are awaited with ProgramHost.waitFor, and follow()
 * opens the screen a click started. later() advances the main looper's clock for delayed posts.
 * get() fetches server pages over HTTP, so the server's state can be checked apart from what the
 * screens show.
 */
package com.seltevo.yixinli.app;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kennyc.view.MultiStateView;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.PushWaitingActivity;
import com.seltevo.yixinli.activity.TestIntroductionActivity;
import com.seltevo.yixinli.app.activity.ExpertQADetailActivity;
import com.seltevo.yixinli.app.activity.SearchActivity;
import com.seltevo.yixinli.app.activity.SearchResultActivity;
import com.seltevo.yixinli.app.activity.TestDetailActivity;
import com.seltevo.yixinli.app.activity.TestFavsActivity;
import com.seltevo.yixinli.app.activity.test.CepingQuestionActivity;
import com.seltevo.yixinli.app.activity.test.TestCompleteInfoActivity;
import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.app.activity.webview.test.CepingResultWebViewActivity;
import com.seltevo.yixinli.app.fragment.SelectLabelFragment;
import com.seltevo.yixinli.app.fragment.mine.MineNewFragment;
import com.seltevo.yixinli.app.fragment.test.TestFavListFragment;
import com.seltevo.yixinli.app.fragment.search.SearchResultFragment;
import com.seltevo.yixinli.app.fragment.test.TestHomeFragment;
import com.seltevo.yixinli.app.fragment.test.TestResultFragment;
import com.seltevo.yixinli.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/** The other version's paid tests (P2), search (P3), mine, expert Q&A and labels (P4), opened as the host would. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {

	/**
	 * Stopped in teardown and, in one test, earlier on purpose to make a request fail.
	 */
	private StubServer server;

	/** A fresh server per test, as the tests store favourites, answers, results and questions. */
	@Before
	public void startServer() throws Exception {
		// Each test gets a new server with its seeded data.
		server = ProgramHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The token and id vary per test: user 2 holds a stored test result and user 1 does not.
	 */
	private static void login(String token, String id) {
		User user = new User();
		user.id = id;
		user.nickname = "小舟";
		AppHelper.login(token, user);
	}

	/**
	 * setup() drives the screen to resumed, so its first requests are already under way on return.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Names the screen explicitly under the fixed application package.
	 */
	private static Intent intent(Class<?> screen) {
		return new Intent().setClassName("com.seltevo.yixinli", screen.getName());
	}

	/** A fragment that no host names, in a plain FragmentActivity started with the intent. */
	private static <T extends Fragment> T host(T fragment, Intent intent) {
		FragmentActivity activity = open(FragmentActivity.class, intent);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The page a web view was given as text through a base-URL load, which keeps it whole. Text
	 * passed to loadData with no encoding is read as a URL instead and is cut at the first "#",
	 * as in the pages' style colours, so it counts as nothing shown.
	 */
	private static String shownHtml(Activity activity, int id) {
		// Returns "" when no base-URL load happened, so the contains() checks fail instead of
		// throwing.
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL();
		return page == null ? "" : page.data;
	}

	/** Runs what the main thread has due within the next ms milliseconds. */
	private static void later(long ms) {
		// Advances the main looper's clock by ms and runs every task that falls due, such as the
		// delayed steps of the test flow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The "\\A" delimiter makes next() return the whole body at once. The stream closes with the
	 * scanner, and an empty body throws NoSuchElementException.
	 */
	private String get(String path) throws Exception {
		try (Scanner in = new Scanner(new URL(server.base() + path).openStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	// ---- P2 paid tests ----

	@Test
	public void paidTestStaysUnpaid() throws Exception {
		// Test 301 is paid and user 1 has not paid for it, so the button keeps the buy label.
		login("demo-token-1", "1");
		TestDetailActivity detail = open(TestDetailActivity.class, intent(TestDetailActivity.class).putExtra("testId", "301"));
		waitFor(() -> "职业性格深度测评".equals(text(detail, R.id.tv_test_sub_title)));
		assertEquals("19.90", text(detail, R.id.tv_discount_price));
		waitFor(() -> detail.getString(R.string.test_detail_buy).equals(text(detail, R.id.tv_buy)));

		detail.findViewById(R.id.tv_buy).performClick();
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(BaseWebViewActivity.class.getName(), pay.getComponent().getClassName());
		// endsWith leaves out the server's base, which differs per run.
		assertTrue(pay.getStringExtra("EXTRA_URL").endsWith("/v2/test-pay?test_id=301"));
		assertTrue(get("/v2/test-pay?test_id=301").contains("未支付"));

		// the questions of a test not paid for are refused
		CepingQuestionActivity questions = open(CepingQuestionActivity.class, intent(CepingQuestionActivity.class)
				.putExtra(CepingQuestionActivity.EXTRA_TEST_ID, "301"));
		// The sleep gives the refused question request time to come back before the state is read.
		// The view must still be loading, because the refusal brings no content.
		Thread.sleep(500);
		waitFor(() -> true);
		assertEquals(MultiStateView.VIEW_STATE_LOADING, ((MultiStateView) questions.findViewById(R.id.msv_view)).getViewState());
	}

	@Test
	public void freeTestRunsFromDetailThroughGenderAndInstructionsToTheReport() throws Exception {
		login("demo-token-1", "1");
		TestDetailActivity detail = open(TestDetailActivity.class, intent(TestDetailActivity.class).putExtra("testId", "201"));
		// For free test 201 the button turns to the go-to-test label, and the detail's web view
		// shows the explanation text.
		waitFor(() -> detail.getString(R.string.test_detail_go_to_test).equals(text(detail, R.id.tv_buy)));
		assertTrue(shownHtml(detail, R.id.wv_why_do_test_answer).contains("依恋类型影响我们亲近他人的方式"));
		detail.findViewById(R.id.tv_buy).performClick();

		Activity gender = follow(detail);
		assertTrue(gender instanceof TestCompleteInfoActivity);
		waitFor(() -> "你的依恋类型是哪一种？".equals(text(gender, R.id.tv_test_title)));
		// Choosing "boy" starts the next screen only after a delay, which later(500) lets run.
		gender.findViewById(R.id.ll_boy).performClick();
		later(500);

		Activity instructions = follow(gender);
		waitFor(() -> "你的依恋类型是哪一种？".equals(text(instructions, R.id.tv_title)));
		assertTrue(shownHtml(instructions, R.id.wv_test_instructions_content).contains("依恋类型影响我们亲近他人的方式"));
		instructions.findViewById(R.id.tv_go).performClick();

		final Activity questions = follow(instructions);
		final LinearLayout choices = (LinearLayout) questions.findViewById(R.id.ll_choices_layout);
		// Answers three questions, each with its first choice. Worked example: pass i=1 waits for
		// index "0" and pass i=3 waits for "2", since the index shown is zero-based. The real
		// sleep lets the question settle before the click, and later(200) runs the delayed move to
		// the next question.
		for (int i = 1; i <= 3; i++) {
			final String index = String.valueOf(i - 1);
			waitFor(() -> choices.getChildCount() > 0 && index.equals(text(questions, R.id.tv_question_index)));
			Thread.sleep(350);
			choices.getChildAt(0).performClick();
			later(200);
		}
		// The result button is pressed only once it is visible and the screen's testModel field,
		// read by reflection, is set.
		waitFor(() -> questions.findViewById(R.id.btn_result).getVisibility() == View.VISIBLE
				&& ReflectionHelpers.getField(questions, "testModel") != null);
		questions.findViewById(R.id.btn_result).performClick();

		// waitFor returns the first non-null intent, the report screen's start.
		Intent report = waitFor(() -> shadowOf(questions).getNextStartedActivity());
		assertEquals(CepingResultWebViewActivity.class.getName(), report.getComponent().getClassName());
		String page = report.getStringExtra("EXTRA_URL");
		// Cutting the base off the report URL lets get() reuse it. The page must name the result
		// computed from the answers.
		assertTrue(get(page.substring(server.base().length())).contains("安全型依恋"));
	}

	@Test
	public void favouriteFromTheDetailShowsInTheFavourites() throws Exception {
		login("demo-token-1", "1");
		TestDetailActivity detail = open(TestDetailActivity.class, intent(TestDetailActivity.class).putExtra("testId", "201"));
		final View fav = detail.findViewById(R.id.tv_test_detail_fav);
		waitFor(() -> "你的依恋类型是哪一种？".equals(text(detail, R.id.tv_test_sub_title)));
		assertFalse(fav.isSelected());
		detail.findViewById(R.id.ll_test_detail_fav).performClick();
		// The favourite icon must start unselected and become selected once the server has taken
		// the favourite.
		waitFor(fav::isSelected);

		TestFavsActivity favs = open(TestFavsActivity.class, intent(TestFavsActivity.class));
		final ListView list = ((TestFavListFragment) favs.getSupportFragmentManager().getFragments().get(0)).getListView();
		// the two favourites (201 and the seeded 302), the separator, then the paid test not among them
		waitFor(() -> list.getAdapter().getCount() == 4);
	}

	@Test
	public void testHomeListsTheTestsAndOpensPaidOnesInTheDetailAndFreeOnesInTheIntroduction() throws Exception {
		// Hosted with an empty intent. The count of 5 includes the header, so position 1 is test
		// 302 (paid, opens the detail) and position 3 is 202 (free, opens the introduction).
		TestHomeFragment home = host(new TestHomeFragment(), new Intent());
		final ListView list = home.getContentListView();
		// header + 302, 301 (paid), 202, 201 (free), newest first
		waitFor(() -> list.getAdapter().getCount() == 5);
		View recommend = list.findViewById(R.id.ll_tuijian_layout);
		waitFor(() -> recommend.getVisibility() == View.VISIBLE);

		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(TestDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("302", detail.getStringExtra("testId"));
		list.performItemClick(null, 3, 0);
		assertEquals(TestIntroductionActivity.class.getName(),
				shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resultShowsTheUsersLatestResultOrAsksToTestAgain() throws Exception {
		login("demo-token-2", "2");
		// User 2's stored result for test 201 must appear as the list header.
		final TestResultFragment result = host(TestResultFragment.newInstance("201", null), new Intent());
		// the result is a header of the list, added once it has loaded
		waitFor(() -> result.getListView().getHeaderViewsCount() > 0);
		assertEquals("安全型依恋", ((TextView) result.getView().findViewById(R.id.test_result)).getText().toString());

		// user 1 has not taken the test
		login("demo-token-1", "1");
		host(TestResultFragment.newInstance("201", null), new Intent());
		// For user 1, who has no result, the fragment shows a dialog instead.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	// ---- P3 search ----

	@Test
	public void searchShowsHotTagsThenResultsAndMoreOfOneKind() throws Exception {
		SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
		final RecyclerView hotTags = (RecyclerView) search.findViewById(R.id.rv_hot_tags);
		// Four hot tags come from the server before anything is typed.
		waitFor(() -> hotTags.getAdapter().getItemCount() == 4);

		EditText input = (EditText) search.findViewById(R.id.et_input_word);
		input.setText("情绪");
		// The keyboard's search action submits the word without a button press.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final View results = search.findViewById(R.id.layout_search_result);
		waitFor(() -> results.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, search.findViewById(R.id.layout_result_topic).getVisibility());

		search.findViewById(R.id.tv_look_more_topic).performClick();
		SearchResultActivity more = (SearchResultActivity) follow(search);
		final ListView list = ((SearchResultFragment) more.getSupportFragmentManager().getFragments().get(0)).getContentListView();
		// "More" for topics opens the result screen, whose list holds the single matching topic.
		waitFor(() -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void searchWithNoMatchShowsNoResults() throws Exception {
		SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
		EditText input = (EditText) search.findViewById(R.id.et_input_word);
		input.setText("没有这个词");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final View results = search.findViewById(R.id.layout_search_result);
		waitFor(() -> results.getVisibility() == View.VISIBLE);
		// For a word with no match, the result area still shows, with the topic and article
		// sections gone.
		assertEquals(View.GONE, search.findViewById(R.id.layout_result_topic).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.layout_result_article).getVisibility());
	}

	// ---- P4 mine, expert Q&A, labels ----

	@Test
	public void mineShowsTheSignedInUserOrTheSignInHeader() throws Exception {
		// The first fragment is built before login and shows the logged-out header. The second,
		// built after login, shows the nickname.
		MineNewFragment signedOut = host(new MineNewFragment(), new Intent());
		assertEquals(View.VISIBLE, signedOut.getView().findViewById(R.id.rly_person_logout).getVisibility());

		login("demo-token-1", "1");
		MineNewFragment mine = host(new MineNewFragment(), new Intent());
		assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.rly_person_login).getVisibility());
		assertEquals("小舟", ((TextView) mine.getView().findViewById(R.id.tv_login_nickname)).getText().toString());
	}

	@Test
	public void expertAnswerShowsAndIsLikedOnce() throws Exception {
		login("demo-token-1", "1");
		ExpertQADetailActivity detail = open(ExpertQADetailActivity.class, intent(ExpertQADetailActivity.class).putExtra("id", "501"));
		waitFor(() -> "林老师".equals(text(detail, R.id.tv_expert_name)));
		// The first like raises the count from 6 to 7. A second one only brings a toast and leaves
		// 7.
		assertEquals("6", text(detail, R.id.tv_support_count));

		detail.findViewById(R.id.tv_support_count).performClick();
		waitFor(() -> "7".equals(text(detail, R.id.tv_support_count)));
		detail.findViewById(R.id.tv_support_count).performClick();
		waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("7", text(detail, R.id.tv_support_count));
	}

	@Test
	public void anAnswerThatCannotBeSentSaysSo() throws Exception {
		login("demo-token-1", "1");
		ExpertQADetailActivity detail = open(ExpertQADetailActivity.class, intent(ExpertQADetailActivity.class).putExtra("id", "501"));
		waitFor(() -> "林老师".equals(text(detail, R.id.tv_expert_name)));
		// Stopping the server before sending makes the answer request fail, which must bring the
		// network error toast.
		server.stop();
		detail.findViewById(R.id.tv_click_answer).performClick();
		Dialog answer = ShadowDialog.getLatestDialog();
		((EditText) answer.findViewById(R.id.comment_et)).setText("先试着规律作息。");
		answer.findViewById(R.id.btn_done).performClick();
		waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theAskersAvatarOpensTheirPage() throws Exception {
		ExpertQADetailActivity detail = open(ExpertQADetailActivity.class, intent(ExpertQADetailActivity.class).putExtra("id", "501"));
		waitFor(() -> "林老师".equals(text(detail, R.id.tv_expert_name)));
		detail.findViewById(R.id.iv_avatar).performClick();
		// The asker's avatar opens a screen whose intent carries the asker's id "1".
		assertEquals("1", follow(detail).getIntent().getStringExtra("id"));
	}

	@Test
	public void labelsPostTheQuestionWithTheChosenTags() throws Exception {
		login("demo-token-1", "1");
		// The title and description reach the fragment as extras of its host activity's intent.
		SelectLabelFragment labels = host(new SelectLabelFragment(), new Intent()
				.putExtra("EXTRA_TITLE", "失眠").putExtra("EXTRA_DESC", "最近总是睡不着，怎么办？"));
		final TagFlowLayout tags = (TagFlowLayout) labels.getView().findViewById(R.id.tags_layout);
		waitFor(() -> tags.getChildCount() == 4);

		labels.getView().findViewById(R.id.tv_done).performClick();
		// Done with no tag chosen is refused at once with a toast, before any request.
		assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());

		// Choosing the third tag and pressing done posts the question and opens the waiting
		// screen. The test then reads question 504 from the server and expects the chosen tag.
		tags.getChildAt(2).performClick();
		labels.getView().findViewById(R.id.tv_done).performClick();
		Intent next = waitFor(() -> shadowOf(labels.getActivity()).getNextStartedActivity());
		assertEquals(PushWaitingActivity.class.getName(), next.getComponent().getClassName());
		JSONObject posted = JSON.parseObject(get("/app/expertQuestionDetail?question_id=504")).getJSONObject("data");
		assertEquals("情绪", posted.getJSONObject("question").getString("tags"));
	}
}
