package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;

import com.seltevo.component.XListView;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ContentItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Job 1: a cold start reaches the tabbed home with the server's feed, through the guide on the first run only. */
@RunWith(RobolectricTestRunner.class)
public class ColdStartTest {

	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0);
		System.setProperty("yixinli.server", server.base());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void firstRunGoesThroughTheGuideToTheHomeFeed() throws Exception {
		Activity guide = follow(launch(LauncherActivity.class));
		assertTrue(guide instanceof GuideActivity);

		guide.findViewById(R.id.btn_enter).performClick();
		final Activity main = follow(guide);
		assertTrue(main instanceof MainNewActivity);

		final ListAdapter feed = ((XListView) main.findViewById(R.id.home_view)).getAdapter();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return feed.getCount() > 1;
			}
		});
		ContentItem first = firstItem(feed);
		assertEquals("101", first.object_id);
		assertNotNull(first.article);
	}

	@Test
	public void laterRunGoesStraightToTheHome() throws Exception {
		follow(launch(LauncherActivity.class));
		assertTrue(follow(launch(LauncherActivity.class)) instanceof MainNewActivity);
	}

	private static ContentItem firstItem(ListAdapter feed) {
		for (int i = 0; i < feed.getCount(); i++) {
			if (feed.getItem(i) instanceof ContentItem) {
				return (ContentItem) feed.getItem(i);
			}
		}
		throw new AssertionError("no feed item");
	}
}
