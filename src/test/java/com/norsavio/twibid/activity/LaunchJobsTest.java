/*
 * Runs WelcomeActivity and YdActivity under Robolectric to check which screen opens at launch. A
 * first launch shows a three-page pager. Later launches show a splash and then login, the guide or
 * main, depending on the stored phone and the server's answer. launchWith stores a login in
 * HomeStatsProvider, builds the welcome screen and advances the main looper in 100 ms steps until
 * something starts, then returns that screen's class. One test points RequestUtils.serverUrl at an
 * empty-reply server and at a closed port, and restores it in finally.
 */
package com.norsavio.twibid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norsavio.twibid.AppTestSupport;
import com.norsavio.twibid.MainActivity;
import com.norsavio.twibid.R;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;
import com.sun.net.httpserver.HttpServer;
import com.syvolio.android.utils.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;

/** Launch (WelcomeActivity) and guide (YdActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest extends AppTestSupport {

	@Test
	public void firstLaunchShowsThePagerAndItsLastPageOpensLogin() {
		// With no preferences set, this counts as a first launch.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = welcome.findViewById(R.id.welcome_vp);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(View.GONE, welcome.findViewById(R.id.welcome_iv).getVisibility());
		// The pager shows the splash image hidden and holds three pages.
		assertEquals(3, pager.getAdapter().getCount());
		// Moving to the last page and idling 100 ms lets the pager lay that page out.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The pager keeps neighbouring pages as children too, so only the page whose welcome_c_ll
		// is visible gets tapped.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.findViewById(R.id.welcome_c_ll).getVisibility() == View.VISIBLE) {
				page.findViewById(R.id.item_welcome_iv).performClick();
			}
		}
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// Finishing the pager clears the first-open flag.
		assertFalse(new HomeStatsProvider(welcome).isFirstOpen());
	}

	@Test
	public void laterLaunchWithoutStoredPhoneOpensLoginAfterTheSplash() {
		// Clearing the flag makes this a later launch, so the splash image shows instead of the
		// pager.
		new HomeStatsProvider(RuntimeEnvironment.getApplication()).setFirstOpen(false);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_iv).getVisibility());
		assertEquals(View.GONE, welcome.findViewById(R.id.welcome_vp).getVisibility());
		// Nothing has started at 1400 ms, but something has by 1500 ms, which puts the splash
		// delay between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void storedPhoneLogsInThenOpensGuideOnceAndMainAfter() throws Exception {
		server.addUser("13900000101", "secret1");
		// With a stored phone and the right password, the first launch logs in at the server and
		// opens the guide.
		assertEquals(YdActivity.class, launchWith("13900000101", "secret1"));
		// The login also stores the invitation code.
		assertTrue(new HomeStatsProvider(RuntimeEnvironment.getApplication()).getInvitationCode().length() > 0);
		// The guide is shown once; the next launch goes straight to main.
		assertEquals(MainActivity.class, launchWith("13900000101", "secret1"));
	}

	@Test
	public void refusedOrEmptyLoginOpensLoginAndNoNetworkOpensMainWithToast() throws Exception {
		server.addUser("13900000102", "secret2");
		// A wrong stored password sends the user to login.
		assertEquals(LoginActivity.class, launchWith("13900000102", "wrong"));
		// This server answers every path with 200 and no body, since length -1 means an empty
		// response.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", ex -> {
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		empty.start();
		int closedPort;
		// Binding port 0 picks a free port, and closing the socket leaves nothing listening there.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			RequestUtils.serverUrl = "http://127.0.0.1:" + empty.getAddress().getPort();
			// An empty reply counts as a refusal and opens login.
			assertEquals(LoginActivity.class, launchWith("13900000102", "secret2"));
			RequestUtils.serverUrl = "http://127.0.0.1:" + closedPort;
			// A failed connection still opens main, showing the no_net toast.
			assertEquals(MainActivity.class, launchWith("13900000102", "secret2"));
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		} finally {
			// The extra server is stopped and the URL restored even when an assertion fails.
			empty.stop(0);
			RequestUtils.serverUrl = server.url();
		}
	}

	@Test
	public void guideShowsFiveImagesAndTheNextTapOpensMain() {
		YdActivity guide = Robolectric.buildActivity(YdActivity.class).setup().get();
		int[] images = { R.drawable.yd_a, R.drawable.yd_b, R.drawable.yd_c, R.drawable.yd_d, R.drawable.yd_e };
		// Each tap moves to the next of the five images, and nothing starts until after the fifth.
		for (int i = 0; i < 5; i++) {
			assertEquals(images[i], shadowOf(guide.guideView.getDrawable()).getCreatedFromResId());
			assertNull(shadowOf(guide).getNextStartedActivity());
			guide.guideView.performClick();
		}
		// The tap after the last image opens main and closes the guide.
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	/** A later launch with this stored login; gives the screen the welcome screen then opens. */
	private static Class<?> launchWith(String tel, String password) throws Exception {
		// Each call marks the app as opened before and saves the phone with its password encoded,
		// as a real login would.
		HomeStatsProvider prefs = new HomeStatsProvider(RuntimeEnvironment.getApplication());
		prefs.setFirstOpen(false);
		prefs.saveLoginInfo(tel, EncryptUtils.encodePassword(password));
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Each poll advances the looper 100 ms, so the splash delay and the posted server reply
		// both run while waiting.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(welcome).peekNextStartedActivity() != null;
		});
		Intent next = shadowOf(welcome).getNextStartedActivity();
		return Class.forName(next.getComponent().getClassName());
	}
}
