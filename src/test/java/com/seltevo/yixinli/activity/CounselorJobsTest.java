package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.launchHome;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.seltevo.component.XListView;
import com.seltevo.stubserver.StubServer;
import com.seltevo.util.CacheUtil;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.PageExpert;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.Topic;
import com.seltevo.yixinli.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 27-34: counselor lists, topics, search, home pages and their lists, support, the teacher header, ranking. */
@RunWith(RobolectricTestRunner.class)
public class CounselorJobsTest {

	/**
	 * An instance field, not static, because a server is started and stopped around each test.
	 */
	private StubServer server;

	/** A fresh server per test, as the tests write supports; appointment 505 (阿青 with 周老师) paid and completed. */
	@Before
	public void startServer() throws Exception {
		server = ProgramHost.startServer();
		// Set before every test so job31 can post a rating for appointment 505.
		ProgramHost.setPaid(server, "appointments", 4, "505");
	}

	@After
	public void stopServer() {
		server.stop();
		for (String key : new String[] {"latitude", "longitude", "city"}) {
			System.clearProperty("amap.location." + key);
		}
		// A static field, so it would otherwise carry the located city into the next test.
		MyApplication.locatedCity = null;
	}

	@Test
	public void job27CounselorHomePageFromTheExpertList() throws Exception {
		MainNewActivity main = launchHome();
		PageExpert page = expertTab(main);
		// Index 0 of the page's expertLists is the list shown first, checked here in hot order.
		XListView hot = expertList(page, 0);
		waitForIds(hot, "[2, 3]");
		hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot).performClick();

