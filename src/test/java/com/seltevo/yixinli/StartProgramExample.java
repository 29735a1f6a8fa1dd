/*
 * Runs the program from the launcher to the tabbed home against the stub server, then prints the
 * visible texts of the home window and saves a 480 by 800 picture of it. The test waits twice:
 * first for the article categories, then for the feed list to hold a row beyond its headers and
 * footers.
 */
package com.seltevo.yixinli;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltevo.yixinli.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The README's start command: the stand-in server on 127.0.0.1, then the program from LauncherActivity
 * to the tabbed home the way Android runs it. Prints what the screen shows, writes target/home.png.
 * Run it with: mvn -B test -Dtest=StartProgramExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgramExample {

	static {
		// The server starts once for the class, before any test runs; a start failure becomes an
		// IllegalStateException thrown from the static block, so the class cannot load.
		try {
			ProgramHost.startServer();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void start() throws Exception {
		Activity screen = follow(launch(LauncherActivity.class));
		// The screen after the launcher may carry an enter button; when it does, a tap leads on to
		// the next screen, and otherwise that screen is taken as the home.
		if (screen.findViewById(R.id.btn_enter) != null) {
			screen.findViewById(R.id.btn_enter).performClick();
			screen = follow(screen);
		}
		final Activity home = screen;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppConstants.articleCategories.size() > 0;
			}
		});
		// the home tab's feed answers after the categories
		final ListView feed = (ListView) home.findViewById(R.id.home_view);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The count includes headers and footers. Example: one header, one footer and no
				// rows give 2, which is not above 1 + 1, so the wait goes on until a row arrives.
				return feed.getAdapter().getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount();
			}
		});

		View root = home.getWindow().getDecorView();
		// Measuring and laying out by hand at an exact 480 by 800 gives the views sizes that match
		// the bitmap they are drawn into.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("Screen: " + home.getClass().getSimpleName());
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/home.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/home.png");
	}

	private static void print(View view) {
		// Hidden branches are skipped whole, so only text a user could see is printed, in
		// depth-first order.
		if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
