/*
 * Calls the app's helper classes directly, as a library user would. The HTTP helpers run against a
 * local `HttpServer` and against a socket that never answers. Other tests cover the HTML and
 * string rules, the `CardDatabase` tables with their row caps and replace or delete by key, the
 * background request task with its progress dialog, the logger switch and two dialog classes. Each
 * database test builds its own `CardDatabase` on the Robolectric application. The helpers at the
 * end build beans holding only the fields the assertions read.
 */
package com.norsavio.twibid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.norsavio.twibid.AppTestSupport;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.ProjectDetailBean;
import com.norsavio.twibid.model.SubscribeBean;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.view.MakeSureDialog;
import com.sun.net.httpserver.HttpServer;
import com.syvolio.android.YebConfiguration;
import com.syvolio.android.base.BaseReqDataAsyncTask;
import com.syvolio.android.base.YebBaseDialog;
import com.syvolio.android.interfaces.ReqDataInterface;
import com.syvolio.android.utils.Logger;

import org.apache.http.client.ClientProtocolException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The library calls that no screen of the app makes, called as a library's caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void httpGetAndPostGiveTheBodyOnlyOn200() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below to build the base
		// URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoes the method, the raw query and a CJK character as UTF-8. The status is 200 only
		// for the path /ok and 500 for every other path.
		http.createContext("/", ex -> {
			byte[] body = (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " 好").getBytes("UTF-8");
			ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		// A `LinkedHashMap` keeps a before b, so the encoded query has a fixed order to compare
		// against.
		Map<String, String> values = new LinkedHashMap<>();
		values.put("a", "1");
		values.put("b", "2 & 3=好");
		try {
			// "2 & 3=好" encodes as 2+%26+3%3D%E5%A5%BD: the space becomes +, & becomes %26, =
			// becomes %3D and 好 becomes its three UTF-8 bytes. The POST line shows the same query,
			// so `httpPost` also sends the values in the URL.
			assertEquals("GET a=1&b=2+%26+3%3D%E5%A5%BD 好", HttpUtil.httpGet(base + "/ok", values, false));
			assertEquals("POST a=1&b=2+%26+3%3D%E5%A5%BD 好", HttpUtil.httpPost(base + "/ok", values, null, false));
			// A 500 reply becomes a `ClientProtocolException` instead of returning the body. The
			// POST call also accepts null values.
			assertThrows(ClientProtocolException.class, () -> HttpUtil.httpGet(base + "/gone", values, false));
			assertThrows(ClientProtocolException.class, () -> HttpUtil.httpPost(base + "/gone", null, null, false));
		} finally {
			http.stop(0);
		}
	}

	@Test
	public void httpGetAndPostGiveUpOnAServerThatNeverAnswers() throws Exception {
		// The socket accepts connections into its backlog but never reads or replies, so each
		// client connects and then waits for an answer.
		try (ServerSocket stalled = new ServerSocket(0)) {
			String url = "http://127.0.0.1:" + stalled.getLocalPort() + "/";
			Future<?> get = Executors.newSingleThreadExecutor().submit(() -> HttpUtil.httpGet(url, null, false));
			Future<?> post = Executors.newSingleThreadExecutor().submit(() -> HttpUtil.httpPost(url, null, null, false));
			for (Future<?> call : Arrays.asList(get, post)) {
				// Each call gets 40 seconds. The cause must be a `SocketTimeoutException`, so both
				// helpers have to time out on their own within that bound.
				ExecutionException e = assertThrows(ExecutionException.class, () -> call.get(40, TimeUnit.SECONDS));
				assertTrue(e.getCause() instanceof SocketTimeoutException);
			}
		}
	}

	@Test
	public void htmlUtilFindsImagesAndStripsMarkup() {
		// Covers an upper-case tag, spaces around =, and both double and single quotes.
		String html = "<p>a</p><IMG class='x' src = \"one.png\"><img src='two.jpg'/>";
		assertEquals("one.png", HtmlUtil.extractFirstImageSrc(html));
		assertEquals(Arrays.asList("one.png", "two.jpg"), HtmlUtil.extractAllImageSrcs(html));
		assertNull(HtmlUtil.extractFirstImageSrc("<p>none</p>"));
		// The content of style and script blocks is removed along with the tags, leaving only the
		// visible text.
		assertEquals("Hi you", HtmlUtil.stripHtmlTags("<style>p{}</style><script>go()</script><b>Hi</b> you"));
		assertEquals("ab", HtmlUtil.stripTags("<b>a</b>&nbsp;b"));
		// Both the opening h2 with attributes and the unmatched closing h1 are removed, but the
		// inner p tags stay.
		assertEquals("<p>标题</p>", HtmlUtil.removeHeadingTags("<h2 style='x'><p>标题</p></h1>"));
		// The text is stripped and trimmed to "abcdef", then cut to 4 characters with "..." added.
		// A text of exactly 4 characters gets no ellipsis, and null gives an empty string.
		assertEquals("abcd...", HtmlUtil.summarize("<p> abcdef </p>", 4));
		assertEquals("abcd", HtmlUtil.summarize("abcd", 4));
		assertEquals("", HtmlUtil.summarize(null, 4));
	}

	@Test
	public void stringUtilRules() {
		// Only 11 digits pass. The prefix 138 is accepted and 168 is not, and 10 or 12 digits are
		// rejected.
		assertTrue(StringUtil.isMobileNumber("13812345678"));
		assertFalse(StringUtil.isMobileNumber("16812345678"));
		assertFalse(StringUtil.isMobileNumber("1381234567"));
		assertFalse(StringUtil.isMobileNumber("138123456789"));
		// The literal text "null" counts as empty, but a single space does not.
		assertTrue(StringUtil.isEmptyOrNull(null) && StringUtil.isEmptyOrNull("") && StringUtil.isEmptyOrNull("null"));
		assertFalse(StringUtil.isEmptyOrNull(" "));
		assertFalse(StringUtil.isPasswordLength("12345"));
		// Password lengths from 6 to 16 characters pass, and 5 or 17 fail.
		assertTrue(StringUtil.isPasswordLength("123456") && StringUtil.isPasswordLength("1234567890123456"));
		assertFalse(StringUtil.isPasswordLength("12345678901234567"));
		// Spaces, hyphen, full-width comma and ! are removed, while ASCII letters, digits and CJK
		// characters stay.
		assertEquals("ab1中文", StringUtil.removeSpecialChars(" a b-1，中!文 "));
	}

	@Test
	public void homeTableKeepsSixtyNewestAndReplacesById() {
		CardDatabase db = new CardDatabase(RuntimeEnvironment.getApplication());
		for (int i = 0; i <= 60; i++) {
			db.saveHomeData(home("h" + i, "订阅" + i, 1000 + i));
		}
		SubscribeBean untyped = home("untyped", "x", 2000);
		untyped.setType(null);
		db.saveHomeData(untyped);
		List<SubscribeBean> rows = db.loadHomeDatas();
		assertEquals(60, rows.size());
		assertEquals("h60", rows.get(0).getId());
		assertEquals("电力", rows.get(0).getKeyword());
		assertFalse(db.isHomeDataExist("untyped"));
		// Replacing h60 keeps it first and changes its name. Deleting takes a column name and then
		// a value.
		db.replaceHomeRecord(home("h60", "改名", 1060));
		assertEquals("改名", db.loadHomeDatas().get(0).getName());
		db.deleteHomeById("id", "h60");
		assertFalse(db.isHomeDataExist("h60"));
		assertEquals("h59", db.loadHomeDatas().get(0).getId());
	}

	@Test
	public void collectTableKeepsFifteenNewestKeyedByProjectId() {
		CardDatabase db = new CardDatabase(RuntimeEnvironment.getApplication());
		for (int i = 10; i <= 25; i++) {
			db.saveCollectData(tack("c" + i, "p" + i, "10" + i));
		}
		List<TackBean> rows = db.loadCollectDatas();
		assertEquals(15, rows.size());
		assertEquals("p25", rows.get(0).getProjectId());
		// `isHc` gives back the stored string "1", not a boolean.
		assertEquals("1", rows.get(0).isHc());
		// A save with an existing project id and a new row id is ignored. A replace swaps the row
		// out, so "c25" is gone and "other" exists.
		db.saveCollectData(tack("other", "p25", "1099"));
		assertFalse(db.isCollectDataExist("other"));
		db.replaceCollectRecord(tack("other", "p25", "1099"));
		assertTrue(db.isCollectDataExist("other"));
		assertFalse(db.isCollectDataExist("c25"));
		db.deleteCollectById("id", "other");
		assertFalse(db.isCollectDataExist("other"));
		// After "other" (project p25) is deleted, the next newest, p24, comes first.
		assertEquals("p24", db.loadCollectDatas().get(0).getProjectId());
	}

	@Test
	public void projectTableKeepsFifteenPerSubscription() {
		CardDatabase db = new CardDatabase(RuntimeEnvironment.getApplication());
		for (int i = 10; i <= 25; i++) {
			db.saveProjectData(tack("a" + i, "p" + i, "10" + i), "s1");
		}
		db.saveProjectData(tack("b1", "p1", "1001"), "s2");
		assertEquals(15, db.loadProjectDatas("s1").size());
		assertEquals("a25", db.loadProjectDatas("s1").get(0).getId());
		TackBean moved = tack("b1", "p1", "1001");
		moved.setProjectName("换名");
		db.replaceProjectRecord(moved, "s2");
		assertEquals("换名", db.loadProjectDatas("s2").get(0).getProjectName());
		// Deletion takes a raw where clause with its arguments, so only the s1 rows go.
		db.deleteProjects("subtake=?", new String[] { "s1" });
		assertTrue(db.loadProjectDatas("s1").isEmpty());
		assertEquals(1, db.loadProjectDatas("s2").size());
	}

	@Test
	public void channelTableReplacesAnEditUnderItsId() {
		CardDatabase db = new CardDatabase(RuntimeEnvironment.getApplication());
		db.saveTackData(channel("t1", "电缆", 1005));
		db.saveTackData(channel("t2", "变压器", 1009));
		// Rows come back newest time first: t2 (1009) before t1 (1005).
		assertEquals("t2", db.loadTackDatas().get(0).getId());
		// The edit with time 1010 moves t1 ahead of t2 and changes its keyword, and the row count
		// stays 2.
		db.replaceTackRecord(channel("t1", "电缆 开关", 1010));
		List<TakeChannelBean> rows = db.loadTackDatas();
		assertEquals(2, rows.size());
		assertEquals("电缆 开关", rows.get(0).getKeyword());
		assertEquals(20161201L, rows.get(0).getCreateDate());
		db.deleteTackById("id", "t1");
		assertFalse(db.isTackDataExist("t1"));
		assertTrue(db.isTackDataExist("t2"));
	}

	@Test
	public void projectDetailKeepsItsRelatedProjects() {
		CardDatabase db = new CardDatabase(RuntimeEnvironment.getApplication());
		ProjectDetailBean detail = detail("d1", "p1", "主项目");
		detail.setRelationProject(new ArrayList<>(Arrays.asList(detail("d2", "p2", "相关一"), detail("d3", "p3", "相关二"))));
		// The related projects are stored with the detail and read back in the same order, with
		// their names and project ids.
		db.saveProjectDetail(detail);
		ProjectDetailBean read = db.loadProjectDetail("p1");
		assertEquals("主项目", read.getProjectName());
		assertEquals(2, read.getRelationProject().size());
		assertEquals("相关二", read.getRelationProject().get(1).getProjectName());
		assertEquals("p3", read.getRelationProject().get(1).getProjectId());
		assertNull(db.loadProjectDetail("p9"));
		// The replacing detail has no related list, so none is read back afterwards.
		db.replaceProjectDetailRecord(detail("d1", "p1", "新名"));
		assertEquals("新名", db.loadProjectDetail("p1").getProjectName());
		assertNull(db.loadProjectDetail("p1").getRelationProject());
		db.deleteProjectDetails("projectId=?", new String[] { "p1" });
		assertNull(db.loadProjectDetail("p1"));
	}

	@Test
	public void reqDataTaskDeliversDataOrTheFailureKind() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> got = new ArrayList<>();
		CountDownLatch release = new CountDownLatch(1);
		// Each parameter picks an outcome: "io" throws `IOException`, "slow" throws
		// `TimeoutException`, and "wait" blocks until the latch is released. Anything else is
		// returned as the data.
		ReqDataInterface caller = new ReqDataInterface() {
			public String getNetData(String... params) throws IOException, TimeoutException {
				if (params[0].equals("io")) throw new IOException();
				if (params[0].equals("slow")) throw new TimeoutException();
				if (params[0].equals("wait")) try { release.await(); } catch (InterruptedException e) { }
				return params[0];
			}

			public void parseData(String result) throws Exception {
				got.add(result);
				// The result is recorded before the throw, so "bad" gives "bad ParseData".
				if (result.equals("bad")) throw new Exception("unparsable");
			}

			public void hasException(BaseReqDataAsyncTask.ExceptionEnum exception) {
				got.add(exception.name());
			}
		};
		// Each pair holds the parameter and the expected joined record of calls. "io" maps to IO
		// and "slow" maps to TimeOut.
		String[][] cases = { { "{\"a\":1}", "{\"a\":1}" }, { "io", "IO" }, { "slow", "TimeOut" }, { "bad", "bad ParseData" } };
		for (String[] c : cases) {
			got.clear();
			BaseReqDataAsyncTask task = new BaseReqDataAsyncTask(activity, caller);
			task.execute(c[0]);
			// The progress dialog is shown as soon as the task starts, and it must be dismissed
			// once the task finishes.
			assertEquals("加载数据信息...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
			AppTestSupport.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
			assertEquals(c[1], String.join(" ", got));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		got.clear();
		BaseReqDataAsyncTask task = new BaseReqDataAsyncTask(activity, caller);
		task.execute("wait");
		// The dialog is cancelled and the looper idled before the latch opens, so the cancel lands
		// while the request is still running. Afterwards neither `parseData` nor `hasException` is
		// called.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		release.countDown();
		AppTestSupport.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertTrue(got.isEmpty());
	}

	@Test
	public void loggerWritesOnlyWhenTheConfigurationSaysSo() {
		// With the default configuration nothing is written, not even under the FWLib tag.
		Logger.e("hidden");
		assertTrue(ShadowLog.getLogsForTag("FWLib").isEmpty());
		try {
			Logger.init(new YebConfiguration.Builder().logTag("Twibid").isShowLog(true).builder());
			Logger.e("shown");
			assertEquals("shown", ShadowLog.getLogsForTag("Twibid").get(0).msg);
		} finally {
			// Restores the default configuration, so later logging stays silent.
			Logger.init(new YebConfiguration.Builder().builder());
		}
	}

	@Test
	public void makeSureDialogCancelsOrHandsTheTapToTheCaller() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> taps = new ArrayList<>();
		// The sure tap goes to the caller's listener. The default cancel button cancels the
		// dialog, which fires the cancel listener and closes it.
		MakeSureDialog dialog = new MakeSureDialog(activity, "确定要删除吗？", "删除", v -> taps.add("sure"));
		dialog.setOnCancelListener(d -> taps.add("cancelled"));
		dialog.show();
		assertEquals("确定要删除吗？", ((TextView) dialog.findViewById(R.id.msdialog_title)).getText().toString());
		dialog.findViewById(R.id.msdialog_sure).performClick();
		dialog.findViewById(R.id.msdialog_cancle).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("sure", "cancelled"), taps);
		assertFalse(dialog.isShowing());
		// A second label and listener replace the cancel button: its tap goes to the caller, and
		// the dialog stays open.
		MakeSureDialog custom = new MakeSureDialog(activity, "t", "是", v -> taps.add("sure"), "以后", v -> taps.add("later"));
		custom.show();
		TextView cancel = custom.findViewById(R.id.msdialog_cancle);
		cancel.performClick();
		assertEquals("以后", cancel.getText().toString());
		// Index 2 because the first dialog already recorded two taps.
		assertEquals("later", taps.get(2));
		assertTrue(custom.isShowing());
	}

	@Test
	public void yebBaseDialogRunsItsHooksInOrderAtFullScreenSize() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> hooks = new ArrayList<>();
		// The constructor alone runs the hooks. `initView` already finds a view of the given
		// layout, so the content is set before it runs.
		YebBaseDialog dialog = new YebBaseDialog(activity, R.layout.dialog_make_sure) {
			protected void initView() {
				hooks.add(findViewById(R.id.msdialog_sure) != null ? "view" : "no view");
			}

			protected void initData() {
				hooks.add("data");
			}

			protected void setListener() {
				hooks.add("listener");
			}
		};
		assertEquals(Arrays.asList("view", "data", "listener"), hooks);
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		// The window is sized to the screen's pixel width and height.
		assertEquals(screen.widthPixels, dialog.getWindow().getAttributes().width);
		assertEquals(screen.heightPixels, dialog.getWindow().getAttributes().height);
	}

	/**
	 * The score is set equal to the time, and the type is "1", because rows with a null type are
	 * not stored.
	 */
	private static SubscribeBean home(String id, String name, long time) {
		SubscribeBean b = new SubscribeBean();
		b.setId(id);
		b.setName(name);
		b.setType("1");
		b.setKeyword("电力");
		b.setTime(time);
		b.setScore(time);
		return b;
	}

	/**
	 * The project name is built from the project id, and `isHc` is "1" so the collect test can
	 * read it back.
	 */
	private static TackBean tack(String id, String projectId, String time) {
		TackBean b = new TackBean();
		b.setId(id);
		b.setProjectId(projectId);
		b.setProjectName("项目" + projectId);
		b.setTime(time);
		b.setIsHc("1");
		return b;
	}

	private static TakeChannelBean channel(String id, String keyword, long time) {
		TakeChannelBean b = new TakeChannelBean();
		b.setId(id);
		b.setKeyword(keyword);
		// A fixed creation date lets the channel test check that a replace keeps it.
		b.setCreateDate(20161201L);
		b.setTime(time);
		return b;
	}

	private static ProjectDetailBean detail(String id, String projectId, String name) {
		ProjectDetailBean b = new ProjectDetailBean();
		b.setId(id);
		b.setProjectId(projectId);
		b.setProjectName(name);
		return b;
	}
}
