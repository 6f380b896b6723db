package com.norsavio.twibid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsavio.twibid.activity.WelcomeActivity;
import com.norsavio.twibid.server.StubServer;
import com.norsavio.twibid.util.RequestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start in its host (README: start command): the stand-in server, the launcher activity
 * started as a tap on the icon would, the clock past the splash, then what the screen shows. On a
 * first launch the welcome pager shows; its last page is tapped, as a user would, to reach login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The server's own url() is used below, so the app talks to this instance.
		StubServer server = StubServer.start(0);
		// Set before any activity is built, since requests read serverUrl when they are made.
		RequestUtils.serverUrl = server.url();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.norsavio.twibid", WelcomeActivity.class.getName());
		Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		// Advances the main looper's clock 2 s so that delayed splash work runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		print(screen);
		ViewPager pager = screen.findViewById(R.id.welcome_vp);
		// The pager is visible only on a first launch. Otherwise the splash itself moves on.
		if (pager.getVisibility() == View.VISIBLE) {
			// Page index 2, the last page.
			pager.setCurrentItem(2);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// A ViewPager's child order need not follow page order, so the loop finds the child
			// whose welcome_c_ll is visible.
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getChildAt(i).findViewById(R.id.welcome_c_ll).getVisibility() == View.VISIBLE) {
					pager.getChildAt(i).findViewById(R.id.item_welcome_iv).performClick();
				}
			}
		}
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Null when the welcome screen started nothing.
		if (next != null) {
			// Built from the recorded intent, so the next screen gets the same extras.
			Activity nextScreen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			print(nextScreen);
		}
		server.stop();
	}

	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("Screen: " + screen.getClass().getSimpleName() + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// An invisible view skips its whole subtree as well.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
