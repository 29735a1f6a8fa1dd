/*
 * Robolectric tests that open the program's older list, ranking, user-details and site screens
 * directly, against a StubServer started fresh for each test. A user is signed in through login,
 * which stores the user details fetched from the server in AppHelper, and each screen is then
 * driven through its public fields and views. Asynchronous loads are awaited with
 * ProgramHost.waitFor lambdas. Results are checked both on screen and in the server's own JSON
 * fetched through get, so every post, follow and delete is shown to reach the server.
 * siteOnMessages, row and items are shared helpers for reading site and list data.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.model.ContentSummary;
import com.seltevo.yixinli.model.Counselor;
import com.seltevo.yixinli.model.DialogInfo;
import com.seltevo.yixinli.model.QuestionNote;
import com.seltevo.yixinli.model.Site;
import com.seltevo.yixinli.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** U4 (the old lists) and U5 (circles and sites): screens the host opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OldListsTest {

	/**
	 * Set by startServer before each test and stopped after it; get and login build their URLs
	 * from its base().
	 */
	private StubServer server;

	/** A fresh server per test, as the tests post, follow and delete. */
	@Before
	public void startServer() throws Exception {
		server = ProgramHost.startServer();
	}

	/**
	 * Stopping the server after each test means the next test starts without the comments, follows
	 * and deletions made here.
	 */
	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void commentScreenShowsAnArticlesCommentsAndPostsOne() throws Exception {
		// Posting a comment needs a signed-in user, so the login comes before the screen is built.
		login("demo-token-1", "1");
		CommentActivity screen = open(CommentActivity.class, articleComments());
		waitFor(() -> screen.comments.size() == 2);
		assertEquals("谢谢你的阅读。", screen.comments.get(0).remark);

		// Tapping the comment area opens the input; the text is then set and sent with the done
		// button.
		screen.findViewById(R.id.comment_layout).performClick();
		screen.commentEditText.setText("读完心里轻松多了");
		screen.doneButton.performClick();
		waitFor(() -> screen.comments.size() == 3);

		// A second screen built from the same intent reloads from the server, so three comments
		// there show the post was stored.
		CommentActivity again = open(CommentActivity.class, articleComments());
		waitFor(() -> again.comments.size() == 3);
		// The new comment is at index 0 after reloading, so the server returns the newest comment
		// first; its author is the signed-in user 1.
		assertEquals("读完心里轻松多了", again.comments.get(0).remark);
		assertEquals("小舟", again.comments.get(0).user.nickname);
	}

	@Test
	public void myListsShowWhatTheUserSavedAskedAndWrote() throws Exception {
		login("demo-token-1", "1");
		CollectionListActivity saved = launch(CollectionListActivity.class);
		waitFor(() -> saved.collections.size() == 1);
		assertEquals("102", saved.collections.get(0).id);
		// The position 1 is hard-coded rather than derived from getHeaderViewsCount, so the test
		// assumes exactly one header above the saved article.
		saved.collectionListView.performItemClick(null, 1, 0);
		Intent article = shadowOf(saved).getNextStartedActivity();
		assertEquals("102", article.getStringExtra("id"));
		assertEquals("article", article.getStringExtra("type"));

		MyQuestionsActivity asked = launch(MyQuestionsActivity.class);
		// The wait also requires currentTab to be 2, so the question list is checked only once
		// that tab is the one loaded.
		waitFor(() -> asked.questions.size() == 2 && asked.currentTab == 2);
		assertEquals("501", asked.questions.get(0).id);
		// User 1 has no answers, so switching to the answer tab shows the blank layout with the
		// my-answer blank text.
		asked.findViewById(R.id.answer_radio).performClick();
		assertEquals(View.VISIBLE, asked.blankLayout.getVisibility());
		assertEquals(asked.getString(R.string.blank_my_answer), text(asked, R.id.blank_title));

		MyTestListActivity tests = launch(MyTestListActivity.class);
		waitFor(() -> tests.tests.size() == 1);
		// The long-click listener is called directly with the first data position, and the latest
		// AlertDialog's root view is then clicked to confirm the deletion.
		tests.testList.getOnItemLongClickListener().onItemLongClick(tests.testList, null, tests.testList.getHeaderViewsCount(), 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().performClick();
		waitFor(() -> tests.tests.isEmpty());
		// An empty test list from the server confirms the deletion was sent there and not just
		// removed from the adapter.
		assertTrue(get("getUserTestList?userId=1&token=demo-token-1").getJSONArray("data").isEmpty());

		// Switches the login to user 2 on the same server; screens launched after this read the
		// new user from AppHelper.
		login("demo-token-2", "2");
		MyArticleListActivity articles = launch(MyArticleListActivity.class);
		waitFor(() -> articles.articleList.size() == 2);
		assertEquals("[101, 103]", ids(articles.articleList).toString());

		MyAnswerListActivity answers = launch(MyAnswerListActivity.class);
		waitFor(() -> answers.answerList.size() == 1);
		QuestionNote answer = answers.answerList.get(0);
		assertEquals("601", answer.id);
		assertEquals("501", answer.question.id);
		// teacher is 1 for this answer in the server's data.
		assertEquals(1, answer.teacher);

		MyLogListActivity logs = launch(MyLogListActivity.class);
		waitFor(() -> logs.articles.size() == 2);
		ContentSummary log = logs.articles.get(1);
		// The second log entry is article 103, the same order user 2's articles had in the article
		// list above.
		assertEquals("103", log.id);
	}

	@Test
	public void counselorDayRankOpensTheCounselorsPage() throws Exception {
		// This screen is opened without any login.
		DarenListActivity rank = launch(DarenListActivity.class);
		waitFor(() -> rank.experts.size() == 2);
		Counselor first = rank.experts.get(0);
		assertEquals("2", first.id);
		assertEquals(1, first.rank);
		// Ranks 1 and 2 follow the list order of the two counselors.
		assertEquals(2, rank.experts.get(1).rank);

		// Clicking data row 1 opens the details screen with the second counselor's id, 3, as the
		// "id" extra.
		rank.rankList.performItemClick(null, rank.rankList.getHeaderViewsCount() + 1, 1);
		Intent page = shadowOf(rank).getNextStartedActivity();
		assertEquals(UserDetailsNewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("3", page.getStringExtra("id"));
	}

	@Test
	public void rankingsShowTheUsersDayAndOverallPlace() throws Exception {
		login("demo-token-1", "1");
		// The showUserId extra selects which user the ranking pages mark as the viewer.
		RankingsActivity rankings = open(RankingsActivity.class, new Intent().putExtra("showUserId", "4"));
		// ApiClient.getRankingsUrl is called with 0 for the day page and 1 for the overall page;
		// each web view must have loaded exactly its URL, and the day URL is the current one.
		String day = ApiClient.getRankingsUrl("4", 0);
		String whole = ApiClient.getRankingsUrl("4", 1);
		assertEquals(day, shadowOf(rankings.dayWebView).getLastLoadedUrl());
		assertEquals(whole, shadowOf(rankings.wholeWebView).getLastLoadedUrl());
		assertEquals(day, rankings.currentUrl);
		// Both pages are fetched directly, and each must mark user 4's row with class "me"; the
		// last cell of that row is 9 on the day page and 35 on the overall page.
		assertTrue(read(new URL(day).openStream()).contains("<tr class=\"me\"><td>4</td><td>阿青（我）</td><td>9</td>"));
		assertTrue(read(new URL(whole).openStream()).contains("<tr class=\"me\"><td>4</td><td>阿青（我）</td><td>35</td>"));

		// The overall radio shows the overall web view and hides the day one.
		rankings.findViewById(R.id.whole_radio).performClick();
		assertEquals(View.VISIBLE, rankings.wholeWebView.getVisibility());
		assertEquals(View.GONE, rankings.dayWebView.getVisibility());
	}

	@Test
	public void userDetailsFollowAndUnfollowAnotherUser() throws Exception {
		login("demo-token-1", "1");
		UserDetailsActivity details = open(UserDetailsActivity.class, new Intent().putExtra("id", "4"));
		waitFor(() -> details.user != null);
		assertEquals("阿青", text(details, R.id.name));
		assertEquals(View.GONE, details.findViewById(R.id.btn_modify).getVisibility());

		// A successful follow swaps the follow button for the more button, and the server's follow
		// list for user 1 then includes user 4.
		details.followButton.performClick();
		waitFor(() -> details.moreButton.getVisibility() == View.VISIBLE);
		assertTrue(get("getFollowList?userId=1&token=demo-token-1").getJSONArray("data").toString().contains("阿青"));

		details.moreButton.performClick();
		// Unfollowing is offered in the dialog the more button opens; afterwards the follow button
		// returns and the server's list no longer has the user.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_unfollow).performClick();
		waitFor(() -> details.followButton.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, details.moreButton.getVisibility());
		assertTrue(!get("getFollowList?userId=1&token=demo-token-1").getJSONArray("data").toString().contains("阿青"));
	}

	@Test
	public void followingSomeoneAlreadyFollowedShowsTheServersRefusal() throws Exception {
		login("demo-token-1", "1");
		// User 1 already follows user 2 in the server's data, so the request is refused, the
		// server's message is toasted and the follow button stays.
		UserDetailsActivity details = open(UserDetailsActivity.class, new Intent().putExtra("id", "2"));
		waitFor(() -> details.user != null);
		details.followButton.performClick();
		waitFor(() -> "已经关注过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, details.followButton.getVisibility());

		// Opening the signed-in user's own id shows the modify button and hides the bottom
		// buttons.
		UserDetailsActivity mine = open(UserDetailsActivity.class, new Intent().putExtra("id", "1"));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_modify).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.bottom_btns).getVisibility());
	}

	@Test
	public void circlesLeadToASiteToFollowAndLeaveAMessageIn() throws Exception {
		login("demo-token-1", "1");
		CircleArticleListActivity circles = launch(CircleArticleListActivity.class);
		// The circle feed must show four items and the followed list two; the first item's site
		// title is read through quan.site.
		waitFor(() -> items(circles.articleListView).size() == 4 && circles.followArticles.size() == 2);
		assertEquals("情绪花园", ((ContentItem) items(circles.articleListView).get(0)).quan.site.title);
		assertEquals("失眠的夜里可以做什么", circles.followArticles.get(1).title);

		circles.findViewById(R.id.btn_site_list).performClick();
		SiteListActivity sites = (SiteListActivity) follow(circles);
		waitFor(() -> sites.sites.size() == 3);
		// The first site is already followed and the second is not; clicking data row 1 opens that
		// unfollowed site.
		assertEquals(1, sites.sites.get(0).is_favorite);
		assertEquals(0, sites.sites.get(1).is_favorite);
		sites.listView.performItemClick(null, sites.listView.getHeaderViewsCount() + 1, 1);

		SiteDetailsActivity site = (SiteDetailsActivity) follow(sites);
		assertEquals("亲子成长角", text(site, R.id.title_text));
		// The wait also requires introPullLoadEnabled to be false, along with one article and one
		// display entry.
		waitFor(() -> site.articles.size() == 1 && site.displayList.size() == 1 && !site.introPullLoadEnabled);
		assertEquals("孩子发脾气时先别讲道理", site.articles.get(0).title);

		// Each tap toggles the follow: following raises the count from 1 to 2, unfollowing brings
		// it back to 1, and the third tap follows again, leaving is_favorite at 1.
		site.followButton.performClick();
		waitFor(() -> "已关注(2)".equals(site.followButton.getText().toString()));
		site.followButton.performClick();
		waitFor(() -> "关注(1)".equals(site.followButton.getText().toString()));
		site.followButton.performClick();
		waitFor(() -> site.site.is_favorite == 1);

		// The message tab shows the answer layout used to write a message.
		site.findViewById(R.id.tab_message).performClick();
		assertEquals(View.VISIBLE, site.findViewById(R.id.answer_layout).getVisibility());
		site.findViewById(R.id.btn_answer).performClick();
		site.commentEdit.setText("请问周末有活动吗？");
		site.btnDone.performClick();
		waitFor(() -> site.comments.size() == 1);
		// The sent message appears first in displayList, with its text in status.
		assertEquals("请问周末有活动吗？", ((DialogInfo) site.displayList.get(0)).status);

		// Site 2 ends up followed, so a new circle list shows three followed articles instead of
		// two, and the server lists the new message first for that site.
		CircleArticleListActivity again = launch(CircleArticleListActivity.class);
		waitFor(() -> again.followArticles.size() == 3);
		assertEquals("请问周末有活动吗？", get("getSiteCommentList?siteId=2").getJSONArray("data").getJSONObject(0).getString("status"));
	}

	@Test
	public void siteMessagesAreRepliedToReportedAndDeletedByTheSitesOwner() throws Exception {
		login("demo-token-1", "1");
		// siteOnMessages opens site 1 on its message tab with user 1 signed in.
		SiteDetailsActivity site = siteOnMessages();
		View mine = row(site, 1);
		mine.findViewById(R.id.btn_comment).performClick();
		Dialog reply = ShadowDialog.getLatestDialog();
		((EditText) reply.findViewById(R.id.comment_et)).setText("我也常来");
		reply.findViewById(R.id.btn_done).performClick();
		// Replying to the second message raises its comment count to 2, and the server stores the
		// reply as that message's second entry in messages, under the key the test reads.
		waitFor(() -> "2".equals(((TextView) mine.findViewById(R.id.comment_count)).getText().toString()));
		assertEquals("我也常来", get("getSiteCommentList?siteId=1").getJSONArray("data").getJSONObject(1)
				.getJSONArray("messages").getJSONObject(1).getString("time"));

		View other = row(site, 0);
		other.findViewById(R.id.btn_operate).performClick();
		Dialog report = ShadowDialog.getLatestDialog();
		// For user 1 the operate dialog on the first message hides delete, so only reporting is
		// offered; the report is confirmed by a toast.
		assertEquals(View.GONE, report.findViewById(R.id.btn_delete).getVisibility());
		report.findViewById(R.id.btn_report).performClick();
		waitFor(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));

		login("demo-token-2", "2");
		// As user 2 the operate dialog on the same message offers delete.
		SiteDetailsActivity owned = siteOnMessages();
		View first = row(owned, 0);
		first.findViewById(R.id.btn_operate).performClick();
		Dialog delete = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, delete.findViewById(R.id.btn_delete).getVisibility());
		delete.findViewById(R.id.btn_delete).performClick();
		// The wait is on the row view obtained before deleting, so the screen must hide that view;
		// the server then has one message left for site 1.
		waitFor(() -> first.getVisibility() == View.GONE);
		assertEquals(1, get("getSiteCommentList?siteId=1").getJSONArray("data").size());
	}

	@Test
	public void blankCommentsAreNotSent() throws Exception {
		login("demo-token-1", "1");
		CommentActivity screen = open(CommentActivity.class, articleComments());
		waitFor(() -> screen.comments.size() == 2);
		screen.findViewById(R.id.comment_layout).performClick();
		screen.commentEditText.setText("   ");
		screen.doneButton.performClick();
		// Whitespace-only text is rejected before any request: the toast is checked at once,
		// without waitFor.
		assertEquals("评论内容不能为空。", ShadowToast.getTextOfLatestToast());

		SiteDetailsActivity site = siteOnMessages();
		site.findViewById(R.id.btn_answer).performClick();
		site.commentEdit.setText(" ");
		site.btnDone.performClick();
		assertEquals("留言内容不能为空。", ShadowToast.getTextOfLatestToast());
		// Unchanged counts on the server confirm that neither blank text was posted.
		assertEquals(2, get("getSiteCommentList?siteId=1").getJSONArray("data").size());
		assertEquals(2, get("getComments?id=101&type=article").getJSONArray("data").size());
	}

	@Test
	public void withoutALoginWritingOpensTheLoginAndTheFollowedCirclesStayBlank() throws Exception {
		// No login here, so each writing action opens LoginActivity instead.
		CommentActivity screen = open(CommentActivity.class, articleComments());
		screen.findViewById(R.id.comment_layout).performClick();
		assertTrue(follow(screen) instanceof LoginActivity);

		SiteDetailsActivity site = siteOnMessages();
		site.followButton.performClick();
		assertTrue(follow(site) instanceof LoginActivity);
		site.findViewById(R.id.btn_answer).performClick();
		assertTrue(follow(site) instanceof LoginActivity);

		// User 2 follows no site, so the followed-circle list is hidden and the blank layout is
		// shown.
		login("demo-token-2", "2");
		CircleArticleListActivity circles = launch(CircleArticleListActivity.class);
		waitFor(() -> circles.blankLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, circles.followListView.getVisibility());
	}

	/** Site 1 as the site list gives it to the signed-in user, opened on its message tab. */
	private SiteDetailsActivity siteOnMessages() throws Exception {
		// The token is null when signed out; the list is then fetched without a token parameter.
		String token = AppHelper.getToken();
		// The first site in the favourite-list reply is parsed into a Site and passed as the
		// "site" extra.
		Site site = JSON.parseObject(get("getSiteFavoriteList" + (token != null ? "?token=" + token : ""))
				.getJSONArray("data").getString(0), Site.class);
		SiteDetailsActivity screen = open(SiteDetailsActivity.class, new Intent().putExtra("site", site));
		// Waiting for two comments and two articles before switching tabs ensures the message rows
		// exist for row to read.
		waitFor(() -> screen.comments.size() == 2 && screen.articles.size() == 2);
		screen.findViewById(R.id.tab_message).performClick();
		return screen;
	}

	/** The view the site screen's list shows for its item at index. */
	private static View row(SiteDetailsActivity site, int index) {
		ListView list = site.articleListView;
		// The adapter builds the view with a null convertView, so a fresh view is made each time;
		// its tag must be a DialogInfo, which marks a message row.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
		assertTrue(row.getTag() instanceof DialogInfo);
		return row;
	}

	private static Intent articleComments() {
		return new Intent().putExtra("id", "101").putExtra("type", "article");
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs the activity through create, start, resume and visible, so its views and
		// loads have started when it is returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private void login(String token, String userId) throws Exception {
		// The "data" field of the user-details reply is parsed into the User that AppHelper
		// stores.
		AppHelper.login(token, JSON.parseObject(get("getUserDetails?userId=" + userId).getString("data"), User.class));
	}

	private JSONObject get(String call) throws Exception {
		// Returns the whole parsed reply; callers pick out "data" themselves.
		return JSON.parseObject(read(new URL(server.base() + "/api/" + call).openStream()));
	}

	/** The items a list shows, without its headers and footers. */
	private static List<Object> items(ListView list) {
		List<Object> items = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// Skips header and footer positions, which ListView's wrapping adapter includes in
		// getCount.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			items.add(adapter.getItem(i));
		}
		return items;
	}

	private static List<String> ids(List<Article> articles) {
		List<String> ids = new ArrayList<>();
		for (Article article : articles) {
			ids.add(article.id);
		}
		return ids;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads to end of stream in 4096-byte chunks, then decodes everything as UTF-8 at once.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
