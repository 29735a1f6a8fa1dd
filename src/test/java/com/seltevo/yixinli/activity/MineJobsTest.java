/*
 * Robolectric tests that sign a user in against a local StubServer, open an entry on the home
 * screen's Mine tab, and check the lists the screen that opens loads. Every signed-in test goes
 * through fromMine, which fetches the user's details from the server, stores them with
 * AppHelper.login and returns the started activity. page then selects a pager page, and
 * waitForRows or waitForBlank poll until the asynchronous load settles. rows reduces the adapter's
 * data items to id strings, so assertions compare plain lists. delete long-presses the first row
 * and confirms the dialog, which changes server state; that is why each test gets its own server.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.launchHome;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.PageCollectionArticle;
import com.seltevo.yixinli.component.page.PageCollectionFm;
import com.seltevo.yixinli.component.page.PageCollectionTest;
import com.seltevo.yixinli.component.page.PageReleaseAnswer;
import com.seltevo.yixinli.component.page.PageReleaseArticle;
import com.seltevo.yixinli.component.page.PageReleaseQuestion;
import com.seltevo.yixinli.model.Answer;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.Question;
import com.seltevo.yixinli.model.TestResult;
import com.seltevo.yixinli.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 65-67: what I published, my favourites, follows and fans. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

	/**
	 * Created in startServer and stopped in stopServer; its base() address is the root of every
	 * request the helpers send.
	 */
	private StubServer server;

	/** A fresh server per test, as the tests delete favourites. */
	@Before
	public void startServer() throws Exception {
		server = ProgramHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void job65WhatIPublished() throws Exception {
		// User 2 is used here; that user's server data yields articles 101 and 103, no questions
		// and answer 601.
		Activity releases = fromMine("demo-token-2", "2", R.id.mine_release);
		assertTrue(releases instanceof MyReleaseListActivity);
		View articles = page(releases, 0, PageReleaseArticle.class);
		// waitForRows waits for exactly two rows before reading them, so the ids are compared in
		// adapter order only after the load has finished.
		assertEquals("[101, 103]", waitForRows(articles, 2).toString());

		View questions = page(releases, 1, PageReleaseQuestion.class);
		// waitForBlank also asserts the list is GONE, so an empty page must replace the list with
		// the blank layout, not just show an empty list.
		waitForBlank(questions);
		assertEquals("你还没发表过问题", ((TextView) questions.findViewById(R.id.blank_title)).getText().toString());

		View answers = page(releases, 2, PageReleaseAnswer.class);
		assertEquals("[601]", waitForRows(answers, 1).toString());
		// The answer row opens the details of the question it belongs to, so the extra carries
		// question 501 and not answer 601.
		tap(answers, 0);
		Intent opened = shadowOf(releases).getNextStartedActivity();
		assertEquals(QuestionDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("501", ((Question) opened.getSerializableExtra("question")).id);
	}

	@Test
	public void myListsNeedALogin() throws Exception {
		// No AppHelper.login call is made in this test, and each of the three Mine entries must
		// open LoginActivity instead of its list.
		MainNewActivity main = launchHome();
		main.findViewById(R.id.tab_mine).performClick();
		// The same home screen is reused for every entry; follow(main) takes whichever activity
		// the latest click started.
		for (int entry : new int[] {R.id.mine_release, R.id.mine_collection, R.id.mine_fans_follows}) {
			main.findViewById(entry).performClick();
			assertTrue(follow(main) instanceof LoginActivity);
		}
	}

	@Test
	public void job66MyFavouriteArticlesTestsAndFm() throws Exception {
		Activity favourites = fromMine("demo-token-1", "1", R.id.mine_collection);
		assertEquals("[102]", waitForRows(page(favourites, 0, PageCollectionArticle.class), 1).toString());

		View tests = page(favourites, 1, PageCollectionTest.class);
		assertEquals("[9003]", waitForRows(tests, 1).toString());
		tap(tests, 0);
		Intent result = shadowOf(favourites).getNextStartedActivity();
		assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
		// The tapped favourite test opens its result screen with the TestResult passed in the
		// "myTest" extra.
		assertEquals("倾诉派", ((TestResult) result.getSerializableExtra("myTest")).result_title);
		// delete removes the first and only row; waiting for zero rows makes the test wait for the
		// server's reply before moving to the next page.
		delete(tests);
		waitForRows(tests, 0);

		View fm = page(favourites, 2, PageCollectionFm.class);
		assertEquals("[402]", waitForRows(fm, 1).toString());
		tap(fm, 0);
		Intent player = shadowOf(favourites).getNextStartedActivity();
		assertEquals(FmPlayerActivity.class.getName(), player.getComponent().getClassName());
		// The "flag" extra tells the player it was opened from the favourites list.
		assertEquals("collection", player.getStringExtra("flag"));
		delete(fm);
		waitForRows(fm, 0);

		// the deletions were made on the server
		Activity again = fromMine("demo-token-1", "1", R.id.mine_collection);
		// fromMine builds a new home screen and a new favourites screen, so these pages cannot
		// reuse rows from the first screen's adapters.
		waitForBlank(page(again, 1, PageCollectionTest.class));
		waitForBlank(page(again, 2, PageCollectionFm.class));
	}

	@Test
	public void aRefusedDeletionShowsTheServersMessageAndKeepsTheRow() throws Exception {
		Activity favourites = fromMine("demo-token-1", "1", R.id.mine_collection);
		View tests = page(favourites, 1, PageCollectionTest.class);
		waitForRows(tests, 1);
		// Test 9003 is removed through the API first, so the deletion the UI sends next is refused
		// by the server.
		read(new URL(server.base() + "/api/removeUserTest?id=9003&token=demo-token-1").openStream());
		delete(tests);
		// The toast must carry the server's refusal text; polling covers the time the reply takes
		// to arrive.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "记录不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Read immediately after the toast, so a row removed before the reply was handled would be
		// caught here.
		assertEquals(1, rows(tests).size());
	}

	@Test
	public void job67FollowsAndFansAndChatWithOne() throws Exception {
		final FollowFansActivity people = (FollowFansActivity) fromMine("demo-token-1", "1", R.id.mine_fans_follows);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both lists are filled by the screen's own loading; waiting for both sizes makes
				// sure the counts and first entries checked next are final.
				return people.followUsers.size() == 2 && people.fansUsers.size() == 1;
			}
		});
		assertEquals("2", people.followCount.getText().toString());
		assertEquals("1", people.fansCount.getText().toString());
		assertEquals("林老师", people.followUsers.get(0).nickname);
		assertEquals("阿青", people.fansUsers.get(0).nickname);

		// The header count is added so that data row 1, the second follow, is clicked; the chat
		// intent's data URI carries that user's id, 3, as targetId.
		people.followList.performItemClick(null, people.followList.getHeaderViewsCount() + 1, 1);
		Intent chat = shadowOf(people).getNextStartedActivity();
		assertEquals("rong", chat.getData().getScheme());
		assertEquals("3", chat.getData().getQueryParameter("targetId"));

		// The fans radio swaps which of the two layouts is visible.
		people.findViewById(R.id.fans_radio).performClick();
		assertEquals(View.VISIBLE, people.fansLayout.getVisibility());
		assertEquals(View.GONE, people.followLayout.getVisibility());
	}

	@Test
	public void noFollowsShowsTheBlankText() throws Exception {
		// User 2 follows nobody but has two fans; waiting on both conditions ensures both loads
		// finished before the follow list's visibility is checked.
		final FollowFansActivity people = (FollowFansActivity) fromMine("demo-token-2", "2", R.id.mine_fans_follows);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return people.blankLayout.getVisibility() == View.VISIBLE && people.fansUsers.size() == 2;
			}
		});
		assertEquals(View.GONE, people.followList.getVisibility());
		assertEquals(people.getString(R.string.blank_follow), ((TextView) people.findViewById(R.id.blank_title)).getText().toString());
	}

	/** Signs the user in and taps an entry of the Mine tab; the screen it opens. */
	private Activity fromMine(String token, String userId, int entry) throws Exception {
		// The reply wraps the user in its "data" field, which is parsed into a User for
		// AppHelper.login.
		String reply = read(new URL(server.base() + "/api/getUserDetails?userId=" + userId).openStream());
		AppHelper.login(token, JSON.parseObject(JSON.parseObject(reply).getString("data"), User.class));
		MainNewActivity main = launchHome();
		main.findViewById(R.id.tab_mine).performClick();
		main.findViewById(entry).performClick();
		// The type of the returned activity depends on which Mine entry was clicked.
		return follow(main);
	}

	/** The page of the screen's pager at index, shown. */
	private static View page(Activity screen, int index, Class<? extends View> type) {
		// The page is selected first, then the pager's attached children are searched by type
		// rather than by child index; AssertionError is thrown if no child of that type is found.
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pages);
		pager.setCurrentItem(index);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (type.isInstance(pager.getChildAt(i))) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + type.getSimpleName());
	}

	/**
	 * Polls until the row count equals count exactly, then reads the rows again; with a count of 0
	 * it waits for the list to empty.
	 */
	private static List<String> waitForRows(final View page, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(page).size() == count;
			}
		});
		return rows(page);
	}

	/** The ids of the rows a page's list shows. */
	private static List<String> rows(View page) {
		List<String> ids = new ArrayList<>();
		ListView list = (ListView) page.findViewById(R.id.list_view);
		ListAdapter adapter = list.getAdapter();
		// ListView's wrapping adapter counts headers and footers, so the loop covers only the
		// positions between them: with one header, three items and one footer, getCount is 5 and i
		// runs from 1 to 3.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			Object row = adapter.getItem(i);
			// Each item is mapped to an id by its model type, using done_id for TestResult; any
			// item that is not an Article, Answer or TestResult is cast to Broadcast.
			ids.add(row instanceof Article ? ((Article) row).id : row instanceof Answer ? ((Answer) row).id
					: row instanceof TestResult ? ((TestResult) row).done_id : "" + ((Broadcast) row).id);
		}
		return ids;
	}

	private static void waitForBlank(final View page) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.findViewById(R.id.blank_layout).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, page.findViewById(R.id.list_view).getVisibility());
	}

	private static void tap(View page, int row) {
		ListView list = (ListView) page.findViewById(R.id.list_view);
		// Adding the header count makes row 0 the first data item; the row index is also passed as
		// the item id.
		list.performItemClick(null, list.getHeaderViewsCount() + row, row);
	}

	/** Long-presses the first row and taps the delete dialog it opens. */
	private static void delete(View page) {
		ListView list = (ListView) page.findViewById(R.id.list_view);
		// The listener is called directly with the first data position instead of simulating a
		// press; the listener has to open an AlertDialog for the next line to find.
		list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
		// Clicks the root view of the most recent AlertDialog, which is taken to be the delete
		// choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().performClick();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads 4096-byte chunks until read returns -1 at end of stream.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// All bytes are decoded together at the end, so a multi-byte UTF-8 character split across
		// two chunks still decodes correctly.
		return out.toString("UTF-8");
	}
}
