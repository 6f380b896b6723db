/*
 * Drives the search dialog opened from the home tab of `MainActivity`. The `search` helper types
 * into the home box, taps search and returns the `SearchHistoryDialog` left showing. Tests then
 * change filters, page, track rows, create a subscription and open details. They check the count
 * text, the list data, the track icon's drawable and the server-side `StubUser`. Loading is
 * asynchronous, so tests wait on the exact count text 共n条数据 before reading rows.
 */
package com.norsavio.twibid.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.norsavio.twibid.AppTestSupport;
import com.norsavio.twibid.MainActivity;
import com.norsavio.twibid.R;
import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.activity.TakeChannelEditActivity;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.server.StubUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search: opened from the home tab as a user does, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends AppTestSupport {

	/** Starts Main, submits the text in the home search box and returns the search that opens. */
	private static SearchHistoryDialog search(String text) throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home search is only used once the system config has its bidder loaded.
		waitFor(() -> main.spUtil.getSystemConfig().getBidder() != null);
		((EditText) main.findViewById(R.id.news_searchcontent_edit)).setText(text);
		main.findViewById(R.id.news_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SearchHistoryDialog dialog = null;
		// Keeps the last showing search dialog among all shown dialogs, and gives null if none is
		// showing.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof SearchHistoryDialog && d.isShowing()) dialog = (SearchHistoryDialog) d;
		}
		return dialog;
	}

	private static void waitCount(SearchHistoryDialog dialog, int n) throws InterruptedException {
		waitFor(() -> dialog.countTv.getText().toString().equals("共" + n + "条数据"));
	}

	/** Opens a filter's drop-down and taps the entry with that text. */
	private static void pick(SearchHistoryDialog dialog, int filter, String text) {
		dialog.findViewById(filter).performClick();
		assertTrue(dialog.popWindow.isShowing());
		GridView grid = dialog.popWindow.getContentView().findViewById(R.id.pop_inflate_gv);
		// The index comes from the popup adapter's data, so the tap hits the cell with that text.
		// The popup must close after the pick.
		int i = dialog.gvAdapter.getData().indexOf(text);
		grid.getAdapter().getView(i, null, grid).performClick();
		assertFalse(dialog.popWindow.isShowing());
	}

	private static int star(SearchHistoryDialog dialog, int row) {
		ListView lv = dialog.refreshListView.getRefreshableView();
		// Builds a fresh row view from the adapter, so the drawable reflects the current data
		// rather than a stale on-screen row.
		ImageView star = dialog.lvAdapter.getView(row, null, lv).findViewById(R.id.tacklist_collect);
		return shadowOf(star.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void keywordFiltersAndPaging() throws Exception {
		login("13900000201");
		SearchHistoryDialog dialog = search("");
		// An empty keyword gives a toast, and the dialog opens with a count of 0.
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		assertEquals("共0条数据", dialog.countTv.getText().toString());
		dialog.searchContentEt.setText("电网");
		dialog.findViewById(R.id.news_search).performClick();
		waitCount(dialog, 6);
		pick(dialog, R.id.search_week, "一年以内");
		// "一年以内" widens the time range from 6 to 18 results. Only 15 are listed until a pull up
		// loads the last 3.
		waitCount(dialog, 18);
		assertEquals(15, dialog.lvDatas.size());
		pull(dialog.refreshListView, true);
		waitFor(() -> dialog.lvDatas.size() == 18);
		// Each further filter narrows the count: 8, then 7, then 3, with the three remaining names
		// starting with the area and the grid.
		pick(dialog, R.id.search_zhaobiaonotice, "招标公告");
		waitCount(dialog, 8);
		pick(dialog, R.id.search_countryelectric, "南方电网");
		waitCount(dialog, 7);
		pick(dialog, R.id.search_area, "内蒙古");
		waitCount(dialog, 3);
		for (int i = 0; i < 3; i++) {
			assertTrue(dialog.lvDatas.get(i).getProjectName().startsWith("内蒙古南方电网"));
		}
		assertEquals("内蒙古", dialog.areaTv.getText().toString());
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		// Closing with back resets the area label to 全部地区.
		assertEquals("全部地区", dialog.areaTv.getText().toString());
		// the search icon opens it without a keyword: everything of the week is listed
		((MainActivity) dialog.context).findViewById(R.id.news_search_ic).performClick();
		assertTrue(dialog.isShowing());
		waitCount(dialog, 23);
	}

	@Test
	public void refusedSearchEmptiesTheShownList() throws Exception {
		login("13900000203");
		SearchHistoryDialog dialog = search("电网");
		waitCount(dialog, 6);
		ListView lv = dialog.refreshListView.getRefreshableView();
		// The search endpoint now refuses with a message, and the shown list must empty. The
		// refusal is cleared so nothing later is refused.
		server.refusals.put("projectService/searchProjectPlus", "查询失败");
		dialog.findViewById(R.id.news_search).performClick();
		waitFor(dialog.lvDatas::isEmpty);
		server.refusals.clear();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		// Only header and footer rows remain in the `ListView`.
		assertEquals(lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getCount());
	}

	@Test
	public void trackSubscribeAndOpen() throws Exception {
		StubUser u = login("13900000202");
		SearchHistoryDialog dialog = search("光伏");
		waitCount(dialog, 1);
		String id = dialog.lvDatas.get(0).getId();
		assertEquals(R.drawable.icon_collection_no, star(dialog, 0));
		ListView lv = dialog.refreshListView.getRefreshableView();
		// The first tap tracks the row both on the server and in the local cache and turns the
		// star on. The second tap untracks it and turns the star off.
		dialog.lvAdapter.getView(0, null, lv).findViewById(R.id.tacklist_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(u.tracks.containsKey(id));
		assertTrue(dialog.dbHelper.isCollectDataExist(id));
		assertEquals(R.drawable.icon_collection_yes, star(dialog, 0));
		dialog.lvAdapter.getView(0, null, lv).findViewById(R.id.tacklist_collect).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(u.tracks.containsKey(id));
		assertEquals(R.drawable.icon_collection_no, star(dialog, 0));

		// Position 1 in the `ListView` is the first result, because position 0 is the pull header.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		MainActivity main = (MainActivity) dialog.context;
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getStringExtra("projectId"));

		pick(dialog, R.id.search_area, "广西");
		waitCount(dialog, 1);
		// With one keyword and the area 广西, the tap creates a subscription on the server holding
		// both. It also stores a channel named keyword+area locally under the server's id.
		dialog.findViewById(R.id.search_create).performClick();
		waitFor(() -> !u.subscriptions.isEmpty());
		StubUser.Subscription created = u.subscriptions.values().iterator().next();
		assertEquals("光伏", created.keyword);
		assertEquals("广西", created.area);
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("订阅频道创建成功"));
		TakeChannelBean stored = dialog.dbHelper.loadTackDatas().get(0);
		assertEquals(created.id, stored.getId());
		assertEquals("光伏+广西", stored.getName());

		dialog.searchContentEt.setText("光伏 电站");
		// With the two-word keyword, the tap opens the edit screen with a prefilled bean instead,
		// and the server still has only one subscription.
		dialog.findViewById(R.id.search_create).performClick();
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(TakeChannelEditActivity.class.getName(), edit.getComponent().getClassName());
		TakeChannelBean bean = (TakeChannelBean) edit.getSerializableExtra("bean");
		assertEquals("光伏 电站", bean.getKeyword());
		assertEquals("广西", bean.getArea());
		assertEquals(1, u.subscriptions.size());
	}
}
