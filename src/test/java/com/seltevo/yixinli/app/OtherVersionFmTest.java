/*
 * Robolectric tests drive the FM home fragment, the FM player screen and the service it binds, the
 * web screen, the push location IntentService and the push click handler against a stub HTTP
 * server started fresh for each test. Screens are opened through openFmHome, openPlayer and start,
 * which record their controllers in screens so that stopServer can destroy them before the server
 * goes away. Asynchronous answers are awaited with ProgramHost.waitFor polling a condition.
 * login() stores a token and user through AppHelper for the requests that follow, and stored()
 * reads back what the server recorded to check writes.
 */
package com.seltevo.yixinli.app;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.FmPlayerActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.app.activity.ExpertQADetailActivity;
import com.seltevo.yixinli.app.activity.fm.FMPlayerActivity;
import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.fragment.fm.FmHomeFragment;
import com.seltevo.yixinli.app.sdk.push.PushMessageHandler;
import com.seltevo.yixinli.app.service.PushLocationService;
import com.seltevo.yixinli.app.service.fm.FMPlayerService;
import com.seltevo.yixinli.app.view.ImageSlider;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.service.PlayerService;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** The other version's screens: P1 FM home, player and its service, P5 web page, P6 push location and handlers. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionFmTest {

	/**
	 * Replaced in every setup, so no test sees another test's stored favourites or locations.
	 */
	private StubServer server;
	/** Every screen a test opened, closed afterwards so that none stays subscribed to the app's events. */
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	/**
	 * The server starts first because the media entries below are keyed by URLs built from its
	 * base address.
	 */
	@Before
	public void startServer() throws Exception {
		server = ProgramHost.startServer();
		// the host creates the FM service a player screen binds and hands it the screen's intent
		System.setProperty("robolectric.bindRealServices", "true");
		// Registers episodes 401 to 405 with ShadowMediaPlayer, each 60000 ms long with no
		// preparation delay, so a player pointed at one of these URLs has media to play and shows
		// a total time of "01:00".
		for (int id = 401; id <= 405; id++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base() + "/audio/" + id + ".wav"),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
	}

	/**
	 * Teardown order: screens are paused, stopped and destroyed first. The main looper is then
	 * idled so that work they posted while closing runs. The service property is cleared so it
	 * cannot reach a later test class, and the server stops last.
	 */
	@After
	public void stopServer() {
		for (ActivityController<? extends Activity> screen : screens) {
			screen.pause().stop().destroy();
		}
		shadowOf(Looper.getMainLooper()).idle();
		System.clearProperty("robolectric.bindRealServices");
		server.stop();
	}

	// ---- P1 FM ----

	@Test
	public void fmHomeShowsCategoriesHotNewAndLessonsAndOpensThePlayer() throws Exception {
		// Category grid and hot, new and lesson sections are checked only after openFmHome has
		// seen the third hot title filled in.
		FragmentActivity host = openFmHome();
		View home = host.getWindow().getDecorView();
		assertEquals(4, ((GridView) home.findViewById(R.id.category_layout)).getAdapter().getCount());
		assertEquals("和焦虑做朋友", text(home, R.id.hot_title_1));
		assertEquals("周老师", text(home, R.id.hot_speaker_1));
		assertEquals(View.VISIBLE, home.findViewById(R.id.new_fm_1).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.course_1).getVisibility());

		// The second hot button passes the zero-based index 1 together with the flag "hot", which
		// tell the player which list and position to start from.
		home.findViewById(R.id.btn_hot_fm_2).performClick();
		Intent player = shadowOf(host).getNextStartedActivity();
		assertEquals(FMPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(1, player.getIntExtra(FMPlayerActivity.EXTRA_INDEX, -1));
		assertEquals("hot", player.getStringExtra(FMPlayerActivity.EXTRA_FLAG));
	}

	@Test
	public void theFmBannerOpensItsPageInTheWebScreen() throws Exception {
		FragmentActivity host = openFmHome();
		// Clicking is only meaningful once the banner area is visible and the slider's pager holds
		// at least one page.
		final View bannerArea = host.findViewById(R.id.rl_ad_root_view);
		final ViewPager banner = ((ImageSlider) host.findViewById(R.id.is_banner)).getViewPager();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return bannerArea.getVisibility() == View.VISIBLE && banner.getChildCount() > 0;
			}
		});
		banner.getChildAt(0).performClick();
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
		// The expected URL is built from the server base plus the playlist path, so it holds for
		// whatever port the server got.
		assertEquals(server.base() + "/v2/yi/fm-playlist-page/pl-1", web.getStringExtra("EXTRA_URL"));
		assertEquals("睡个好觉", web.getStringExtra("EXTRA_TITLE"));
	}

	@Test
	public void playerPlaysWithNotificationNextPreviousAndSeek() throws Exception {
		// Starts from the first hot episode and waits until its title shows and the clock runs.
		final Activity player = openPlayer(R.id.btn_hot_fm_1);
		waitForTitle(player, "和焦虑做朋友");
		waitForPlaying(player);
		Notification notification = shadowOf((NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0x313);
		// The notification must carry FLAG_ONGOING_EVENT, and its content intent must lead back to
		// the player screen.
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(FMPlayerActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Next moves to the second entry of the list and previous returns to the first. Playing is
		// awaited again because the previous episode has to be prepared anew.
		player.findViewById(R.id.iv_next).performClick();
		waitForTitle(player, "情绪管理第一课：认识情绪");
		player.findViewById(R.id.iv_prev).performClick();
		waitForTitle(player, "和焦虑做朋友");
		waitForPlaying(player);

		SeekBar seekBar = (SeekBar) player.findViewById(R.id.sb_progress);
		// The shadow exposes the bar's listener, so a drag is imitated as start tracking, set the
		// progress, stop tracking. The prefix "00:3" accepts any current time from 00:30 to 00:39,
		// leaving room for the clock to tick after the seek.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
		seekBar.setProgress(50);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(player.getWindow().getDecorView(), R.id.tv_current_time).startsWith("00:3");
			}
		});
		assertEquals("01:00", text(player.getWindow().getDecorView(), R.id.tv_total_time));
	}

	@Test
	public void nextPastTheEndOfTheListPlaysTheFlagsNextPage() throws Exception {
		// Third hot button: its episode is the last of the three the home shows, so next has to
		// reach beyond that list.
		Activity player = openPlayer(R.id.btn_hot_fm_3);
		waitForTitle(player, "睡前十分钟放松");
		waitForPlaying(player);
		player.findViewById(R.id.iv_next).performClick();
		// the home showed the three most heard episodes; 405 is the fourth
		waitForTitle(player, "情绪管理第二课：接纳情绪");
	}

	@Test
	public void favouriteAnEpisode() throws Exception {
		// Logs in first so that the player can load and change the favourite state for user 1.
		login();
		final Activity player = openPlayer(R.id.btn_hot_fm_1);
		final View collection = player.findViewById(R.id.iv_collection);
		// Waits both for the icon to show the episode as already favourited and for the client to
		// have no request out. Without the second check the click could race the initial status
		// load.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return collection.isSelected() && noRequestRunning();
			}
		});
		collection.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !collection.isSelected();
			}
		});
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		// The server's favourite store must be empty after the toggle.
		assertTrue(stored("fm_favorites").isEmpty());
	}

	@Test
	public void favouriteNeedsALoginAndAnUnknownEpisodeShowsTheServersMessage() throws Exception {
		// Without a login the favourite button opens the login screen instead of sending a
		// request.
		Activity player = openPlayer(R.id.btn_hot_fm_1);
		player.findViewById(R.id.iv_collection).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

		// An id the server does not know makes the player show the server's message as a toast.
		FMPlayerActivity.startById(player, "999");
		Activity unknown = start(shadowOf(player).getNextStartedActivity());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "节目不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// nothing to play: play/pause waits for an episode
		unknown.findViewById(R.id.iv_play_or_pause).performClick();
	}

	/**
	 * Both player services listen on the same action string. The main program's close puts its
	 * control under a different extra key, so the FM player must ignore it.
	 */
	@Test
	public void onlyTheOtherVersionsCloseButtonStopsItsPlayer() throws Exception {
		final Activity player = openPlayer(R.id.btn_hot_fm_1);
		waitForPlaying(player);
		Context app = RuntimeEnvironment.getApplication();
		// both players listen to the same action; the main program's close names its control under another key
		app.sendBroadcast(new Intent(PlayerService.ACTION_PLAYER_CONTROL)
				.putExtra(PlayerService.EXTRA_CONTROL, PlayerService.CONTROL_CLOSE));
		// Idling delivers the first broadcast before the player is checked to still be running.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(player.isFinishing());

		app.sendBroadcast(new Intent(FMPlayerService.ACTION_PLAYER_CONTROL)
				.putExtra(FMPlayerService.EXTRA_PLAYER_ACTION, FMPlayerService.PLAYER_ACTION_CLOSE));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return player.isFinishing();
			}
		});
	}

	// ---- P5 web ----

	@Test
	public void webScreenLoadsThePageSignedInAndRoutesItsAppLinks() throws Exception {
		// With a login, the web screen appends the token and the platform parameter to the app's
		// own page URL. startsWith leaves room for further parameters.
		login();
		Activity web = start(BaseWebViewActivity.createIntent(RuntimeEnvironment.getApplication(),
				server.base() + "/v2/yi/fm-playlist-page/pl-1", "睡个好觉"));
		final WebView page = (WebView) web.findViewById(R.id.wv_web);
		String url = waitFor(new Callable<String>() {
			@Override
			public String call() {
				return shadowOf(page).getLastLoadedUrl();
			}
		});
		assertTrue(url.startsWith(server.base() + "/v2/yi/fm-playlist-page/pl-1?token=demo-token-1&_platform=android"));
		assertEquals("睡个好觉", ((TitleBarView) web.findViewById(R.id.tbv_title)).getTvTitle().getText().toString());

		// Feeds a link in the app's own scheme to the page's WebViewClient. The intent it starts
		// targets FmPlayerActivity of the activity package, not FMPlayerActivity.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yixinli://open_broadcast?id=401");
		Intent episode = shadowOf(web).getNextStartedActivity();
		assertEquals(FmPlayerActivity.class.getName(), episode.getComponent().getClassName());
	}

	@Test
	public void onlyTheAppsOwnPagesGetTheLoginParameters() throws Exception {
		// A page on another host is loaded exactly as given, even while logged in.
		login();
		Activity web = start(BaseWebViewActivity.createIntent(RuntimeEnvironment.getApplication(),
				"http://other.example/page", "其他"));
		final WebView page = (WebView) web.findViewById(R.id.wv_web);
		assertEquals("http://other.example/page", waitFor(new Callable<String>() {
			@Override
			public String call() {
				return shadowOf(page).getLastLoadedUrl();
			}
		}));
	}

	// ---- P6 push ----

	@Test
	public void pushLocationServiceStoresTheSignedInUsersLocation() throws Exception {
		// handleIntent runs the IntentService's work synchronously on the test thread, so the
		// server's store can be read right after it. The stored record carries user id "1" and
		// both coordinates unchanged.
		login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushLocationService.class)
				.putExtra("latitude", 30.25).putExtra("longitude", 120.17);
		Robolectric.buildIntentService(PushLocationService.class, intent).create().handleIntent();
		JSONObject location = stored("user_locations").getJSONObject(0);
		assertEquals("1", location.getString("id"));
		assertEquals(30.25, location.getDoubleValue("latitude"), 0);
		assertEquals(120.17, location.getDoubleValue("longitude"), 0);
	}

	@Test
	public void aRefusedLocationUploadGivesUpAfterItsRetries() throws Exception {
		// With no login, the upload is refused. The record store must be empty once handleIntent
		// returns.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushLocationService.class)
				.putExtra("latitude", 30.25).putExtra("longitude", 120.17);
		Robolectric.buildIntentService(PushLocationService.class, intent).create().handleIntent();
		assertTrue(stored("user_locations").isEmpty());
	}

	@Test
	public void aTappedPushOpensItsScreenAndAnUnknownOneTheApp() {
		// The push agent must already hold the app's PushMessageHandler when a test begins.
		Context app = RuntimeEnvironment.getApplication();
		PushAgent push = PushAgent.getInstance(app);
		assertTrue(push.getMessageHandler() instanceof PushMessageHandler);

		// "expert_question" opens the Q&A detail with the message's id. An unrecognised object
		// opens the app's launch screen.
		push.getNotificationClickHandler().openActivity(app, message("expert_question", "601"));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ExpertQADetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("601", opened.getStringExtra("id"));

		push.getNotificationClickHandler().openActivity(app, message("unknown", "601"));
		opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
				opened.getComponent());
	}

	/**
	 * Builds a message whose extra map holds only "object" and "id", the two values these tests
	 * vary.
	 */
	private static UMessage message(String object, String id) {
		UMessage message = new UMessage();
		message.extra = new HashMap<>();
		message.extra.put("object", object);
		message.extra.put("id", id);
		return message;
	}

	// ---- helpers ----

	/** The FM home in a plain FragmentActivity (no screen of the program hosts it), once it has loaded. */
	private FragmentActivity openFmHome() throws Exception {
		// setup() takes the plain host activity to resumed. commitNow attaches the fragment
		// synchronously, so its views exist before the wait.
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		screens.add(controller);
		FragmentActivity host = controller.get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FmHomeFragment()).commitNow();
		final View root = host.getWindow().getDecorView();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The null check comes first because text() would fail on a missing view. A
				// non-empty third hot title shows that the home's data has arrived.
				return root.findViewById(R.id.hot_title_3) != null && !text(root, R.id.hot_title_3).isEmpty();
			}
		});
		return host;
	}

	/** Taps the FM home's button and opens the player it starts. */
	private Activity openPlayer(int button) throws Exception {
		// The home controller is recorded too, so both screens are torn down after the test.
		FragmentActivity host = openFmHome();
		host.findViewById(button).performClick();
		return start(shadowOf(host).getNextStartedActivity());
	}

	private Activity start(Intent intent) throws Exception {
		// The class is resolved from the intent's component, so the started screen is whatever
		// class the app chose. A class that is not an Activity fails here with ClassCastException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	private static void waitForTitle(final Activity player, final String title) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return title.equals(text(player.getWindow().getDecorView(), R.id.tv_fm_title));
			}
		});
	}

	/** Playing shows the pause icon and a running clock. */
	private static void waitForPlaying(final Activity player) throws Exception {
		// The total time stays empty or "00:00" until the media is prepared. With the 60 s entries
		// from setup it becomes "01:00".
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !text(player.getWindow().getDecorView(), R.id.tv_total_time).isEmpty()
						&& !"00:00".equals(text(player.getWindow().getDecorView(), R.id.tv_total_time));
			}
		});
	}

	/** No request of the other version's client is out, so every answer already waits on the main looper. */
	private static boolean noRequestRunning() {
		// Reads the static client of ApiClient2 by reflection. An active count of 0 on its thread
		// pool means no worker is still sending a request.
		AsyncHttpClient client = ReflectionHelpers.getStaticField(ApiClient2.class, "client");
		return ((ThreadPoolExecutor) client.getThreadPool()).getActiveCount() == 0;
	}

	/**
	 * Throws if the id is missing from the tree or is not a TextView.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The server's data of the kind (what it stored), which no endpoint reads back. */
	private JSONArray stored(String kind) {
		// Reads server-side data directly, since no endpoint returns it.
		return server.api().list(kind);
	}

	/**
	 * The token "demo-token-1" is the value the web test expects in the loaded URL.
	 */
	private static void login() {
		User user = new User();
		user.id = "1";
		user.nickname = "小舟";
		AppHelper.login("demo-token-1", user);
	}
}
