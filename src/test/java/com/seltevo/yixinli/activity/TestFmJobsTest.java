/*
 * Robolectric tests that drive the app's psychological-test screens, its FM episode player and its
 * playlist and open-class web pages against a stub server that is started fresh for each test.
 * Each test opens the home screen through ProgramHost, clicks through to the screen under test
 * with follow, and then polls with waitFor until the data loaded in the background shows up.
 * Player tests build PlayerService here and register its binder, so that the player screen
 * receives it when it binds; the after hook destroys that service if one was built. Shared helpers
 * log in, answer a test, post comments, catch the link handed to the share SDK, and tap links by
 * reading the page's HTML from the server.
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

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.service.PlayerService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 53-64: tests, FM and open classes. */
@RunWith(RobolectricTestRunner.class)
public class TestFmJobsTest {

	/**
	 * Started before each test and stopped after it; its base() address is used to build the media
	 * data sources and every expected share or page URL.
	 */
	private StubServer server;
	/**
	 * Null unless a test calls playerService(), so the after hook destroys only a service that was
	 * actually built.
	 */
	private ServiceController<PlayerService> playerService;

	/** A fresh server per test, as the tests store results, comments and favourites. */
	@Before
	public void startServer() throws Exception {
		// Each test gets a new server, so favourites, comments and test results stored by one test
		// never reach another.
		server = ProgramHost.startServer();
		// Ids 401 to 405, five episodes in all; the 60000 ms length is why job60 expects a total
		// time of 01:00.
		for (int id = 401; id <= 405; id++) {
			// one minute of audio behind each episode's address
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base() + "/audio/" + id + ".wav"),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
	}

	@After
	public void stopServer() {
		// The headset test destroys the service itself and then sets this field to null, so it is
		// not destroyed a second time here.
		if (playerService != null) {
			playerService.destroy();
		}
		server.stop();
	}

