/*
 * Opens screens directly with Robolectric, each with the intent the host would send, and checks
 * what they show and which activity or broadcast they start next. A StubServer started before each
 * test answers the screens' HTTP requests. The cloud-search tables and the location system
 * properties are filled per test and emptied around it, so no test sees another's agencies or
 * location. Asynchronous loads are awaited through ProgramHost.waitFor with a callable that turns
 * true or non-null once the data is there, and follow is called right after a click to get the
 * screen that click opened. Web screens are checked by downloading the URL their WebView last
 * loaded.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.cloud.model.CloudItem;
import com.amap.api.cloud.model.LatLonPoint;
import com.amap.api.cloud.search.CloudSearch;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.model.ActivityNotice;
import com.seltevo.yixinli.model.Agent;
import com.seltevo.yixinli.model.StartAppAdModel;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.url.UrlConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Screens nothing in the program starts, opened as the host would: U6 nearby agencies, U7 message lists, U8 the others. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	/** The cloud table the agency list searches (the placeholder id of ConsultancyListActivity). */
	private static final String TABLE = "YOUR_CLOUD_TABLE_ID";

	/**
	 * Per-test stub server; its base() URL is what the item logos, the ad fetch and the static-map
	 * property point at.
	 */
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		// Each test gets its own server from ProgramHost, and stopServer stops it again.
		server = ProgramHost.startServer();
		// The static-map property is set to the stub server's base URL; unlike the location
		// properties it is not cleared in stopServer, only overwritten by the next test's setup.
		System.setProperty("yixinli.staticmap", server.base());
		// Empties the cloud tables before agency() adds items, so agencies from an earlier test
		// don't show up in this test's search.
		CloudSearch.clearTables();
	}

	@After
	public void stopServer() {
		server.stop();
		// The location properties are cleared after each test, so a test that never calls locateAt
		// runs with no location fix, which withoutALocationFixTheDefaultCentreIsSearched relies
		// on.
		System.clearProperty("amap.location.latitude");
		System.clearProperty("amap.location.longitude");
	}

	// ---- U6 nearby agencies ----

	@Test
	public void nearbyAgenciesAroundTheLocationOpenOneAndDialIt() throws Exception {
		// The fix is about 0.006° latitude and 0.005° longitude from agency 1 and about 0.024° and
		// 0.055° from agency 2, while agency 3 lies some 9.6° latitude away; only the first two
		// are expected, nearest first.
		locateAt(30.2741, 120.1551);
		agency("1", 30.2800, 120.1600, "西湖心理咨询中心", "0571-88880001");
		agency("2", 30.2500, 120.2100, "钱塘心理工作室", "0571-88880002");
		agency("3", 39.9042, 116.4074, "京城心理", "010-66660003");
		final ConsultancyListActivity list = open(ConsultancyListActivity.class, new Intent());
		// Waits for exactly two results, so the far agency turning up as a third would keep the
		// wait going rather than pass.
		waitForAgencies(list, 2);
		assertEquals("西湖心理咨询中心", list.consultancies.get(0).getName());
		assertEquals("钱塘心理工作室", list.consultancies.get(1).getName());

		// The switch button moves from the map to the list view, which the row click below needs
		// visible.
		list.findViewById(R.id.btn_switch).performClick();
		assertEquals(View.VISIBLE, list.listView.getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.map).getVisibility());
		// Adapter positions count the header views, so headers plus one is the second agency row,
		// the one for agency 2.
		int row = list.listView.getHeaderViewsCount() + 1;
		list.listView.performItemClick(null, row, list.listView.getAdapter().getItemId(row));
		ConsultancyActivity agency = (ConsultancyActivity) follow(list);
		assertEquals("钱塘心理工作室", text(agency, R.id.name));
		assertEquals("0571-88880002", text(agency, R.id.phone_no));
		agency.findViewById(R.id.btn_call).performClick();
		// The call button starts an activity whose data is a tel: URI built from the agency's
		// phone field.
		assertEquals("tel:0571-88880002", shadowOf(agency).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutALocationFixTheDefaultCentreIsSearched() throws Exception {
		agency("1", 30.2800, 120.1600, "西湖心理咨询中心", "0571-88880001");
		agency("2", 23.1300, 113.2600, "羊城心理", "020-88880002");
		// With no location properties set, only the agency at 23.13, 113.26 comes back and the one
		// at 30.28, 120.16 does not, so the default centre lies within the search's reach of the
		// former only.
		ConsultancyListActivity list = open(ConsultancyListActivity.class, new Intent());
		waitForAgencies(list, 1);
		assertEquals("羊城心理", list.consultancies.get(0).getName());
	}

	@Test
	public void agenciesComeInPagesOfTen() throws Exception {
		locateAt(30.2741, 120.1551);
		// Twelve agencies spaced 0.001° northwards from the fix, so all are near and 机构12 is the
		// farthest.
		for (int i = 1; i <= 12; i++) {
			agency("" + i, 30.2741 + i * 0.001, 120.1551, "机构" + i, "");
		}
		ConsultancyListActivity list = open(ConsultancyListActivity.class, new Intent());
		// The first page stops at ten of the twelve.
		waitForAgencies(list, 10);
		ListAdapter rows = list.listView.getAdapter();
		// The last adapter row is the load-more footer; its first child is the clickable part
		// whose visibility the test follows.
		View footer = ((ViewGroup) rows.getView(rows.getCount() - 1, null, list.listView)).getChildAt(0);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		// Clicking the footer loads the remaining two, bringing the list to 12, after which
		// nothing is left to load and the footer hides.
		waitForAgencies(list, 12);
		assertEquals("机构12", list.consultancies.get(11).getName());
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void aLongIntroductionFoldsAtFiveLines() throws Exception {
		CloudItem item = item("1", 30.28, 120.16, "西湖心理咨询中心", "0571-88880001");
		// Seven lines, two more than the folded height of five, so the expand button must show.
		item.getCustomfield().put("introduce", "一\n二\n三\n四\n五\n六\n七");
		// The agency is passed in the intent as an Agent extra built from the cloud item, so no
		// search is involved here.
		ConsultancyActivity agency = focused(ConsultancyActivity.class, new Intent().putExtra("consultancy", new Agent(item)));
		TextView introduction = (TextView) agency.findViewById(R.id.introduction);
		View expand = agency.findViewById(R.id.btn_expand);
		assertEquals(View.VISIBLE, expand.getVisibility());
		expand.performClick();
		// Expanding lifts the limit to 100 lines and switches the label to the hide string; a
		// second click folds back to 5.
		assertEquals(100, introduction.getMaxLines());
		assertEquals(agency.getString(R.string.hide), text(agency, R.id.expand_text));
		expand.performClick();
		assertEquals(5, introduction.getMaxLines());

		// The same item with a one-line introduction opens a new screen, where the expand button
		// stays gone.
		item.getCustomfield().put("introduce", "一行介绍");
		agency = focused(ConsultancyActivity.class, new Intent().putExtra("consultancy", new Agent(item)));
		assertEquals(View.GONE, agency.findViewById(R.id.btn_expand).getVisibility());
	}

	// ---- U7 message lists ----

	@Test
	public void messageCentreOpensItsThreeLists() throws Exception {
		// Signed in as user 1, the three lists come back with one, two and one notices.
		signIn("demo-token-1", "1");
		MyConversationListActivity centre = open(MyConversationListActivity.class, new Intent());

		// Each layout of the centre opens one list; follow is called after each click to take the
		// screen that click started.
		centre.findViewById(R.id.common_layout).performClick();
		MyMessageListActivity messages = (MyMessageListActivity) follow(centre);
		assertEquals("[n1]", ids(messages.messages, 1).toString());

		centre.findViewById(R.id.comment_layout).performClick();
		MyCommentMessageListActivity comments = (MyCommentMessageListActivity) follow(centre);
		// Two comment notices, n4 before n3; the first data row after the headers shows a name and
		// a title.
		assertEquals("[n4, n3]", ids(comments.commentList, 2).toString());
		View row = comments.listView.getAdapter().getView(comments.listView.getHeaderViewsCount(), null, comments.listView);
		assertEquals("林老师", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("如何面对分手后的失落", ((TextView) row.findViewById(R.id.title)).getText().toString());

		centre.findViewById(R.id.system_layout).performClick();
		MySystemMessageListActivity system = (MySystemMessageListActivity) follow(centre);
		assertEquals("[n2]", ids(system.messages, 1).toString());
		row = system.listView.getAdapter().getView(system.listView.getHeaderViewsCount(), null, system.listView);
		// System notices show 系统消息 in the name field.
		assertEquals("系统消息", ((TextView) row.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void anEmptyListShowsTheBlankText() throws Exception {
		// As user 2 the comment list comes back empty, so the screen swaps the list for the blank
		// layout.
		signIn("demo-token-2", "2");
		final MyCommentMessageListActivity comments = open(MyCommentMessageListActivity.class, new Intent());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return comments.blankLayout.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, comments.listView.getVisibility());
		assertEquals(comments.getString(R.string.my_message_blank_title), text(comments, R.id.blank_title));
	}

	@Test
	public void aListThatCannotReachTheServerSaysSo() throws Exception {
		signIn("demo-token-1", "1");
		// Stopped before the screen opens, so its first request fails; the wait is on the
		// network_error toast, and no notice may have been added.
		server.stop();
		final MySystemMessageListActivity system = open(MySystemMessageListActivity.class, new Intent());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return system.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertTrue(system.messages.isEmpty());
	}

	// ---- U8 the other screens ----

	@Test
	public void startUpAdCountsDownToTheHome() throws Exception {
		// The ad model comes from the stub server's own ad list, as the app would receive it.
		final AdActivity ad = open(AdActivity.class, new Intent().putExtra(AdActivity.EXTRA_START_APP_AD_MODEL, homeAd()));
		// Waits until the countdown has started the home screen; by then the label reads zero
		// seconds and the ad screen is finishing.
		Intent home = waitFor(new Callable<Intent>() {
			@Override
			public Intent call() {
				return shadowOf(ad).getNextStartedActivity();
			}
		});
		assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("0秒后 跳过", text(ad, R.id.ctv_time));
		assertTrue(ad.isFinishing());
	}

	@Test
	public void tappingTheAdOpensTheHomeAndTheAdsPage() throws Exception {
		StartAppAdModel model = homeAd();
		AdActivity ad = open(AdActivity.class, new Intent().putExtra(AdActivity.EXTRA_START_APP_AD_MODEL, model));
		// A tap on the ad image starts two activities, the ad's web page and the home.
		ad.findViewById(R.id.siv_ad).performClick();
		// the page opens above the home, so it is the later of the two
		Intent page = shadowOf(ad).getNextStartedActivity();
		assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(MainNewActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		// The page URL and title are extras taken from the ad model, so they match what
		// /api/getAdList returned.
		assertEquals(server.base() + "/v2/yi/event-page", page.getStringExtra("EXTRA_URL"));
		assertEquals("春季心理健康周", page.getStringExtra("EXTRA_TITLE"));
		assertTrue(ad.isFinishing());
	}

	@Test
	public void questionPostedScreenLeadsOn() throws Exception {
		// The posted question's id 501 goes in as the id extra.
		AskQuestionSuccessActivity done = open(AskQuestionSuccessActivity.class, new Intent().putExtra("id", "501"));
		done.findViewById(R.id.tv_view_question).performClick();
		Intent mine = shadowOf(done).getNextStartedActivity();
		assertEquals(MyReleaseListActivity.class.getName(), mine.getComponent().getClassName());
		// getIntExtra defaults to 0 here, so 1 shows the list was opened on its second position
		// rather than left unset.
		assertEquals(1, mine.getIntExtra("EXTRA_POSITION", 0));
		done.findViewById(R.id.confide_container).performClick();
		assertEquals(ConfideHomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

		// The consult entry goes home, sends TAB_EXPERT_TEACHER as this test's first broadcast,
		// then closes with RESULT_OK.
		done.findViewById(R.id.consult_container).performClick();
		assertEquals(MainNewActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
		assertEquals("com.seltevo.yixinli.TAB_EXPERT_TEACHER",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
		assertTrue(done.isFinishing());
	}

	@Test
	public void aTestTypeOpensTheTestsOfItsCategory() throws Exception {
		TestTypeActivity types = open(TestTypeActivity.class, new Intent());
		// The character type opens the test list, whose one loaded test has id 202.
		types.findViewById(R.id.type_character).performClick();
		final TestListActivity list = (TestListActivity) follow(types);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.tests.size() == 1;
			}
		});
		assertEquals("202", list.tests.get(0).id);
	}

	@Test
	public void topicPageLoadsAndBackFromTheRootGoesHome() throws Exception {
		// The topic URL is teacherTopicPageUrl with id=301 appended; page() downloads whatever the
		// WebView last loaded, and the body must hold the topic's title.
		TopicActivity topic = open(TopicActivity.class, new Intent().putExtra("url", UrlConstants.teacherTopicPageUrl + "id=301"));
		assertTrue(page((WebView) topic.findViewById(R.id.web_view)).contains("走出情绪低谷"));
		// Back on the WebView's first page, with nothing to go back to, starts the home screen and
		// finishes the topic screen.
		topic.onBackPressed();
		assertEquals(MainNewActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
		assertTrue(topic.isFinishing());
	}

	@Test
	public void expertAnswerDetailShowsTheTopicPage() throws Exception {
		// The detail screen builds its own topic URL from id 301 and shows it through a fragment,
		// which is where webView() looks.
		ExpertAnswerDetailActivity detail = open(ExpertAnswerDetailActivity.class, new Intent().putExtra("id", "301"));
		assertTrue(page(webView(detail)).contains("走出情绪低谷"));
	}

	@Test
	public void courseScreensShowTheirPages() throws Exception {
		assertTrue(page(webView(open(CourseHomeActivity.class, new Intent()))).contains("情绪管理入门"));
		// One episode intent serves both the play and the live screen; each gets course gkk-1 and
		// play id 405.
		Intent episode = new Intent().putExtra(CoursePlayActivity.EXTRA_COURSE_ID, "gkk-1").putExtra(CoursePlayActivity.EXTRA_PLAY_ID, "405");
		String play = page(webView(open(CoursePlayActivity.class, episode)));
		assertTrue(play.contains("<h2>情绪管理第二课：接纳情绪</h2>"));
		// The play page embeds an audio element whose source ends in 405.wav, the play id.
		assertTrue(play.contains("405.wav\"></audio>"));
		assertTrue(page(webView(open(CourseLiveActivity.class, episode))).contains("<h2>情绪管理第二课：接纳情绪</h2>"));
		String comments = page(webView(open(CourseCommentActivity.class, new Intent().putExtra(CourseCommentActivity.EXTRA_COURSE_ID, "gkk-1"))));
		assertTrue(comments.contains("第一课讲得很清楚"));
	}

	@Test
	public void feedbackIsKeptAndBackFromTheRootGoesHome() throws Exception {
		FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
		// The feedback screen's content root holds a view group whose child 1 is the text field
		// and child 2 the send control.
		ViewGroup conversation = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) conversation.getChildAt(1)).setText("播放页偶尔卡住");
		conversation.getChildAt(2).performClick();
		// Back from the root returns to the home screen.
		feedback.onBackPressed();
		assertEquals(MainNewActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());

		// A new conversation screen reads back what was sent in its first row's first text view,
		// so the message outlived the first screen.
		MyUmengConversationActivity again = open(MyUmengConversationActivity.class, new Intent());
		ViewGroup shown = (ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("播放页偶尔卡住", ((TextView) ((ViewGroup) shown.getChildAt(0)).getChildAt(0)).getText().toString());

		// Conversation c2, opened by id, shows an empty first row, so the feedback sent above is
		// not in that conversation.
		ConversationDetailActivity other = open(ConversationDetailActivity.class, new Intent().putExtra("conversation_id", "c2"));
		ViewGroup detail = (ViewGroup) ((ViewGroup) other.findViewById(R.id.container)).getChildAt(0);
		assertEquals("", ((TextView) ((ViewGroup) detail.getChildAt(0)).getChildAt(0)).getText().toString());
	}

	// ---- helpers ----

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// The component is set on the caller's intent, which then launches the screen; setup()
		// drives it through create, start and resume.
		intent.setClass(RuntimeEnvironment.getApplication(), screen);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opened and given the window focus, as the host does once the screen shows. */
	private static <T extends Activity> T focused(Class<T> screen, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), screen);
		// Same as open, but window focus is also delivered after setup.
		return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
	}

	private static void signIn(String token, String id) {
		// Only the id is filled in before the user goes to AppHelper.login with the token.
		User user = new User();
		user.id = id;
		AppHelper.login(token, user);
	}

	private static void locateAt(double latitude, double longitude) {
		// Stored as strings in system properties, cleared again in stopServer.
		System.setProperty("amap.location.latitude", "" + latitude);
		System.setProperty("amap.location.longitude", "" + longitude);
	}

	private void agency(String id, double latitude, double longitude, String name, String phone) {
		// Adds to the one table the agency list searches.
		CloudSearch.addItem(TABLE, item(id, latitude, longitude, name, phone));
	}

	private CloudItem item(String id, double latitude, double longitude, String name, String phone) {
		// The address is the name plus a suffix; the custom fields give the agent id, a logo URL
		// on the stub server, the phone and a one-line introduction, which
		// aLongIntroductionFoldsAtFiveLines overrides.
		CloudItem item = new CloudItem(id, new LatLonPoint(latitude, longitude), name, name + "地址");
		item.getCustomfield().put("agent_id", id);
		item.getCustomfield().put("logo", server.base() + "/img/agency-" + id + ".png");
		item.getCustomfield().put("telephone", phone);
		item.getCustomfield().put("introduce", name + "提供个体与家庭咨询");
		return item;
	}

	private static void waitForAgencies(final ConsultancyListActivity list, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Exact count, not at least: the condition holds only while the list has exactly
				// that many agencies.
				return list.consultancies.size() == count;
			}
		});
	}

	private static List<String> ids(final List<ActivityNotice> notices, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The count must match exactly; then the ids are copied in list order, so
				// comparing the result also checks the order.
				return notices.size() == count;
			}
		});
		List<String> ids = new ArrayList<>();
		for (ActivityNotice notice : notices) {
			ids.add(notice.id);
		}
		return ids;
	}

	/** The first ad of the home banner as the server gives it. */
	private StartAppAdModel homeAd() throws Exception {
		// Fetches the home ad list straight from the stub server, as the app would.
		String reply = read(new URL(server.base() + "/api/getAdList?name=yiapp-home-ad").openStream());
		// The reply is an object with a data array; its first element is parsed again into the
		// model.
		return JSON.parseObject(JSON.parseObject(reply).getJSONArray("data").getString(0), StartAppAdModel.class);
	}

	private static WebView webView(FragmentActivity screen) {
		// The first fragment's root view is taken to be the WebView; a screen with another layout
		// would fail the cast.
		return (WebView) screen.getSupportFragmentManager().getFragments().get(0).getView();
	}

	private static String page(WebView webView) throws Exception {
		// The last loaded URL is fetched over HTTP, so this works only for pages the stub server
		// serves.
		return read(new URL(shadowOf(webView).getLastLoadedUrl()).openStream());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies in 4096-byte chunks until read returns -1, then decodes the whole as UTF-8.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
