/*
 * Checks that a cold start reaches the tabbed home with the server's data, on a first run through
 * the guide and on a later run without it. The tests run under Robolectric against a server that
 * ProgramHost starts once for the class and stops after it. Before each test, the shared category
 * list in AppConstants is emptied and the yixinli.server property is pointed at that server. The
 * tests move between screens with launch and follow and wait on asynchronous loads with waitFor
 * before asserting.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;

import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.model.User;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Job 1: a cold start reaches the tabbed home with the server's data, through the guide on the first run only. */
@RunWith(RobolectricTestRunner.class)
public class ColdStartTest {

	/**
	 * Static because JUnit's class-level start and stop hooks that own it must be static.
	 */
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ProgramHost.startServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void forgetCategories() {
		// Without clearing, categories loaded by an earlier test would satisfy waitForCategories
		// before this test's launch has fetched anything.
		AppConstants.articleCategories.clear();
		// Set again before every test because the server-down test repoints this property, and
		// JUnit does not fix the order of tests.
		System.setProperty("yixinli.server", server.base());
	}

	@Test
	public void firstRunGoesThroughTheGuideToTheTabbedHome() throws Exception {
		// On a first run the launcher starts the guide, and follow returns the screen it started.
		Activity guide = follow(launch(LauncherActivity.class));
		assertTrue(guide instanceof GuideActivity);

		guide.findViewById(R.id.btn_enter).performClick();
		final MainNewActivity main = (MainNewActivity) follow(guide);
		// Waiting for the three server categories keeps the tab clicks below from racing the load.
		waitForCategories(3);

		ContentItem first = firstFeedItem(main);
		assertEquals("101", first.object_id);
		assertNotNull(first.article);

		int[] tabs = {R.id.tab_home, R.id.tab_article, R.id.tab_qa, R.id.tab_expert, R.id.tab_mine};
		int[] pages = {R.id.page_home, R.id.page_article, R.id.page_qa, R.id.page_expert, R.id.page_mine};
		// Going from the last tab back to the first means the home tab is clicked last, after
		// another page was shown, not while it is already visible.
		for (int i = tabs.length - 1; i >= 0; i--) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(View.VISIBLE, main.findViewById(pages[i]).getVisibility());
		}
	}

	@Test
	public void laterRunGoesStraightToTheHome() throws Exception {
		// This launch plays the first run, so the second launch in the same test is the later run
		// under test.
		follow(launch(LauncherActivity.class));
		assertTrue(follow(launch(LauncherActivity.class)) instanceof MainNewActivity);
	}

	@Test
	public void signedInUserGetsTheServersNoticeCount() throws Exception {
		User user = new User();
		user.id = "1";
		AppHelper.login("demo-token-1", user);
		final MainNewActivity main = launch(MainNewActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.noticeInfo != null;
			}
		});
		assertEquals(3, main.noticeInfo.notice_num);
	}

	@Test
	public void categoriesComeFromTheBundledFileWhenTheServerIsDown() throws Exception {
		// Port 1 on localhost takes no connections, so every request fails and the three
		// categories can only come from the bundled file.
		System.setProperty("yixinli.server", "http://127.0.0.1:1");
		launch(MainNewActivity.class);
		waitForCategories(3);
		assertEquals("情感", AppConstants.articleCategories.get(0).name);
	}

	@Test
	public void categoriesFetchedWithinTheHourComeFromTheCache() throws Exception {
		// Seeds one category under the cache key that the app reads; with the server up, a list of
		// one rather than three proves the cache was used.
		CacheUtil.set("cache_page_article_tag", "{\"code\":0,\"data\":[{\"id\":9,\"name\":\"cached\"}]}");
		// Used only to wait until the home screen has loaded; the returned item is ignored.
		firstFeedItem(launch(MainNewActivity.class));
		assertEquals(1, AppConstants.articleCategories.size());
		assertEquals("cached", AppConstants.articleCategories.get(0).name);
	}

	private static void waitForCategories(final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The test needs an exact count, so a list that holds more than expected also
				// keeps the wait going.
				return AppConstants.articleCategories.size() == count;
			}
		});
	}

	/**
	 * Scans the home list's adapter for its first ContentItem and skips entries of other types.
	 * Returning null while none is there makes waitFor keep polling.
	 */
	private static ContentItem firstFeedItem(final Activity main) throws Exception {
		return waitFor(new Callable<ContentItem>() {
			@Override
			public ContentItem call() {
				ListAdapter feed = ((XListView) main.findViewById(R.id.home_view)).getAdapter();
				for (int i = 0; i < feed.getCount(); i++) {
					if (feed.getItem(i) instanceof ContentItem) {
						return (ContentItem) feed.getItem(i);
					}
				}
				return null;
			}
		});
	}
}
