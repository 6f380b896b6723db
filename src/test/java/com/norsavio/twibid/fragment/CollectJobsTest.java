/*
 * Drives the tracked-projects tab of the main screen from end to end. Each test logs a user in
 * with a chosen number of tracked projects on the server, opens the tab and waits for the
 * asynchronous load. It then pulls, taps and swipes rows, and checks three things: the fragment's
 * list and page number, its local database cache, and the server-side `StubUser` record. Rows are
 * read through the `ListView` children, so a position counts the pull header as 0 and the first
 * project as 1.
 */
package com.norsavio.twibid.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norsavio.twibid.AppTestSupport;
import com.norsavio.twibid.MainActivity;
import com.norsavio.twibid.R;
import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.server.StubUser;
import com.norsavio.twibid.util.RequestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Tracked tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest extends AppTestSupport {

	/**
	 * Track i gets project id 1000+i and name 项目i, so 17 tracks give ids 1001 to 1017. The tests
	 * expect the highest id at the top of the list.
	 */
	private static StubUser login(String tel, int tracks) {
		StubUser u = login(tel);
		for (int i = 1; i <= tracks; i++) {
			StubUser.Track t = new StubUser.Track();
			t.projectId = String.valueOf(1000 + i);
			t.projectType = "0";
			t.projectName = "项目" + i;
			t.time = "1700000000000";
			t.bidder = "国家电网";
			// Keyed by project id, so a test can later remove or check a track by a string such as
			// "1016".
			u.tracks.put(t.projectId, t);
		}
		return u;
	}

	private static CollectFragment openTab() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_collect_rb).performClick();
		// Lets the main-looper work posted by the tab click run before the fragment is returned.
		// Its data may still be loading, so callers wait on it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return main.collect;
	}

	/** The row view at this list position (position 0 is the pull header). */
	private static View row(ListView lv, int position) {
		// `getChildAt` counts from the first visible row, not from the adapter start, so this only
		// works for positions currently on screen.
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	private static String title(ListView lv, int position) {
		return ((TextView) row(lv, position).findViewById(R.id.collect_title)).getText().toString();
	}

	@Test
	public void trackedTab() throws Exception {
		StubUser u = login("13900009001", 17);
		CollectFragment f = openTab();
		// Only the first page of 15 of the 17 tracks arrives before any pull.
		waitFor(() -> f.datas.size() == 15);
		ListView lv = f.refreshlv.getRefreshableView();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("项目17", title(lv, 1));
		assertEquals(15, f.dbHelper.loadCollectDatas().size());
		assertEquals(View.GONE, f.viewNulls.getVisibility());

		// pull up: page 2 appends; pull down: page 1 again
		pull(f.refreshlv, true);
		// Page 2 appends the remaining 2 rows: 15 + 2 = 17.
		waitFor(() -> f.datas.size() == 17);
		assertEquals(2, f.pageNo);
		pull(f.refreshlv, false);
		// A pull down reloads page 1, dropping the list back to 15 and resetting the page number.
		waitFor(() -> f.datas.size() == 15 && f.pageNo == 1);

		// a tap opens the row's detail, as from a list
		assertEquals("项目16", title(lv, 2));
		lv.performItemClick(row(lv, 2), 2, 2);
		Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1016", next.getStringExtra("projectId"));
		assertTrue(next.getBooleanExtra("fromList", false));

		// swipe "删除": untracked at the server and locally
		ViewGroup menu = swipe(lv, 2);
		assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
		menu.getChildAt(0).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(u.tracks.containsKey("1016"));
		// The deleted row leaves the list without a reload: 15 - 1 = 14.
		assertEquals(14, f.datas.size());
		assertFalse(f.dbHelper.isCollectDataExist("1016"));

		// the search button opens the search; the list reloads when it closes (1017 untracked meanwhile)
		f.view.findViewById(R.id.title_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(f.searchDialog.isShowing());
		// With 1016 deleted and 1017 removed on the server while the dialog is open, the reload on
		// dismiss puts 项目15 first.
		u.tracks.remove("1017");
		f.searchDialog.dismiss();
		waitFor(() -> "项目15".equals(f.datas.get(0).getProjectName()));
	}

	@Test
	public void refusedCachedAndEmpty() throws Exception {
		StubUser u = login("13900009002", 2);
		CollectFragment f = openTab();
		waitFor(() -> f.datas.size() == 2);
		ListView lv = f.refreshlv.getRefreshableView();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// untracked elsewhere already: the server's message, the row stays
		u.tracks.remove("1002");
		swipe(lv, 1).getChildAt(0).performClick();
		waitFor(() -> "项目未跟踪".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, f.datas.size());

		// no server: a new tab shows the cached rows
		RequestUtils.serverUrl = "http://127.0.0.1:1";
		try {
			CollectFragment g = openTab();
			// The second tab gets its two rows from the local cache filled by the first load, and
			// the empty view stays hidden.
			waitFor(() -> g.datas.size() == 2);
			assertEquals(View.GONE, g.viewNulls.getVisibility());
		} finally {
			RequestUtils.serverUrl = server.url();
		}
		// none tracked, pulled down: the empty view
		u.tracks.clear();
		// Pulls the first fragment, whose reload finds no tracks and also empties the local cache.
		pull(f.refreshlv, false);
		waitFor(() -> f.datas.isEmpty() && f.viewNulls.getVisibility() == View.VISIBLE);
		assertTrue(f.dbHelper.loadCollectDatas().isEmpty());
	}
}
