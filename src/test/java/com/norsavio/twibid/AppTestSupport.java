package com.norsavio.twibid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norsavio.twibid.server.StubServer;
import com.norsavio.twibid.server.StubUser;
import com.syvolio.android.utils.EncryptUtils;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs each test class against its own stand-in server, with the app's server setting on it. */
public abstract class AppTestSupport {
	/**
	 * Static: one server per test class, shared by all its tests.
	 */
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0);
		// Set before any activity is built, since requests read serverUrl when they are made.
		RequestUtils.serverUrl = server.url();
	}

	/** Lets replies still on their way land in the test that asked for them, not in the next one's start. */
	@After
	public void letRepliesLand() throws InterruptedException {
		// Three rounds of 50 ms sleep and main-looper idle, so that replies posted from network
		// threads run now.
		for (int i = 0; i < 3; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Lets the main looper run (and the server answer) until the condition holds, at most 10 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Checked once more after the loop, so a condition met at the very deadline still passes.
		assertTrue("condition not met in 10 s", condition.getAsBoolean());
	}

	/** A user of the stand-in server (password pw1234), stored in the app as logged in. */
	public static StubUser login(String tel) {
		StubUser u = server.addUser(tel, "pw1234");
		// Stores the MD5 hex of "pw1234", as the app stores a password after login.
		new HomeStatsProvider(RuntimeEnvironment.getApplication()).saveLoginInfo(tel, EncryptUtils.encodePassword("pw1234"));
		return u;
	}

	/** The system data (getSystemZL), fetched and stored as MainActivity does on start; needs a stored login. */
	protected static void storeSystemData() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The empty bean's getBidder() is null until a reply with "datas" has been stored.
		waitFor(() -> main.spUtil.getSystemConfig().getBidder() != null);
	}

	/** A subscription that the server keeps for the user. */
	protected static StubUser.Subscription subscribe(StubUser u, String id, String keyword, String area) {
		StubUser.Subscription s = new StubUser.Subscription();
		s.id = id;
		s.keyword = keyword;
		s.area = area;
		// Chained assignment: both become "".
		s.bidder = s.bidCompany = "";
		s.createDate = System.currentTimeMillis();
		u.subscriptions.put(id, s);
		return s;
	}

	/** A slow finger pull on a pull-to-refresh list: down from its top, or up from its end. */
	public static void pull(PullToRefreshBase<? extends ListView> ptr, boolean up) {
		ListView lv = ptr.getRefreshableView();
		// 30 scrolls of 200 px first, so the list sits at its end (up) or top (down), where a pull
		// can start.
		for (int i = 0; i < 30; i++) lv.scrollListBy(up ? 200 : -200);
		// Up starts 20 px above the bottom and moves 300 px up. Down starts 20 px from the top and
		// moves 800 px down.
		float x = ptr.getWidth() / 2f, y = up ? ptr.getHeight() - 20 : 20, dy = up ? -300 : 800;
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// 20 moves 100 ms apart. Example for down: step 10 is at y = 20 + 800·10/20 = 420.
		for (int i = 1; i <= 20; i++) ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, y + dy, 0));
		// One second on the clock, for the release to trigger the refresh.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** A left swipe on the list's row at this position; returns the row's menu. */
	protected static ViewGroup swipe(ListView lv, int position) {
		// Child index is the position minus the first visible position, since ListView only holds
		// visible rows.
		View r = lv.getChildAt(position - lv.getFirstVisiblePosition());
		// Starts at 80% of the width and moves 200 px left.
		float y = r.getTop() + r.getHeight() / 2f, x = lv.getWidth() * 0.8f;
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 200, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 200, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The row is read again after idle, since the swipe may have rebuilt it.
		return (ViewGroup) ((ViewGroup) lv.getChildAt(position - lv.getFirstVisiblePosition())).getChildAt(1);
	}
}
