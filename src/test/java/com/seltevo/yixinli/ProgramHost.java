package com.seltevo.yixinli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.api.ApiSettings;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The host's part in the tests: starts each screen the way Android would from the Intent the program
 * sent, and waits for answers from the stand-in server while running the main looper.
 */
public final class ProgramHost {

	private ProgramHost() {
	}

	/**
	 * Starts the stand-in server on a free port and points the program at it; page addresses the
	 * Application already set move onto it too. The test stops it.
	 */
	public static StubServer startServer() throws IOException {
		StubServer server = StubServer.start(0);
		System.setProperty("yixinli.server", server.base());
		ApiSettings.apply();
		return server;
	}

	/**
	 * Marks orders of the server's data paid and puts them in {@code status}, as only a payment and the
	 * steps after it could: {@code orders} is "appointments" (pay_status) or "qingting_orders" (pay_state).
	 * The seed data and the pay stand-ins leave every order unpaid, awaiting payment or cancelled.
	 */
	public static void setPaid(StubServer server, String orders, int status, String... ids) {
		synchronized (server.api()) {
			for (Object item : server.api().list(orders)) {
				JSONObject order = (JSONObject) item;
				if (java.util.Arrays.asList(ids).contains(order.getString("id"))) {
					order.put("appointments".equals(orders) ? "pay_status" : "pay_state", "success");
					order.put("status", status);
				}
			}
		}
	}

	public static <T extends Activity> T launch(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Starts the tabbed home and waits until it has laid itself out again with the server's article
	 * categories, as it does once they arrive; views looked up before that belong to the first layout.
	 */
	public static MainNewActivity launchHome() throws Exception {
		AppConstants.articleCategories.clear();
		MainNewActivity main = launch(MainNewActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !AppConstants.articleCategories.isEmpty();
			}
		});
		return main;
	}

	/** Waits for the screen that {@code from} starts and starts it. */
	public static Activity follow(Activity from) throws Exception {
		final Activity source = from;
		Intent intent = waitFor(new Callable<Intent>() {
			@Override
			public Intent call() {
				return shadowOf(source).getNextStartedActivity();
			}
		});
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until {@code check} answers something other than null or false (20 s at most). */
	public static <T> T waitFor(Callable<T> check) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = check.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(50);
		}
	}
}