	@Test
	public void job53TestHomeShowsBannerCategoriesAndLatestTests() throws Exception {
		final TestHomeActivity home = openTestHome();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Two tests, a category adapter and exactly one banner child are checked together,
				// so the assertions run only once all three have loaded.
				return home.items.size() == 2 && home.categoryLayout.getAdapter() != null
						&& home.adLayout.getChildCount() == 1;
			}
		});
		// Test 202 is listed ahead of 201; openIntroduction() relies on this order when it reaches
		// 201 at row 1.
		assertEquals("202", home.items.get(0).id);
		assertEquals(2, home.categoryLayout.getAdapter().getCount());
	}

	@Test
	public void loadMoreBringsTheSecondPageOfTests() throws Exception {
		// The server's own list is changed before any screen opens, so ten more entries with ids
		// 203 to 212 bring it to twelve tests: a first page of ten, then two more.
		JSONArray tests = server.api().list("tests");
		for (int id = 203; id <= 212; id++) {
			tests.add(new JSONObject(tests.getJSONObject(0)).fluentPut("id", "" + id));
		}
		final TestHomeActivity home = openTestHome();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.items.size() == 10;
			}
		});
		// The last adapter row is the load-more footer; a click on its first child asks for the
		// next page, which should add the remaining two.
		ListAdapter rows = home.listView.getAdapter();
		((ViewGroup) rows.getView(rows.getCount() - 1, null, home.listView)).getChildAt(0).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.items.size() == 12;
			}
		});
	}

	@Test
	public void job54TestsOfACategory() throws Exception {
		final TestHomeActivity home = openTestHome();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.categoryLayout.getChildCount() == 2;
			}
		});
		// The first category's list holds only test 201.
		home.categoryLayout.getChildAt(0).performClick();
		final TestListActivity list = (TestListActivity) follow(home);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.tests.size() == 1;
			}
		});
		assertEquals("201", list.tests.get(0).id);
	}

	@Test
	public void job55IntroductionAndComments() throws Exception {
		login();
		final TestIntroductionActivity intro = openIntroduction();
		// The title is read from inside the list view, where the introduction shows it in a row of
		// its own.
		assertEquals("你的依恋类型是哪一种？", text(intro.listView, R.id.test_title));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return intro.comments.size() == 2;
			}
		});
		// Posting works here because login() ran before the screen opened; the count view and the
		// list both go from 2 to 3.
		comment(intro.findViewById(R.id.comment_layout), "很有意思");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return intro.comments.size() == 3;
			}
		});
		assertEquals("3", intro.commentCountView.getText().toString());

		// A new screen, opened straight from an id extra, shows what the server stored: the new
		// comment first, written by user "1" as set by login(), with commentnum 3.
		final TestIntroductionActivity again = launchIntroduction("201");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return again.comments.size() == 3 && again.test != null;
			}
		});
		assertEquals("很有意思", again.comments.get(0).content);
		assertEquals("1", again.comments.get(0).user.id);
		assertEquals(3, again.test.commentnum);
	}

	@Test
	public void job56TakeATestAndGetTheResult() throws Exception {
		login();
		// Picks 0, 0, 0 choose the first answer of each of three questions; the "similar" section
		// is then visible, unlike the jump test below.
		TestResultActivity result = takeTest(openIntroduction(), 0, 0, 0);
		assertEquals("安全型依恋", text(result.listView, R.id.test_result));
		assertEquals(View.VISIBLE, result.listView.findViewById(R.id.similar_layout).getVisibility());

		// The row for user_1 opens the user details screen with id "2" as an extra.
		result.listView.findViewById(R.id.user_1).performClick();
		Intent user = shadowOf(result).getNextStartedActivity();
		assertEquals(UserDetailsNewActivity.class.getName(), user.getComponent().getClassName());
		assertEquals("2", user.getStringExtra("id"));
	}

	@Test
	public void goingBackFromTheEndHidesTheResultButtonSoNoShortAnswerListIsSent() throws Exception {
		login();
		TestIntroductionActivity intro = openIntroduction();
		intro.listView.findViewById(R.id.btn_test).performClick();
		final TestQuestionActivity questions = (TestQuestionActivity) follow(intro);
		// Each click on the first choice answers the question shown; after three answers the
		// result button shows, and going back one question hides it again.
		waitFor(() -> questions.choicesLayout.getChildCount() > 0);
		for (int i = 0; i < 3; i++) {
			questions.choicesLayout.getChildAt(0).performClick();
		}
		assertEquals(View.VISIBLE, questions.viewResultButton.getVisibility());
		questions.findViewById(R.id.btn_pre).performClick();
		assertEquals(View.GONE, questions.viewResultButton.getVisibility());
	}

	@Test
	public void job57CommentInviteAndShareTheResult() throws Exception {
		login();
		// Picks 2, 2, 2 choose the third answer of each question, child 4 in the layout, and lead
		// to a different result than the first answers do.
		final TestResultActivity result = takeTest(openIntroduction(), 2, 2, 2);
		assertEquals("焦虑型依恋", text(result.listView, R.id.test_result));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return result.comments.size() == 2;
			}
		});
		comment(result.findViewById(R.id.comment_layout), "原来如此");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The new comment is expected at the top of the list, not at the end.
				return result.comments.size() == 3 && "原来如此".equals(result.comments.get(0).content);
			}
		});

		// The invite link names the test by test_id=201, while the share link of the result names
		// the completed test by a done_id that the server assigns.
		result.listView.findViewById(R.id.btn_invite).performClick();
		assertEquals(server.base() + "/v2/yi/test-share-page?test_id=201", sharedLink());
		result.listView.findViewById(R.id.btn_share).performClick();
		assertTrue(sharedLink().startsWith(server.base() + "/v2/yi/test-result-share-page?done_id="));
	}

	@Test
	public void startingOrCommentingNeedsALoginAndACommentNeedsText() throws Exception {
		// No login here, so both the start button and the comment box send the user to the login
		// screen instead.
		final TestIntroductionActivity intro = openIntroduction();
		intro.listView.findViewById(R.id.btn_test).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		intro.findViewById(R.id.comment_layout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

		login();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return intro.comments.size() == 2;
			}
		});
		// Text made only of spaces is refused with a toast, and the comment count stays at 2.
		comment(intro.findViewById(R.id.comment_layout), "  ");
		assertEquals("评论内容不能为空。", ShadowToast.getTextOfLatestToast());
		assertEquals(2, intro.comments.size());
	}

	@Test
	public void aJumpTestFollowsTheChosenBranchToItsResult() throws Exception {
		login();
		// "one person" leads to the question on being alone, whose first answer ends the test
		TestResultActivity result = takeTest(openIntroduction(0), 1, 0);
		assertEquals("释放派", text(result.listView, R.id.test_result));
		// This result shows the "no similar users" view instead.
		assertEquals(View.VISIBLE, result.listView.findViewById(R.id.no_similar).getVisibility());
	}

	@Test
	public void anExpiredLoginKeepsTheAnswersAndShowsTheServersMessage() throws Exception {
		// A user id "1" with a token the server rejects; the wait expects the server's message to
		// come back as a toast.
		User user = new User();
		user.id = "1";
		AppHelper.login("expired-token", user);
		final TestQuestionActivity questions = answer(openIntroduction(), 0, 0, 0);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The answers are kept: the result button is still enabled and no result screen was
		// started.
		assertTrue(questions.viewResultButton.isEnabled());
		assertEquals(null, shadowOf(questions).getNextStartedActivity());
	}

	@Test
	public void theTestHomeWithinTheHourComesFromItsCache() throws Exception {
		final TestHomeActivity home = openTestHome();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.items.size() == 2 && home.categories != null;
			}
		});
		// Points the app at a port where nothing listens, so the two items and two categories on
		// the second screen can only come from the cache filled by the first screen.
		System.setProperty("yixinli.server", "http://127.0.0.1:1");
		TestHomeActivity again = launch(TestHomeActivity.class);
		assertEquals(2, again.items.size());
		assertEquals(2, again.categories.size());
	}

	@Test
	public void job58FmHomeShowsBannerCategoriesHotNewAndLessons() throws Exception {
		FmHomeActivity home = openFmHome();
		// Four categories and one banner; the hot, new-episode and new-lesson sections each show a
		// different first episode.
		assertEquals(4, home.categoryLayout.getAdapter().getCount());
		assertEquals(1, home.adLayout.getChildCount());
		assertEquals("和焦虑做朋友", home.hotTitle1.getText().toString());
		assertEquals(403, home.newFmList.get(0).id);
		assertEquals(405, home.newLessonList.get(0).id);
	}

	@Test
	public void job59EpisodesByFlagAndByCategory() throws Exception {
		final FmHomeActivity home = openFmHome();
		// The "more hot" list gives the five episodes in the order the server ranks them, not in
		// id order.
		home.btnMoreHotFm.performClick();
		assertEquals("[402, 404, 401, 405, 403]", episodes((FmListActivity) follow(home), 5));

		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.categoryLayout.getChildCount() == 4;
			}
		});
		// The first category holds only three of the five episodes.
		home.categoryLayout.getChildAt(0).performClick();
		assertEquals("[405, 402, 404]", episodes((FmListActivity) follow(home), 3));
	}

	@Test
	public void job60PlayWithNotificationNextPrevAndSeek() throws Exception {
		// Built before the screen opens, so the screen's bind call is handed this service's
		// binder.
		final PlayerService service = playerService();
		FmHomeActivity home = openFmHome();
		home.btnHotFm1.performClick();
		final FmPlayerActivity player = (FmPlayerActivity) follow(home);
		// The player screen also starts the service, not just binds it.
		assertEquals(PlayerService.class.getName(), shadowOf(player).getNextStartedService().getComponent().getClassName());
		waitForEpisode(service, 402);
		assertEquals("和焦虑做朋友", player.fmTitle.getText().toString());

		Notification notification = shadowOf((NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.string.app_name);
		// The notification is posted under the id R.string.app_name, is marked ongoing, and its
		// tap intent opens the player screen.
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(FmPlayerActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Waits past the one-second limit on track changes before asking for the next one.
		aSecondLater();
		player.btnNext.performClick();
		// Next from 402 goes to 404, the episode after it in the hot list; previous goes back to
		// 402.
		waitForEpisode(service, 404);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return player.fmTitle.getText().toString().equals("情绪管理第一课：认识情绪");
			}
		});
		aSecondLater();
		player.btnPre.performClick();
		waitForEpisode(service, 402);

		// The drag is begun through the listener before the progress changes, as a user's touch on
		// the bar would do.
		SeekBar.OnSeekBarChangeListener seeking = shadowOf(player.seekBar).getOnSeekBarChangeListener();
		seeking.onStartTrackingTouch(player.seekBar);
		player.seekBar.setProgress(50);
		// Progress 50 is expected to move playback to somewhere in 00:30 to 00:39 of the
		// one-minute track.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return player.currentTime.getText().toString().startsWith("00:3");
			}
		});
		assertEquals("01:00", player.totalTime.getText().toString());
	}

	@Test
	public void job61FavouriteAndShareAnEpisode() throws Exception {
		login();
		// the host keeps the player service out, so that no new track reloads the favourite state meanwhile
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlayerService.class));
		FmHomeActivity home = openFmHome();
		home.btnHotFm1.performClick();
		final FmPlayerActivity player = (FmPlayerActivity) follow(home);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Episode 402 is expected to start out as a favourite of user 1; one click removes
				// it with a toast, and a second click adds it back.
				return player.btnCollection.isSelected() && player.broadcastDetail != null;
			}
		});
		player.btnCollection.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !player.btnCollection.isSelected();
			}
		});
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		player.btnCollection.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return player.btnCollection.isSelected();
			}
		});

		player.btnShare.performClick();
		// The episode share link carries the episode id, 402.
		assertEquals(server.base() + "/v2/yi/fm-share-page?id=402", sharedLink());
	}

	@Test
	public void job62BackToTheEpisodePlaying() throws Exception {
		// with nothing playing (the process was restarted), the player opens without an episode
		assertEquals(null, Robolectric.buildActivity(FmPlayerActivity.class).setup().get().fm);
		PlayerService service = playerService();
		FmHomeActivity home = openFmHome();
		home.btnHotFm2.performClick();
		FmPlayerActivity player = (FmPlayerActivity) follow(home);
		waitForEpisode(service, 404);

		// The list's header button goes back to the episode still playing, keeping 404 and the
		// "hot" flag it was started with.
		home.btnMoreNewFm.performClick();
		FmListActivity list = (FmListActivity) follow(home);
		list.header.getBtnRightImage().performClick();
		FmPlayerActivity back = (FmPlayerActivity) follow(list);
		assertEquals(404, back.fm.id);
		assertEquals("hot", back.flag);
		assertTrue(service.isPlaying());
		assertEquals(404, service.getCurBroadcast().id);

		Notification notification = shadowOf((NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.string.app_name);
		Intent fromNotification = shadowOf(notification.contentIntent).getSavedIntent();
		// A screen rebuilt from the notification's saved intent also opens episode 404.
		ActivityController<FmPlayerActivity> again = Robolectric.buildActivity(FmPlayerActivity.class, fromNotification).setup();
		assertEquals(404, again.get().fm.id);
		// closed, the screen lets go of the service
		again.destroy();
		// After destroy, the screen's connection is no longer among the application's bound
		// service connections.
		assertFalse(shadowOf((Application) RuntimeEnvironment.getApplication()).getBoundServiceConnections()
				.contains(again.get().serviceConnection));
	}

	@Test
	public void job63PlaylistPagesOpenTheirEpisodes() throws Exception {
		playerService();
		MainNewActivity main = launchHome();
		// The card is the first feed item whose object_name is "fm.broadcast"; its list button
		// opens the playlist web page.
		feedCard(main, "fm.broadcast").findViewById(R.id.btn_list).performClick();
		FmActivity playlists = (FmActivity) follow(main);
		tapLink(playlists.webView, "/v2/yi/fm-playlist-page/");
		// Tapping the playlist link loads the page for playlist pl-1 in the same web view.
		assertTrue(shadowOf(playlists.webView).getLastLoadedUrl().startsWith(server.base() + "/v2/yi/fm-playlist-page/pl-1?"));
		// An app-scheme link is passed to the web view client, which opens the native player
		// instead of loading a page.
		tapLink(playlists.webView, "yixinli://open_broadcast?id=");
		final FmPlayerActivity player = (FmPlayerActivity) follow(playlists);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return player.fm != null;
			}
		});
		assertEquals(401, player.fm.id);
		// An episode opened from a page shows no next button.
		assertEquals(View.GONE, player.btnNext.getVisibility());
	}

	@Test
	public void job64OpenClassCoursePages() throws Exception {
		playerService();
		MainNewActivity main = launchHome();
		main.findViewById(R.id.btn_learn_course).performClick();
		LearnCourseActivity courses = (LearnCourseActivity) follow(main);
		ShadowWebView web = shadowOf(courses.webView);
		// the engine's history of the pages shown, which back goes through
		web.pushEntryToHistory(web.getLastLoadedUrl());
		tapLink(courses.webView, "/v2/yi/gkk-course-page/");
		assertTrue(web.getLastLoadedUrl().startsWith(server.base() + "/v2/yi/gkk-course-page/gkk-1?"));
		web.pushEntryToHistory(web.getLastLoadedUrl());
		tapLink(courses.webView, "yixinli://open_broadcast?id=");
		final FmPlayerActivity lesson = (FmPlayerActivity) follow(courses);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return lesson.fm != null;
			}
		});
		assertEquals(404, lesson.fm.id);

		// The first back goes to the course list page and keeps the screen open; the second back,
		// with no more history, finishes the screen.
		courses.onBackPressed();
		assertFalse(courses.isFinishing());
		assertTrue(courses.webView.getUrl().startsWith(server.base() + "/v2/yi/gkk-list-page?"));
		courses.onBackPressed();
		assertTrue(courses.isFinishing());
	}

	@Test
	public void headsetButtonsNoisyOutputAndTheNotificationsCloseButton() throws Exception {
		final PlayerService service = playerService();
		FmHomeActivity home = openFmHome();
		home.btnHotFm1.performClick();
		follow(home);
		waitForEpisode(service, 402);

		Context app = RuntimeEnvironment.getApplication();
		aSecondLater();
		// A headset "next" key goes to the service as a media-button broadcast and changes 402 to
		// 404.
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
		waitForEpisode(service, 404);
		// Audio becoming noisy, for example headphones unplugged, pauses playback.
		app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return service.isPause();
			}
		});
		// the pause key keeps it paused, the play/pause key plays it again
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)));
		// Runs the queued broadcast before checking, so the assertion sees the state after the
		// pause key was handled.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(service.isPause());
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return service.isPlaying();
			}
		});

		// The notification's close control makes the service stop itself; destroying it afterwards
		// clears the static instance and removes the notification.
		app.sendBroadcast(new Intent(PlayerService.ACTION_PLAYER_CONTROL)
				.putExtra(PlayerService.EXTRA_CONTROL, PlayerService.CONTROL_CLOSE));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(service).isStoppedBySelf();
			}
		});
		playerService.destroy();
		// Set to null so the after hook does not destroy the service again.
		playerService = null;
		assertEquals(null, PlayerService.instance);
		assertEquals(null, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.string.app_name));
	}

	@Test
	public void favouriteNeedsALoginAndAnUnknownEpisodeShowsTheServersMessage() throws Exception {
		playerService();
		FmHomeActivity home = openFmHome();
		home.btnHotFm1.performClick();
		FmPlayerActivity player = (FmPlayerActivity) follow(home);
		// No login, so the favourite button goes to the login screen instead of calling the
		// server.
		player.btnCollection.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

		// An id the server does not know: the server's message is shown as a toast and the screen
		// has no episode.
		Intent link = new Intent(RuntimeEnvironment.getApplication(), FmPlayerActivity.class).putExtra("id", "999");
		FmPlayerActivity missing = Robolectric.buildActivity(FmPlayerActivity.class, link).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "节目不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(null, missing.fm);
	}

	/** Opens the introduction of test 201, the second row of the test home. */
	private static TestIntroductionActivity openIntroduction() throws Exception {
		// Row 1 is test 201, which the comment, result and share assertions expect.
		return openIntroduction(1);
	}

	private static TestIntroductionActivity openIntroduction(int row) throws Exception {
		final TestHomeActivity home = openTestHome();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.items.size() == 2;
			}
		});
		// The list's header views come before the data rows, so row 0 is at position
		// getHeaderViewsCount(); that position is also passed as the item id.
		int position = home.listView.getHeaderViewsCount() + row;
		home.listView.performItemClick(null, position, position);
		return (TestIntroductionActivity) follow(home);
	}

	private static TestIntroductionActivity launchIntroduction(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestIntroductionActivity.class).putExtra("id", id);
		return Robolectric.buildActivity(TestIntroductionActivity.class, intent).setup().get();
	}

	private static TestResultActivity takeTest(TestIntroductionActivity intro, int... picks) throws Exception {
		// Answers the questions, submits, and returns the result screen that the submit opened.
		return (TestResultActivity) follow(answer(intro, picks));
	}

	/** Starts the test from its introduction, picks the given choice of each question shown and submits. */
	private static TestQuestionActivity answer(TestIntroductionActivity intro, int... picks) throws Exception {
		intro.listView.findViewById(R.id.btn_test).performClick();
		final TestQuestionActivity questions = (TestQuestionActivity) follow(intro);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return questions.choicesLayout.getChildCount() > 0;
			}
		});
		// The number of picks must match the number of questions shown; a pick k clicks child 2k,
		// so pick 2 clicks child 4.
		for (int pick : picks) {
			// choices alternate with divider lines
			questions.choicesLayout.getChildAt(2 * pick).performClick();
		}
		questions.viewResultButton.performClick();
		return questions;
	}

	/** Opens the comment box with the button, types the text and sends it. */
	private static void comment(View button, String text) {
		button.performClick();
		// The comment box is whichever dialog was shown last, so this must run right after the
		// click that opens it.
		Dialog box = ShadowDialog.getLatestDialog();
		((EditText) box.findViewById(R.id.comment_et)).setText(text);
		box.findViewById(R.id.btn_done).performClick();
	}

	/** Taps WeChat in the share dialog just shown and waits for the link handed to the share SDK. */
	private static String sharedLink() throws Exception {
		// The share media is cleared first, so the wait returns only the link set by this tap and
		// not one left over from an earlier share.
		final UMSocialService social = UMServiceFactory.getUMSocialService("com.seltevo.yixinli");
		social.setShareMedia(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
		return waitFor(new Callable<String>() {
			@Override
			public String call() {
				// Null until the share SDK has been handed its media, which keeps the wait going.
				return social.getShareMedia() != null ? social.getShareMedia().targetUrl : null;
			}
		});
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static FmHomeActivity openFmHome() throws Exception {
		MainNewActivity main = launchHome();
		main.findViewById(R.id.btn_fm).performClick();
		final FmHomeActivity home = (FmHomeActivity) follow(main);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.newLessonList != null && home.adList != null;
			}
		});
		return home;
	}

	private static String episodes(final FmListActivity list, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.fmList.size() == count;
			}
		});
		List<Integer> ids = new ArrayList<Integer>();
		for (Broadcast broadcast : list.fmList) {
			ids.add(broadcast.id);
		}
		return ids.toString();
	}

	/** The feed card the home list shows for the first item of the kind. */
	private static View feedCard(MainNewActivity main, final String kind) throws Exception {
		final ListView feed = (ListView) main.findViewById(R.id.home_view);
		int position = waitFor(new Callable<Integer>() {
			@Override
			public Integer call() {
				// Searches the whole adapter each time it is polled, since the feed may still be
				// loading.
				for (int i = 0; i < feed.getAdapter().getCount(); i++) {
					Object item = feed.getAdapter().getItem(i);
					if (item instanceof ContentItem && kind.equals(((ContentItem) item).object_name)) {
						return i;
					}
				}
				// No matching row yet, so the wait keeps polling.
				return null;
			}
		});
		// The card view is built from the adapter for the position found, with no recycled view
		// passed in.
		return feed.getAdapter().getView(position, null, feed);
	}

	/** Reads the page the web view shows from the server and taps its first link that begins with the prefix. */
	private static void tapLink(WebView web, String prefix) throws Exception {
		String page = shadowOf(web).getLastLoadedUrl();
		// The "\A" delimiter makes next() return the whole response body as one token.
		Scanner body = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A");
		// The prefix is quoted so that characters such as '?' and '.' match literally; the group
		// then runs up to the closing quote of the href.
		Matcher link = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(body.next());
		assertTrue(link.find());
		String url = URI.create(page).resolve(link.group(1)).toString();
		// The URL goes straight to the web view client's override hook, which is how the app
		// handles a tapped link.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	/**
	 * The host's part: the player service that a player screen starts and binds, created here
	 * beforehand so that binding hands the screen its binder.
	 */
	private PlayerService playerService() {
		// The service is only created, not bound; the binder from onBind is registered for its
		// component name, so any bindService for PlayerService receives it.
		playerService = Robolectric.buildService(PlayerService.class).create();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
				playerService.get().onBind(null));
		return playerService.get();
	}

	private static void waitForEpisode(final PlayerService service, final int id) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both conditions are checked, so a paused track or the previous episode does not
				// end the wait.
				return service.isPlaying() && service.getCurBroadcast().id == id;
			}
		});
	}

	/** The service takes one track change a second. */
	private static void aSecondLater() throws Exception {
		// Real time and the main looper's clock are both moved past one second.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	private static TestHomeActivity openTestHome() throws Exception {
		MainNewActivity main = launchHome();
		// Each call launches a new home screen and follows its test button to a new test home.
		main.findViewById(R.id.btn_test).performClick();
		return (TestHomeActivity) follow(main);
	}

	private static void login() {
		User user = new User();
		user.id = "1";
		// User "1" with this token is what the comment assertions in job55 expect as the author.
		AppHelper.login("demo-token-1", user);
	}
}
