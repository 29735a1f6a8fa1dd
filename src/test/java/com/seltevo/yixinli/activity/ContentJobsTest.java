/*
 * Covers the home tab and the article screens against one server for the whole class. Activities
 * are started through ProgramHost or Robolectric's buildActivity, and checks read their fields,
 * their adapters and the intents they start. Helpers at the bottom wait for loads, sign a user in
 * by token, and read server replies over HTTP with fetch and api to confirm what the server
 * stored. Because all the tests share the server, likes, favourites and comments written by one
 * test stay visible to the tests that run after it.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.launchHome;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.AdBannerLayout;
import com.seltevo.yixinli.component.page.ArticlePageView;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.model.ReplyComment;
import com.seltevo.yixinli.model.Tag;
import com.seltevo.yixinli.model.User;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Jobs 13-21: the home tab (feed, banners, notice line, shortcuts) and articles (list, page, like, comments, share). */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

	/**
	 * Static so the class-level hooks can start it once and stop it after the last test.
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
		// Stale categories from another test would let home()'s wait for three categories pass too
		// early.
		AppConstants.articleCategories.clear();
	}

	/** Job 13: each kind of feed item opens its own screen with its object. */
	@Test
	public void feedItemsOpenTheirScreens() throws Exception {
		MainNewActivity main = home();
		List<ContentItem> feed = items(main.findViewById(R.id.home_view), ContentItem.class);
		// Five ContentItem entries; the list also has header views, so the click positions below
		// are offset by the header count.
		assertEquals(5, feed.size());
		XListView list = (XListView) main.findViewById(R.id.home_view);
		String[] opened = new String[3];
		for (int i = 0; i < 3; i++) {
			// In a list with headers, item positions start after the header views, so the first
			// feed row sits at getHeaderViewsCount().
			list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
			// Each click is followed from main, so the screen that was opened before stays behind
			// and the next click still goes to the home list.
			Activity screen = follow(main);
			// Built as class name and id, e.g. "ArticleActivity:101"; idOf takes topicId where one
			// is present.
			opened[i] = screen.getClass().getSimpleName() + ":" + idOf(screen);
		}
		assertEquals("ArticleActivity:101", opened[0]);
		assertEquals("TestIntroductionActivity:201", opened[1]);
		assertEquals("ExpertTopicActivity:301", opened[2]);
		// The fourth item is a broadcast; its intent is read from the shadow's started intents
		// instead of being followed.
		list.performItemClick(null, list.getHeaderViewsCount() + 3, 0);
		Intent player = shadowOf(main).getNextStartedActivity();
		assertEquals(FmPlayerActivity.class.getName(), player.getComponent().getClassName());
		// The player receives the whole Broadcast object as the serializable extra fmModel, not
		// just an id string.
		assertEquals(401, ((Broadcast) player.getSerializableExtra("fmModel")).id);
	}

	/** Job 14: the server's banners show in the home header; a web banner opens the browser screen, a link banner the topic. */
	@Test
	public void bannersOpenTheirTargets() throws Exception {
		final MainNewActivity main = home();
		// The banner is only added to the header once its data arrives, so the whole view tree is
		// searched from the root until it appears.
		AdBannerLayout banner = waitFor(new Callable<AdBannerLayout>() {
			@Override
			public AdBannerLayout call() {
				return find(main.findViewById(R.id.home_view).getRootView(), AdBannerLayout.class);
			}
		});
		// One dot per banner page, so two dots means both server banners were built.
		assertEquals(2, banner.dotViews.length);
		banner.pageViews.get(0).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server.base() + "/v2/yi/event-page", web.getStringExtra("url"));
		banner.pageViews.get(1).performClick();
		assertEquals("301", shadowOf(main).getNextStartedActivity().getStringExtra("topicId"));
	}

	/** Job 15: the notice line rotates through the server's notices; a topic notice opens the topic, a rating the counselor. */
	@Test
	public void noticeLineOpensWhatItTells() throws Exception {
		final MainNewActivity main = home();
		// The line's text changes over time. Waiting for a topic notice and then for a rating, and
		// clicking after each, checks that the button acts on the notice shown at that moment.
		final TextView line = (TextView) main.findViewById(R.id.scroll_message);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return line.getText().toString().contains("走出情绪低谷");
			}
		});
		main.findViewById(R.id.btn_msg).performClick();
		assertEquals("301", shadowOf(main).getNextStartedActivity().getStringExtra("topicId"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return line.getText().toString().contains("评价了");
			}
		});
		main.findViewById(R.id.btn_msg).performClick();
		Intent user = shadowOf(main).getNextStartedActivity();
		assertEquals(UserDetailsNewActivity.class.getName(), user.getComponent().getClassName());
		assertEquals("3", user.getStringExtra("id"));
	}

	/** Job 16: the shortcut grid switches tabs or opens its section. */
	@Test
	public void shortcutsOpenTheirSections() throws Exception {
		MainNewActivity main = home();
		// These three shortcuts switch tabs inside the home screen, so tab_home is clicked again
		// before each next shortcut is reached.
		main.findViewById(R.id.btn_read_article).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.page_article).getVisibility());
		main.findViewById(R.id.tab_home).performClick();
		main.findViewById(R.id.btn_qa).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.page_qa).getVisibility());
		main.findViewById(R.id.tab_home).performClick();
		main.findViewById(R.id.btn_counselor).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.page_expert).getVisibility());

		// The remaining shortcuts start other activities; buttons and expected screens are matched
		// by index.
		int[] buttons = {R.id.btn_test, R.id.btn_learn_course, R.id.btn_fm, R.id.btn_user, R.id.btn_listen};
		Class<?>[] screens = {TestHomeActivity.class, LearnCourseActivity.class, FmHomeActivity.class,
				RankListActivity.class, ConfideHomeActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// Opening the test and FM sections also sets these AppHelper flags, which are checked once
		// after all the clicks.
		assertTrue(AppHelper.getTestFlag());
		assertTrue(AppHelper.getFmFlag());
	}

	/** Job 17: the article tab lists each category's articles of the chosen tag; a row opens the article. */
	@Test
	public void articlesByCategoryAndTag() throws Exception {
		final MainNewActivity main = home();
		main.findViewById(R.id.tab_article).performClick();
		// Advances the main looper by one second so tasks the article tab posted with a delay run
		// before its pages are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<ArticlePageView> pages = new ArrayList<>();
		// Walks the whole view tree under the article page and gathers every ArticlePageView;
		// three are expected, one per category.
		collect(main.findViewById(R.id.page_article), ArticlePageView.class, pages);
		assertEquals(3, pages.size());
		ArticlePageView first = null;
		ArticlePageView growth = null;
		View zhichang = null;
		for (ArticlePageView page : pages) {
			ViewGroup tags = (ViewGroup) page.findViewById(R.id.tags_layout);
			// The page with an empty tag row is taken as the first category; the page whose tag
			// row holds a zhichang button becomes growth.
			if (tags.getChildCount() == 0) {
				first = page;
			}
			for (int i = 0; i < tags.getChildCount(); i++) {
				// Each tag button carries its Tag object as its view tag, which is how the right
				// button is found.
				if ("zhichang".equals(((Tag) tags.getChildAt(i).getTag()).name)) {
					growth = page;
					zhichang = tags.getChildAt(i);
				}
			}
		}
		assertEquals("[101, 103, 104]", ids(waitForArticles(first, 3)));
		// Waits until this cache entry is filled, so the empty list asserted next is read after
		// that page's fetch instead of before it started.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !CacheUtil.get("cache_page_article_pre_2_ziwo").isEmpty();
			}
		});
		assertEquals("[]", ids(items(growth.findViewById(R.id.list_view), Article.class)));
		// Choosing the tag reloads the growth page for that tag; only article 102 is expected.
		zhichang.performClick();
		assertEquals("[102]", ids(waitForArticles(growth, 1)));

		ListView list = (ListView) growth.findViewById(R.id.list_view);
		// Builds the first row after the headers through the adapter and clicks that view, so the
		// row's own click handler is the one tested.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		assertEquals("102", follow(main).getIntent().getStringExtra("id"));
	}

	/** Job 18: an article loads its page, share card and similar articles; a similar link opens it; an image is saved. */
	@Test
	public void articlePageSimilarArticlesAndImageSave() throws Exception {
		final ArticleActivity article = article("101");
		// The web view shows the server's article page, while the title and the similar list come
		// from separate data on the activity.
		assertEquals(server.base() + "/v2/yi/article-page?id=101", shadowOf(article.webView).getLastLoadedUrl());
		assertEquals("如何面对分手后的失落", article.articleCard.title);
		assertEquals("[103, 104]", ids(article.articleList));
		// The fetched HTML must contain the app-scheme link to article 103, which is the link
		// handed to the client next.
		assertTrue(fetch(article.article.url).contains("<a href=\"yixinli://open_article?article_id=103\">"));
		// Called as the web view would call it on a tap; the client starts an article screen for
		// id 103.
		article.webViewClient.shouldOverrideUrlLoading(article.webView, "yixinli://open_article?article_id=103");
		assertEquals("103", shadowOf(article).getNextStartedActivity().getStringExtra("id"));

		// Makes the long-click handler see an image address under the touch, so it offers to save
		// the picture.
		shadowOf(article.webView).setHitTestResult(
				ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.base() + "/img/article-101.png"));
		article.longClickListener.onLongClick(article.webView);
		// The save runs in the background, so the test waits for the success toast before checking
		// the result.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_photo).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "成功保存到相册.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The saved file is announced with a media-scanner broadcast; the file at its path must
		// hold data. Only the first broadcast of the application is read.
		Intent scan = shadowOf(article.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertTrue(new File(scan.getData().getPath()).length() > 0);
	}

	/** Job 19: like and favourite toggle on the server and in the bar. */
	@Test
	public void likeAndFavouriteToggle() throws Exception {
		signIn("demo-token-1");
		final ArticleActivity article = article("101");
		article.goodButton.performClick();
		// selected also requires the button to be enabled, so a button still disabled while its
		// request runs does not end the wait.
		waitFor(selected(article.goodButton, true));
		// The count goes from 33 to 34 on liking and back to 33 on unliking, which shows that the
		// reply updates the bar each time.
		assertEquals("34", article.goodCount.getText().toString());
		article.goodButton.performClick();
		waitFor(selected(article.goodButton, false));
		assertEquals("33", article.goodCount.getText().toString());

		article.favButton.performClick();
		waitFor(selected(article.favButton, true));
		// A freshly built ArticleActivity loads the article again, so is_favorite 1 shows the
		// server stored the favourite.
		assertEquals(1, article("101").article.is_favorite);
	}

	/** Job 19: without a login the bar sends the reader to log in; a stale login gets the server's refusal. */
	@Test
	public void likeNeedsAValidLogin() throws Exception {
		ArticleActivity article = article("101");
		article.goodButton.performClick();
		// With no login, the click opens LoginActivity instead of sending a request.
		assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

		// The server refuses this token; its refusal shows as a toast and the favourite button
		// must stay unselected.
		signIn("stale-token");
		article.favButton.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(article.favButton.isSelected());
	}

	/** Job 20: comments are read newest first; a comment, a reply and a like are stored and shown. */
	@Test
	public void commentsPostReplyAndLike() throws Exception {
		signIn("demo-token-1");
		ArticleActivity article = article("101");
		article.findViewById(R.id.btn_comment).performClick();
		final ArticleCommentActivity comments = (ArticleCommentActivity) follow(article);
		// Two comments are expected; the newest, id 2, is a reply to comment 1.
		waitForComments(comments, 2);
		assertEquals("2", comments.comments.get(0).id);
		assertEquals("1", comments.comments.get(0).reply.id);

		comments.commentContent.setText("读完好多了");
		comments.commentButton.performClick();
		waitForComments(comments, 3);
		assertEquals("读完好多了", comments.comments.get(0).content);

		// With three comments, row 2 is the oldest; its reply button prefills the input with @ and
		// that comment's author.
		row(comments, 2).findViewById(R.id.btn_reply).performClick();
		assertEquals("@周老师:", comments.commentContent.getText().toString());
		comments.commentContent.append("同感");
		comments.commentButton.performClick();
		waitForComments(comments, 4);
		ReplyComment reply = comments.comments.get(0);
		assertEquals("同感", reply.content);
		assertEquals("1", reply.reply.id);
		// The count of 4 is the two original comments plus this test's post and reply, read back
		// from the server.
		assertEquals(4, api("getArticleDetails?articleId=101").getJSONObject("data").getIntValue("commentnum"));

		// Row 1 is the comment posted earlier in this test, since the reply now sits at row 0.
		final View liked = row(comments, 1);
		liked.findViewById(R.id.btn_like).performClick();
		waitFor(selected(liked.findViewById(R.id.btn_like), true));
		assertEquals("1", ((TextView) liked.findViewById(R.id.like_count)).getText().toString());
		// The token lets the server fill is_like for this user. Index 1 is compared with screen
		// row 1, which assumes the server lists comments in the same newest-first order.
		JSONObject stored = api("getArticleCommentList?articleId=101&token=demo-token-1").getJSONArray("data").getJSONObject(1);
		assertEquals(1, stored.getIntValue("is_like"));
		assertEquals(1, stored.getIntValue("zannum"));
	}

	/** Job 20: an empty comment is refused before sending; a refused post keeps the text. */
	@Test
	public void commentRefusals() throws Exception {
		signIn("demo-token-1");
		ArticleActivity article = article("102");
		article.findViewById(R.id.btn_comment).performClick();
		final ArticleCommentActivity comments = (ArticleCommentActivity) follow(article);
		// Text of spaces only counts as empty and is refused locally with a toast, before any
		// request.
		comments.commentContent.setText("   ");
		comments.commentButton.performClick();
		assertEquals("评论内容不能为空。", ShadowToast.getTextOfLatestToast());

		signIn("stale-token");
		comments.commentContent.setText("你好");
		// With the refused token, the post fails, the typed text stays in the input, and article
		// 102's comment count stays 0.
		comments.commentButton.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "服务器异常，评论失败。".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("你好", comments.commentContent.getText().toString());
		assertEquals(0, api("getArticleDetails?articleId=102").getJSONObject("data").getIntValue("commentnum"));
	}

	/** Job 21: sharing an article or a topic fills the platform's content from the server's card; the share stand-in reports not shared. */
	@Test
	public void shareFillsTheCardAndReportsNotShared() throws Exception {
		signIn("demo-token-1");
		ArticleActivity article = article("101");
		article.findViewById(R.id.btn_right_image).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.weixin).performClick();
		// The social service for this descriptor keeps the share content last set, which is filled
		// from the server's article card.
		BaseShareContent shared = UMServiceFactory.getUMSocialService("com.seltevo.yixinli").getShareMedia();
		assertEquals("如何面对分手后的失落", shared.title);
		assertEquals(server.base() + "/v2/yi/article-page?id=101", shared.targetUrl);
		// The share fails in this environment and is reported in a toast with error code -1.
		assertEquals("分享失败 : error code : -1", ShadowToast.getTextOfLatestToast());

		Intent intent = new Intent().putExtra("topicId", "301");
		final ExpertTopicActivity topic = Robolectric.buildActivity(ExpertTopicActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return topic.topic != null;
			}
		});
		// The topic's share address comes from the server's topic data.
		assertEquals(server.base() + "/v2/yi/teacher-topic-page?id=301", topic.topic.url);
	}

	// ---- helpers ----

	private static MainNewActivity home() throws Exception {
		final MainNewActivity main = launchHome();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both loads must be done: three categories and five feed items, so tests start
				// from a fully loaded home.
				return AppConstants.articleCategories.size() == 3
						&& items(main.findViewById(R.id.home_view), ContentItem.class).size() == 5;
			}
		});
		return main;
	}

	private static ArticleActivity article(String id) throws Exception {
		Intent intent = new Intent().putExtra("id", id);
		final ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The article and its share card arrive by separate requests, so both must be
				// present.
				return article.article != null && article.articleCard != null;
			}
		});
		return article;
	}

	/**
	 * Signs in as user 1 with the given token; a refused token such as stale-token lets tests
	 * check the server's refusal.
	 */
	private static void signIn(String token) {
		User user = new User();
		user.id = "1";
		AppHelper.login(token, user);
	}

	/** A reply of the stand-in server's API, as a later reader gets it. */
	private static JSONObject api(String methodAndQuery) throws Exception {
		// Prefixes /api/ to the method and query and parses the reply with fastjson.
		return JSON.parseObject(fetch(server.base() + "/api/" + methodAndQuery));
	}

	private static String idOf(Activity screen) {
		Intent intent = screen.getIntent();
		// Topic screens receive topicId, and the other screens receive id.
		return intent.hasExtra("topicId") ? intent.getStringExtra("topicId") : intent.getStringExtra("id");
	}

	/**
	 * Keeps only adapter entries of the given type, so headers and footers of other types drop
	 * out; the view must be a ListView.
	 */
	private static <T> List<T> items(View list, Class<T> type) {
		List<T> items = new ArrayList<>();
		ListAdapter adapter = ((ListView) list).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (type.isInstance(adapter.getItem(i))) {
				items.add(type.cast(adapter.getItem(i)));
			}
		}
		return items;
	}

	private static List<Article> waitForArticles(final ArticlePageView page, final int count) throws Exception {
		return waitFor(new Callable<List<Article>>() {
			@Override
			public List<Article> call() {
				List<Article> articles = items(page.findViewById(R.id.list_view), Article.class);
				// A short list is turned into null so that waitFor keeps polling until exactly
				// count articles are shown.
				return articles.size() == count ? articles : null;
			}
		});
	}

	private static void waitForComments(final ArticleCommentActivity screen, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.comments.size() == count;
			}
		});
	}

	/** The row the comment list shows at position (0 is the newest comment). */
	private static View row(ArticleCommentActivity screen, int position) {
		ListView list = screen.commentList;
		// Builds a new row view for the position after the headers; it is not a view the list has
		// laid out.
		return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
	}

	private static Callable<Boolean> selected(final View view, final boolean selected) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view.isSelected() == selected && view.isEnabled();
			}
		};
	}

	private static String fetch(String url) throws Exception {
		try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
			// With \A as delimiter the whole stream is one token, so next() returns the full body.
			return in.useDelimiter("\\A").next();
		}
	}

	private static String ids(List<Article> articles) {
		List<String> ids = new ArrayList<>();
		for (Article article : articles) {
			ids.add(article.id);
		}
		return ids.toString();
	}

	private static <T> T find(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, found);
		// Returns the first match in collect's order: a view before its children, children in
		// index order.
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Depth-first walk that adds every view of the type, including the root itself.
	 */
	private static <T> void collect(View view, Class<T> type, List<T> into) {
		if (type.isInstance(view)) {
			into.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, into);
			}
		}
	}
}
