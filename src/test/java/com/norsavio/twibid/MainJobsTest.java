/*
 * Drives MainActivity under Robolectric against the class's StubServer, covering tabs, back
 * handling, home rows, child results, the offline cache, pulls, search history and the update
 * dialog. Each test logs in its own phone number and puts subscriptions or tracks on that server
 * user before the activity starts, so the first fetch already sees them. The helpers read the home
 * list through its adapter: rows renders every row to text with collect, and tap matches a row by
 * its first text, then performs an item click. Replies arrive asynchronously, so checks follow
 * waitFor polling or looper idling.
 */
package com.norsavio.twibid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norsavio.twibid.activity.LoginActivity;
import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.activity.SysMsgListActivity;
import com.norsavio.twibid.activity.TackListActivity;
import com.norsavio.twibid.fragment.CollectFragment;
import com.norsavio.twibid.fragment.HomeFragment;
import com.norsavio.twibid.fragment.MeFragment;
import com.norsavio.twibid.fragment.TakeChannelFragment;
import com.norsavio.twibid.server.StubUser;
import com.norsavio.twibid.util.CardDatabase;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.view.SearchHistoryDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Main screen, home tab, update check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppTestSupport {

	private static MainActivity start() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The system message channel's title only appears once the home reply has been rendered;
		// waitFor gives up after 10 s.
		waitFor(() -> rows(main).contains("系统消息"));
		return main;
	}

	private static void idle() {
		// This runs only the tasks already due and does not advance the clock, so delayed posts
		// stay pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView list(MainActivity main) {
		return main.home.listView.getRefreshableView();
	}

	/** The texts of the home rows, one line per row. */
	private static String rows(MainActivity main) {
		StringBuilder sb = new StringBuilder();
		ListView lv = list(main);
		// Each row is freshly built with getView(i, null, lv), so rows outside the visible area
		// are included too.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Every text gets a " | " prefix, so a row with texts A and B becomes " | A | B" plus
			// a newline; the regexes below rely on that shape.
			collect(lv.getAdapter().getView(i, null, lv), sb);
			sb.append('\n');
		}
		return sb.toString();
	}

	/** The adapter's rows (its counters header included), without the list's pull header and footer. */
	private static int count(MainActivity main) {
		// For example, with 20 subscriptions the adapter holds 23 entries, and subtracting the
		// pull header and footer leaves 21: 20 rows plus the counters header.
		return list(main).getAdapter().getCount() - 2;
	}

	/** Taps the home row whose first text is the given title. */
	private static void tap(MainActivity main, String title) {
		ListView lv = list(main);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			StringBuilder sb = new StringBuilder();
			collect(v, sb);
			// The title must be the row's first text and must be followed by another text, so a
			// row whose only text is the title never matches.
			if (sb.toString().startsWith(" | " + title + " | ")) {
				// The loop index is passed as both position and id, counting the adapter's header
				// entries as a real click would.
				lv.performItemClick(v, i, i);
				return;
			}
		}
		fail("no row " + title);
	}

	static void collect(View view, StringBuilder texts) {
		// Only each view's own visibility is checked, but returning here skips the whole subtree,
		// so hidden labels never reach the row text.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" | ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
	}

	private static void assertTab(MainActivity main, TextView selected, Class<? extends Fragment> type, Drawable icon) {
		// Idling first lets the tab's fragment transaction commit before the fragment manager is
		// queried.
		idle();
		// Tab colors: exactly the selected tab must be green #09BB07 and not clickable, while the
		// other three are grey #9e9e9e and clickable. Index 1 of the compound drawables is the top
		// icon.
		assertTrue(type.isInstance(main.getFragmentManager().findFragmentById(R.id.main_framlayout)));
		for (TextView tab : Arrays.asList(main.homeRb, main.collectRb, main.tackRb, main.meRb)) {
			assertEquals(Color.parseColor(tab == selected ? "#09BB07" : "#9e9e9e"), tab.getCurrentTextColor());
			assertEquals(tab != selected, tab.isClickable());
		}
		assertSame(icon, selected.getCompoundDrawables()[1]);
	}

	@Test
	public void tabsSystemDataAndBack() throws Exception {
		login("13900000101");
		MainActivity main = start();
		assertEquals(View.GONE, main.home.historyList.getVisibility());
		// The system data arrives by a separate request, so it may land after the home rows.
		waitFor(() -> main.spUtil.getSystemConfig().getBidder() != null);
		assertEquals("国家电网", main.spUtil.getSystemConfig().getBidder().get(0));
		assertTrue(main.getFragmentManager().findFragmentById(R.id.main_framlayout) instanceof HomeFragment);
		main.collectRb.performClick();
		assertTab(main, main.collectRb, CollectFragment.class, main.collectChecked);
		// assertTab only checks the selected tab's icon, so this confirms home switched back to
		// its unchecked icon.
		assertSame(main.homeUnChecked, main.homeRb.getCompoundDrawables()[1]);
		main.tackRb.performClick();
		assertTab(main, main.tackRb, TakeChannelFragment.class, main.takeChecked);
		main.meRb.performClick();
		assertTab(main, main.meRb, MeFragment.class, main.meChecked);
		main.homeRb.performClick();
		assertTab(main, main.homeRb, HomeFragment.class, main.homeChecked);

		// a reply whose result is not "1" is not stored
		new SystemInfoResponseHandler(main).onSuccess(200, null,
				"{\"result\":\"0\",\"datas\":{\"bidder\":[\"X\"]}}".getBytes());
		assertEquals("国家电网", main.spUtil.getSystemConfig().getBidder().get(0));

		// back with the search history open closes it
		main.findViewById(R.id.news_searchcontent_edit).requestFocus();
		idle();
		// Focus alone puts home into search mode: the history shows and the bottom tabs hide.
		assertEquals(View.VISIBLE, main.home.historyList.getVisibility());
		assertEquals(View.GONE, main.radioGroup.getVisibility());
		ShadowToast.reset();
		main.onBackPressed();
		assertEquals(View.GONE, main.home.historyList.getVisibility());
		assertEquals(View.VISIBLE, main.radioGroup.getVisibility());
		assertEquals("首页", main.home.viewTitle.getText().toString());
		// No toast shows this press was spent closing the history, not counted as the first exit
		// press.
		assertNull(ShadowToast.getTextOfLatestToast());

		// back twice: the first warns, the second within 3 s closes; after 3 s it warns again
		main.onBackPressed();
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		// finishable must first turn true and then fall back to false by itself, so the next press
		// again counts as the first one.
		waitFor(() -> main.finishable);
		waitFor(() -> !main.finishable);
		ShadowToast.reset();
		main.onBackPressed();
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// This waits until the warning press has registered, so the following press is the one
		// that finishes.
		waitFor(() -> main.finishable);
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void childResultsReloadTabsOrLogin() throws Exception {
		StubUser u = login("13900000102");
		subscribe(u, "s1", "变电站", "");
		MainActivity main = start();
		tap(main, "变电站");
		// The tapped subscription's list was opened for a result; its intent is kept to deliver a
		// result back.
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		subscribe(u, "s2", "光伏", "");
		// Result 0 arrives after s2 was added on the server; the home list must reload to show 光伏.
		shadowOf(main).receiveResult(open, 0, null);
		waitFor(() -> rows(main).contains("光伏"));

		main.tackRb.performClick();
		idle();
		ListView tacks = main.findViewById(R.id.takechannel_lv);
		waitFor(() -> tacks.getAdapter().getCount() == 2);
		tacks.performItemClick(tacks.getAdapter().getView(0, null, tacks), 0, 0);
		open = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(TackListActivity.class.getName(), open.getComponent().getClassName());
		subscribe(u, "s3", "储能", "");
		// Result 14 from the opened list, then request 7 with result 13, then TO_EDIT_TACK with
		// result 0, are each followed by a new server subscription, and each must reload the
		// subscription tab by one more row.
		shadowOf(main).receiveResult(open, 14, null);
		waitFor(() -> tacks.getAdapter().getCount() == 3);
		subscribe(u, "s4", "电缆", "");
		main.onActivityResult(7, 13, null);
		waitFor(() -> tacks.getAdapter().getCount() == 4);
		subscribe(u, "s5", "电表", "");
		main.onActivityResult(MainActivity.TO_EDIT_TACK, 0, null);
		waitFor(() -> tacks.getAdapter().getCount() == 5);

		// Request 2 with result 100 sends the user to login and finishes the main screen.
		main.onActivityResult(2, 100, null);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeRowsCountsAndTaps() throws Exception {
		StubUser u = login("13900000103");
		subscribe(u, "s1", "变电站", "");
		u.tracks.put("1001", track("1001", "湖北南方电网110kV变电站新建工程招标公告", "南方电网"));
		MainActivity main = start();
		String rows = rows(main);
		assertTrue(rows, rows.contains("最新招标公告：2 |  最新中标公示：1 |  我的订阅：4 |  我的跟踪：2"));
		// A subscription row reads title, a date made of digits and dashes, the latest project
		// name, then the unread count.
		assertTrue(rows, rows.matches("(?s).* \\| 变电站 \\| [-0-9]+ \\| 湖北南方电网110kV变电站新建工程招标公告 \\| 4\n.*"));
		assertTrue(rows, rows.matches("(?s).* \\| 湖北南方电网110kV变电站新建工程招标公告 \\| [-0-9]+ \\| 2\n.*"));
		assertTrue(rows, rows.matches("(?s).* \\| 系统消息 \\| [-0-9]+ \\| 欢迎使用推标 \\| 4\n.*"));

		tap(main, "变电站");
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// Subscription rows open the project list for a result with request code 66 and the
		// subscription's id; the channel and project rows below start plain activities.
		assertEquals(66, started.requestCode);
		Intent open = started.intent;
		assertEquals(TackListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("s1", open.getStringExtra("subscribeId"));
		tap(main, "系统消息");
		open = shadowOf(main).getNextStartedActivity();
		assertEquals(SysMsgListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("c1", open.getStringExtra("id"));
		tap(main, "湖北南方电网110kV变电站新建工程招标公告");
		open = shadowOf(main).getNextStartedActivity();
		assertEquals(ProjectDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1001", open.getStringExtra("projectId"));
		// After the taps, the tapped rows lose their count: the project and system message rows
		// end with their last text, while the untapped 电网年度集中招标启动 keeps 3.
		rows = rows(main);
		assertTrue(rows, rows.contains("湖北南方电网110kV变电站新建工程招标公告\n"));
		assertTrue(rows, rows.matches("(?s).* \\| 湖北南方电网110kV变电站新建工程招标公告 \\| [-0-9]+\n.*"));
		assertTrue(rows, rows.contains("欢迎使用推标\n"));
		assertTrue(rows, rows.contains("电网年度集中招标启动 | 3\n"));
		// The cache agrees: every stored row's count is 0 except c2's 3.
		for (com.norsavio.twibid.model.SubscribeBean b : main.dbHelper.loadHomeDatas()) {
			assertEquals(b.getId(), "c2".equals(b.getId()) ? 3 : 0, b.getCount());
		}
	}

	private static StubUser.Track track(String id, String name, String bidder) {
		StubUser.Track t = new StubUser.Track();
		t.projectId = id;
		t.projectName = name;
		t.projectType = "0";
		t.bidder = bidder;
		// The time is 2901 minutes, about 48 hours 21 minutes, before now, held as a string of
		// epoch millis.
		t.time = String.valueOf(System.currentTimeMillis() - 2901 * 60000L);
		return t;
	}

	@Test
	public void homeCachedWithoutNetwork() throws Exception {
		StubUser u = login("13900000104");
		subscribe(u, "s1", "变电站", "");
		MainActivity main = start();
		main.finish();
		// Writing 150 straight into the cached table means the next screen can only show it by
		// reading the database.
		new CardDatabase(main).database.execSQL("update home_datas set count = ? where id = ?", new Object[] { 150, "c1" });
		String url = RequestUtils.serverUrl;
		// Nothing answers on port 1, so requests fail and only cached rows can appear.
		RequestUtils.serverUrl = "http://127.0.0.1:1";
		try {
			MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			String rows = rows(again);
			assertTrue(rows, rows.contains(" | 变电站 | "));
			// The 150 written above is shown capped as 99+.
			assertTrue(rows, rows.contains("欢迎使用推标 | 99+\n"));
			assertTrue(rows, rows.contains("电网年度集中招标启动 | 3\n"));
		} finally {
			// The address is restored in finally, so later tests in the class reach the server
			// again.
			RequestUtils.serverUrl = url;
		}
	}

	@Test
	public void homePullDownAndUp() throws Exception {
		StubUser u = login("13900000105");
		for (int i = 1; i <= 20; i++) {
			subscribe(u, "s" + i, "公告" + i, "");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> count(main) == 21);
		pull(main.home.listView, true);
		// Pulling up from the end adds two rows, 21 becoming 23, one of them 行业资讯.
		waitFor(() -> count(main) == 23);
		assertTrue(rows(main).contains("行业资讯"));
		u.subscriptions.remove("s1");
		subscribe(u, "s0", "变电站", "");
		u.subscriptions.get("s2").keyword = "储能 电站";
		// With s1 removed, s0 added and s2's keyword changed, a pull down reloads; 行业资讯 vanishing
		// shows the appended rows were replaced, not kept.
		pull(main.home.listView, false);
		waitFor(() -> rows(main).contains(" | 变电站 | "));
		assertTrue(rows(main).contains(" | 储能 电站 | ")); // stored rows take the reply's values
		assertFalse(rows(main).contains("行业资讯"));
	}

	@Test
	public void searchBoxHistory() throws Exception {
		login("13900000106");
		MainActivity main = start();
		waitFor(() -> main.spUtil.getSystemConfig().getBidder() != null);
		EditText edit = main.findViewById(R.id.news_searchcontent_edit);
		// Seven searches with 光伏 repeated: the repeat is not added again and keeps its place, new
		// words go in front, and only five are kept, so 电缆 drops and the result is 监理, 風电, 储能, 电表,
		// 光伏.
		for (String word : new String[] { "电缆", "光伏", "电表", "储能", "光伏", "风电", "监理" }) {
			edit.setText(word);
			main.findViewById(R.id.news_search).performClick();
			idle();
			SearchHistoryDialog dialog = searchDialog();
			assertEquals(word, ((TextView) dialog.findViewById(R.id.news_searchcontent_edit)).getText().toString());
			dialog.dismiss();
		}
		assertEquals(Arrays.asList("监理", "风电", "储能", "电表", "光伏"), main.spUtil.getSearchHistory());
		edit.requestFocus();
		idle();
		assertEquals(View.VISIBLE, main.home.historyList.getVisibility());
		assertEquals(View.VISIBLE, main.home.viewBack.getVisibility());
		assertEquals("搜索", main.home.viewTitle.getText().toString());
		ListView history = main.home.historyList;
		// There are six entries for five words; the extra entry at position 5 clears the history,
		// as used below.
		assertEquals(6, history.getAdapter().getCount());
		// Position 3 is 电表. Tapping it runs that search and closes the history.
		history.getAdapter().getView(3, null, history).performClick();
		idle();
		SearchHistoryDialog dialog = searchDialog();
		TextView found = dialog.findViewById(R.id.search_count);
		// Leaving 共0条数据 means the search reply has arrived.
		waitFor(() -> !found.getText().toString().equals("共0条数据"));
		assertEquals("电表", ((TextView) dialog.findViewById(R.id.news_searchcontent_edit)).getText().toString());
		assertEquals(View.GONE, main.home.historyList.getVisibility());
		dialog.dismiss();

		edit.clearFocus();
		// Losing and regaining focus reopens the history.
		edit.requestFocus();
		idle();
		assertEquals(View.VISIBLE, main.home.historyList.getVisibility());
		main.home.viewBack.performClick();
		assertEquals(View.VISIBLE, main.home.listView.getVisibility());
		assertEquals("首页", main.home.viewTitle.getText().toString());
		// A click on the box reopens the history as well.
		edit.performClick();
		assertEquals(View.VISIBLE, main.home.historyList.getVisibility());
		history.getAdapter().getView(5, null, history).performClick();
		// Clearing also closes search mode, so the bottom tabs return.
		assertEquals(0, main.spUtil.getSearchHistory().size());
		assertEquals(View.VISIBLE, main.radioGroup.getVisibility());
	}

	private static SearchHistoryDialog searchDialog() {
		SearchHistoryDialog found = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			// Earlier dialogs stay in the shown list after dismissal, so the loop keeps the last
			// one still showing.
			if (d instanceof SearchHistoryDialog && d.isShowing()) found = (SearchHistoryDialog) d;
		}
		assertNotNull(found);
		return found;
	}

	@Test
	public void updateDialog() throws Exception {
		login("13900000107");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// With no pending update, no dialog is created at all.
		assertNull(main.updateDialog);
		UpdateResponse update = new UpdateResponse("修复了若干问题");
		// The pending update and the download are static on UmengUpdateAgent, shared by every
		// activity built afterwards, so the finally block clears both.
		UmengUpdateAgent.setUpdate(update);
		try {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			idle();
			assertTrue(main.updateDialog.isShowing());
			assertEquals("版本更新", main.updateDialog.title.getText().toString());
			assertEquals("修复了若干问题", main.updateDialog.content.getText().toString());
			assertEquals("稍后再说", main.updateDialog.cancleButton.getText().toString());
			main.updateDialog.cancleButton.performClick();
			assertFalse(main.updateDialog.isShowing());
			// Cancel only dismisses; no download is recorded.
			assertNull(UmengUpdateAgent.download);
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			idle();
			assertEquals("立即下载", main.updateDialog.sureButton.getText().toString());
			main.updateDialog.sureButton.performClick();
			// Download passes the very same response object to the agent, then dismisses.
			assertSame(update, UmengUpdateAgent.download);
			assertFalse(main.updateDialog.isShowing());
		} finally {
			UmengUpdateAgent.setUpdate(null);
			UmengUpdateAgent.download = null;
		}
	}
}
