package com.norsavio.twibid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norsavio.twibid.server.StubServer;
import com.norsavio.twibid.util.RequestUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs each test class against its own stand-in server, with the app's server setting on it. */
public abstract class AppTestSupport {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0);
		RequestUtils.serverUrl = server.url();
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
		assertTrue("condition not met in 10 s", condition.getAsBoolean());
	}

	/** A slow vertical finger drag over the view (negative: upwards). */
	protected static void drag(View v, int dy) {
		float x = v.getWidth() / 2f, y = dy < 0 ? v.getHeight() - 20 : 20;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