		final UserDetailsNewActivity home = (UserDetailsNewActivity) follow(main);
		assertEquals("林老师心理工作室", ((android.widget.TextView) home.findViewById(R.id.title_text)).getText().toString());
		// token=null because no one is logged in; the version part comes from
		// MyApplication.versionName.
		assertEquals(server.base() + "/v2/yi/user-home-page?id=2&token=null&_platform=android&_version="
				+ com.seltevo.yixinli.MyApplication.versionName, shadowOf(home.webView).getLastLoadedUrl());
		assertTrue(page(home.webView).contains("国家二级心理咨询师"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.articleInfo != null;
			}
		});
		// The share address is the page address without the token and platform query.
		assertEquals(server.base() + "/v2/yi/user-home-page?id=2", home.articleInfo.url);
	}

	@Test
	public void job28CounselorsSortedAndFiltered() throws Exception {
		MainNewActivity main = launchHome();
		PageExpert page = expertTab(main);
		// Each sort tab has its own list: evaluate is index 1, new is index 3 and appoint is index
		// 2, as the waits below use.
		waitForIds(expertList(page, 0), "[2, 3]");
		page.findViewById(R.id.tab_evaluate_expert).performClick();
		waitForIds(expertList(page, 1), "[3, 2]");
		page.findViewById(R.id.tab_new_expert).performClick();
		waitForIds(expertList(page, 3), "[3, 2]");
		page.findViewById(R.id.tab_appoint_expert).performClick();
		waitForIds(expertList(page, 2), "[2, 3]");

		Dialog filter = openFilter(page);
		// Choosing city cell 1 and confirming leaves only counselor 2 in the current list.
		pick((GridView) filter.findViewById(R.id.city_gridview), 1);
		filter.findViewById(R.id.btn_ok).performClick();
		waitForIds(expertList(page, 2), "[2]");
		// A selected filter button marks that a filter is active.
		assertTrue(page.findViewById(R.id.btn_filter).isSelected());
	}

	@Test
	public void theCityOfTheLastLocationFixFiltersTheCounselorsAtFirst() throws Exception {
		// the fix comes in while the user signs in
		System.setProperty("amap.location.latitude", "31.23");
		System.setProperty("amap.location.longitude", "121.47");
		System.setProperty("amap.location.city", "上海");
		// Login with these coordinates set must record the fix's city in
		// MyApplication.locatedCity, which the test waits for.
		LoginActivity login = launch(LoginActivity.class);
		login.phoneForm.login_phone.setText("13800000001");
		login.phoneForm.login_password_phone.setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "上海".equals(MyApplication.locatedCity);
			}
		});
		MainNewActivity main = launchHome();
		// The first list then holds only counselor 3, the one in the fixed city.
		waitForIds(expertList(expertTab(main), 0), "[3]");
	}

	@Test
	public void filterThatNoCounselorMatchesShowsTheBlankView() throws Exception {
		MainNewActivity main = launchHome();
		final PageExpert page = expertTab(main);
		waitForIds(expertList(page, 0), "[2, 3]");
		page.findViewById(R.id.tab_evaluate_expert).performClick();
		waitForIds(expertList(page, 1), "[3, 2]");
		Dialog filter = openFilter(page);
		pick((GridView) filter.findViewById(R.id.city_gridview), 2);
		// This city and price combination matches no counselor, so the blank view must replace the
		// pager.
		pick((GridView) filter.findViewById(R.id.price_gridview), 2);
		filter.findViewById(R.id.btn_ok).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.findViewById(R.id.blank_layout_expert).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, page.findViewById(R.id.vp_expert).getVisibility());
	}

	@Test
	public void filterOpenedTwiceListsTheServersCities() throws Exception {
		// Seeds the cache with a one-city list; three grid entries after the second opening show
		// the cities came from the server instead.
		CacheUtil.set("cache_page_expert_culling_v2", "{\"code\":0,\"data\":{\"city_list\":[{\"name\":\"cached\"}]}}");
		PageExpert page = expertTab(launchHome());
		openFilter(page).dismiss();
		final GridView cities = (GridView) openFilter(page).findViewById(R.id.city_gridview);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return cities.getAdapter().getCount() == 3;
			}
		});
	}

	@Test
	public void job29HotAndNewTopicsAndOneTopic() throws Exception {
		MainNewActivity main = launchHome();
		main.findViewById(R.id.tab_expert).performClick();
		PageExpert page = (PageExpert) main.findViewById(R.id.page_expert);
		// hotTopicList and newTopicList are private, so they are read by reflection.
		XListView hot = field(page, "hotTopicList");
		waitForIds(hot, "[301, 302]");
		page.findViewById(R.id.tab_new_topic).performClick();
		waitForIds((XListView) field(page, "newTopicList"), "[302, 301]");

		hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot).performClick();
		final ExpertTopicActivity topic = (ExpertTopicActivity) follow(main);
		assertTrue(page(topic.webView).contains("一次五十分钟的语音咨询"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return topic.topic != null;
			}
		});
		assertEquals("走出情绪低谷", topic.topic.title);
		// The topic page's user-home link opens counselor 2's home.
		tapLink(topic.webView, "open_user_home");
		assertEquals("2", follow(topic).getIntent().getStringExtra("id"));
	}

	@Test
	public void job30SearchByKeywordAndByCityAndSkill() throws Exception {
		MainNewActivity main = launchHome();
		expertTab(main).findViewById(R.id.btn_search).performClick();
		final CounselorSearchActivity search = (CounselorSearchActivity) follow(main);
		// Typing alone runs the search; no button is pressed.
		search.keywordInput.setText("家庭");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return search.counselors.size() == 1;
			}
		});
		ListView results = (ListView) search.findViewById(R.id.result_list);
		// Position 1 holds the single result, which opens counselor 3.
		results.performItemClick(null, 1, 1);
		assertEquals("3", follow(search).getIntent().getStringExtra("id"));

		// An empty keyword brings back the region and skill panel.
		search.keywordInput.setText("");
		assertEquals(View.VISIBLE, search.advanceLayout.getVisibility());
		// The region and skill pickers list this data, so it must load before they are opened.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return search.cullingData != null;
			}
		});
		search.findViewById(R.id.region_layout).performClick();
		// choose taps a row in the dialog just opened: region row 1, then skill row 0.
		choose(R.id.region_list, 1);
		search.findViewById(R.id.skill_layout).performClick();
		choose(R.id.wenti_list, 0);
		assertEquals("北京", search.regionText.getText().toString());
		assertEquals("情感", search.skillText.getText().toString());
		search.findViewById(R.id.btn_search).performClick();
		final CounselorSearchResultActivity found = (CounselorSearchResultActivity) follow(search);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return found.counselors.size() == 1;
			}
		});
		assertEquals("2", found.counselors.get(0).user_id);
	}

	@Test
	public void job31ACounselorsArticleAnswerAndRatingLists() throws Exception {
		UserDetailsNewActivity home = openHome("3");
		tapLink(home.webView, "open_my_article_list");
		UserArticleListActivity articles = (UserArticleListActivity) follow(home);
		assertEquals("周老师的文章", articles.getIntent().getStringExtra("title"));
		tapLink(articles.webView, "open_article?article_id=102");
		assertEquals("102", follow(articles).getIntent().getStringExtra("id"));

		tapLink(home.webView, "open_my_answer_list");
		UserQaListActivity answers = (UserQaListActivity) follow(home);
		tapLink(answers.webView, "open_question?question_id=503");
		assertEquals("503", follow(answers).getIntent().getStringExtra("question_id"));

		// Takes a token for another account from the server, then posts a rating on appointment
		// 505 as that account so the rating list has an entry.
		String token = JSON.parseObject(read(new URL(server.base() + "/api/getToken?account=13800000004&password=qing44")
				.openStream())).getString("token");
		read(new URL(server.base() + "/api/postAppointComment?token=" + token + "&id=505&grade=1&hide=0&content="
				+ java.net.URLEncoder.encode("周老师很耐心，帮我理清了思路。", "UTF-8")).openStream());
		tapLink(home.webView, "open_my_appoint_rate_list");
		UserEvaluateListActivity rates = (UserEvaluateListActivity) follow(home);
		assertTrue(page(rates.webView).contains("阿青 好评 周老师很耐心"));
	}

	@Test
	public void job32SupportACounselorAndTakeItBack() throws Exception {
		login("demo-token-1", "1");
		UserDetailsNewActivity home = openHome("2");
		assertTrue(page(home.webView).contains("支持 0"));
		// The toggle link calls the server and reloads the page, so the count is read again after
		// each toast.
		tapLink(home.webView, "toggle_zixun_support");
		waitForToast("支持成功");
		assertTrue(page(home.webView).contains("支持 1"));
		assertTrue(page(home.webView).contains("已支持"));
		tapLink(home.webView, "toggle_zixun_support");
		waitForToast("已取消支持");
		assertTrue(page(home.webView).contains("支持 0"));
	}

	@Test
	public void supportNeedsALoginAndIsRefusedForOnesOwnPage() throws Exception {
		UserDetailsNewActivity home = openHome("2");
		// Without a login the support link opens LoginActivity.
		tapLink(home.webView, "toggle_zixun_support");
		assertTrue(follow(home) instanceof LoginActivity);

		// Signed in as user 2, who owns this page, the support is refused and the count stays 0.
		login("demo-token-2", "2");
		tapLink(home.webView, "toggle_zixun_support");
		waitForToast("不能支持自己");
		assertTrue(page(home.webView).contains("支持 0"));
	}

	@Test
	public void job33TeacherHeaderShortcuts() throws Exception {
		// Logs in with the user read from the server, so the teacher header has a name and an
		// appointment count to show.
		AppHelper.login("demo-token-2", user("2"));
		MainNewActivity main = launchHome();
		View header = field(expertTab(main), "teacherHeader");
		assertEquals("林老师", ((android.widget.TextView) header.findViewById(R.id.name)).getText().toString());
		assertEquals("210", ((android.widget.TextView) header.findViewById(R.id.appoint_count)).getText().toString());

		header.findViewById(R.id.btn_promote).performClick();
		final ArticleActivity promote = (ArticleActivity) follow(main);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return promote.article != null;
			}
		});
		assertEquals("咨询师如何在平台上介绍自己", promote.article.title);
		header.findViewById(R.id.btn_my_appoint).performClick();
		assertEquals(MyOrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		header.findViewById(R.id.btn_balance).performClick();
		assertEquals(MyBalanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void job34UserRankingFromTheHome() throws Exception {
		MainNewActivity main = launchHome();
		main.findViewById(R.id.btn_user).performClick();
		final RankListActivity ranking = (RankListActivity) follow(main);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ranking.rankUsers.size() == 4;
			}
		});
		assertEquals("林老师", ranking.rankUsers.get(0).nickname);
		assertEquals(1, ranking.rankUsers.get(0).rank);
		assertEquals("小舟", ranking.rankUsers.get(2).nickname);
		// Position one after the headers is the second row, which opens user 3.
		ranking.rankList.performItemClick(null, ranking.rankList.getHeaderViewsCount() + 1, 1);
		assertEquals("3", follow(ranking).getIntent().getStringExtra("id"));
	}

	@Test
	public void rankingCachedWithinTheHourIsShownWithoutTheServer() throws Exception {
		// Nothing waits after the launch, so the cached list must already be on screen when launch
		// returns, with the server unreachable.
		CacheUtil.set("cache_rank_list", "{\"code\":0,\"data\":[{\"id\":\"9\",\"nickname\":\"cached\",\"rank\":1}]}");
		System.setProperty("yixinli.server", "http://127.0.0.1:1");
		RankListActivity ranking = launch(RankListActivity.class);
		assertEquals(1, ranking.rankUsers.size());
		assertEquals("cached", ranking.rankUsers.get(0).nickname);
	}

	private static PageExpert expertTab(MainNewActivity main) {
		main.findViewById(R.id.tab_expert).performClick();
		PageExpert page = (PageExpert) main.findViewById(R.id.page_expert);
		// Clicks radio_right on the tab before its counselor lists are read.
		page.findViewById(R.id.radio_right).performClick();
		return page;
	}

	private static XListView expertList(PageExpert page, int index) throws Exception {
		// The page keeps one XListView per sort order in its private expertLists field.
		List<XListView> lists = field(page, "expertLists");
		return lists.get(index);
	}

	private static Dialog openFilter(PageExpert page) throws Exception {
		page.findViewById(R.id.btn_filter).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a cell of a filter grid once the grid has laid it out. */
	private static void pick(final GridView grid, final int position) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Cells exist only once the grid has laid them out; clicking earlier would pass a
				// null view.
				return grid.getChildCount() > position;
			}
		});
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	/** Taps a row of the list in the dialog just opened. */
	private static void choose(int listId, int row) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
		// Adds the header count so that row 0 is the first data row.
		list.performItemClick(null, list.getHeaderViewsCount() + row, row);
	}

	private static void waitForIds(final ListView list, final String ids) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<String> shown = new ArrayList<>();
				// Skips header and footer entries; each shown item must be a Teacher or a Topic,
				// or the cast fails.
				for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
					Object item = list.getAdapter().getItem(i);
					// Teachers are compared by user_id and topics by id, all as text such as "[2,
					// 3]".
					shown.add(item instanceof Teacher ? ((Teacher) item).user_id : ((Topic) item).id);
				}
				return shown.toString().equals(ids);
			}
		});
	}

	private static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static UserDetailsNewActivity openHome(String userId) {
		Intent intent = new Intent().putExtra("id", userId);
		return org.robolectric.Robolectric.buildActivity(UserDetailsNewActivity.class, intent).setup().get();
	}

	private static void login(String token, String userId) {
		User user = new User();
		user.id = userId;
		AppHelper.login(token, user);
	}

	/** The user as the server describes it. */
	private User user(String id) throws Exception {
		String reply = read(new URL(server.base() + "/api/getUserDetails?userId=" + id).openStream());
		// The reply's data object is turned back into text and parsed as a User.
		return JSON.parseObject(JSON.parseObject(reply).getString("data"), User.class);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on the owner's own class, not inherited
		// ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** The HTML the web view's page address gets from the server. */
	private static String page(WebView webView) throws Exception {
		// Fetches the address again instead of reading what the web view rendered, so each call
		// sees the server's current state.
		return read(new URL(shadowOf(webView).getLastLoadedUrl()).openStream());
	}

	/** Does what the web view does when a link of its page is tapped: hands it to the page's client. */
	private static void tapLink(WebView webView, String action) throws Exception {
		Matcher links = Pattern.compile("href=\"(yixinli://[^\"]*)\"").matcher(page(webView));
		while (links.find()) {
			// Links come from HTML, so &amp; is turned back into & before the link is used.
			String link = links.group(1).replace("&amp;", "&");
			// Prefix match: the first link starting with the action is used, so an action may
			// carry its query, as in open_article?article_id=102.
			if (link.startsWith("yixinli://" + action)) {
				assertNotNull(shadowOf(webView).getWebViewClient());
				// No real web view runs here, so the link goes to the client directly, the way a
				// tap would deliver it.
				shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
				return;
			}
		}
		throw new AssertionError("no link " + action);
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies 4096 bytes at a time until read returns -1, then decodes the bytes as UTF-8.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
