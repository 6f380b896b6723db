package com.norsavio.twibid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norsavio.twibid.server.StubServer;
import com.norsavio.twibid.util.RequestUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;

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
}
