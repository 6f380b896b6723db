/*
 * Exercises the subscription features under Robolectric: the subscriptions tab of MainActivity
 * with its swipe menu, the TakeChannelEditActivity editor, the SelectAreaActivity picker for areas
 * or owners, and TackListActivity's list of a subscription's projects. Each test logs in, seeds
 * subscriptions at the server with subscribe and locally in CardDatabase, and checks both the
 * server's StubUser state and the local tables after each action. A screen that starts another for
 * a result is tested by building the started activity from the captured intent and handing its
 * result back with receiveResult. The view helpers walk the window tree recursively: boxes
 * collects CheckBoxes, texts joins TextView texts with '|', and layout advances the main looper
 * 100 ms.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norsavio.twibid.AppTestSupport;
import com.norsavio.twibid.MainActivity;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.server.StubUser;
import com.norsavio.twibid.util.CardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Subscriptions tab, editor, picker, a subscription's projects, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest extends AppTestSupport {

	@Test
	public void subscriptionsTab() throws Exception {
		// The returned StubUser is the server-side account, whose subscriptions and tracks the
		// tests inspect directly.
		StubUser u = login("13900000001");
		CardDatabase db = new CardDatabase(RuntimeEnvironment.getApplication());
		// This local-only record, id 9, is unknown to the server and is what the tab shows before
		// the server answers.
		db.replaceTackRecord(bean("9", "旧订阅", "", ""));
		subscribe(u, "1", "泵站", "");
		subscribe(u, "2", "道路 桥梁", "华东");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lv;
		// Holding the server's lock lets the cached list be seen before the reply replaces it.
		synchronized (server) { // the server answers after the stored list showed
			main.findViewById(R.id.main_tack_rb).performClick();
			layout();
			lv = main.findViewById(R.id.takechannel_lv);
			assertTrue(texts(lv), texts(lv).startsWith("|旧订阅|"));
		}
		// The server's two subscriptions replace the cached row.
		waitFor(() -> lv.getAdapter().getCount() == 2);
		layout();
		// A row name joins keyword and area with '+', with no '+' when the area is empty, so "道路
		// 桥梁" and "华东" give "道路 桥梁+华东".
		assertTrue(texts(lv), texts(lv).matches("\\|泵站\\|.*\\|道路 桥梁\\+华东\\|.*"));
		assertEquals(View.GONE, main.findViewById(R.id.nulls_data).getVisibility());

		// The swiped row's menu offers edit first and delete second.
		ViewGroup menu = swipe(lv, 1);
		assertEquals("|编辑|删除", texts(menu));
		// Edit opens the editor with that row's bean.
		menu.getChildAt(0).performClick();
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(TakeChannelEditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("道路 桥梁", ((TakeChannelBean) edit.getSerializableExtra("bean")).getKeyword());

		// Deleting the first row, id 1, removes it at the server and from the local table.
		swipe(lv, 0).getChildAt(1).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Set.of("2"), u.subscriptions.keySet());
		assertFalse(db.isTackDataExist("1"));
		layout();
		// After a layout pass, the list holds only the remaining subscription.
		assertEquals(1, lv.getAdapter().getCount());

		// Tapping a row opens its project list with the subscription id.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(TackListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("2", open.getStringExtra("subscribeId"));
		// The create button opens the editor without a bean.
		main.findViewById(R.id.title_creat).performClick();
		Intent add = shadowOf(main).getNextStartedActivity();
		assertEquals(TakeChannelEditActivity.class.getName(), add.getComponent().getClassName());
		assertNull(add.getSerializableExtra("bean"));
	}

	@Test
	public void tabWithoutSubscriptionsOffersToCreate() throws Exception {
		login("13900000002");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tack_rb).performClick();
		layout();
		// With no subscriptions, the empty view shows, and its button opens the editor.
		assertEquals(View.VISIBLE, main.findViewById(R.id.nulls_data).getVisibility());
		main.findViewById(R.id.btn_nulls).performClick();
		assertEquals(TakeChannelEditActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** Create a subscription with two areas and an owner from the pickers. */
	@Test
	public void editorCreatesWithPickedAreasAndOwner() throws Exception {
		StubUser u = login("13900000003");
		// The system data is stored so the pickers have area and owner labels to list.
		storeSystemData();
		TakeChannelEditActivity edit = Robolectric.buildActivity(TakeChannelEditActivity.class).setup().get();
		edit.keywordEdit.setText("电网 招标");
		// pick ticks the labels in turn and hands the picker's result back to the editor.
		pick(edit, R.id.edit_area, "北京", "天津");
		pick(edit, R.id.edit_yezhu, "南方电网");
		// The picker returns a leading comma, and the editor shows the list without it, so the two
		// areas show as "北京,天津".
		assertEquals("北京,天津", edit.areaView.getText().toString());
		assertEquals("南方电网", edit.bidderView.getText().toString());
		edit.findViewById(R.id.edit_create_save).performClick();
		waitFor(edit::isFinishing);
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		// The editor finishes with result code 13 for its caller.
		assertEquals(13, shadowOf(edit).getResultCode());
		StubUser.Subscription s = u.subscriptions.values().iterator().next();
		// This is the account's only subscription, so the first value is the one just created.
		assertEquals("电网 招标|北京,天津|南方电网", s.keyword + "|" + s.area + "|" + s.bidder);
		assertTrue(s.seen > 0); // checkBidMessage("1") after getBidMessage stored the home rows
		assertTrue(edit.dbHelper.isHomeDataExist(s.id));
		// Locally the name joins keyword, area and owner with '+'.
		assertEquals("电网 招标+北京,天津+南方电网", edit.dbHelper.loadTackDatas().get(0).getName());
	}

	@Test
	public void editorEditsAndRefuses() throws Exception {
		StubUser u = login("13900000004");
		subscribe(u, "1", "泵站", "北京");
		// as the search hands it over: its "all" labels mean no filter
		TakeChannelEditActivity edit = editor(bean("1", "泵站", "全部地区", "全部业主"));
		// The "all" labels show as empty fields.
		assertEquals("", edit.areaView.getText().toString() + edit.bidderView.getText());
		// With a bean, the editor shows the edit save button and hides the create one.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.edit_save).getVisibility());
		assertEquals(View.GONE, edit.findViewById(R.id.edit_create_save).getVisibility());
		// An empty keyword is refused before any request.
		edit.keywordEdit.setText("");
		edit.findViewById(R.id.edit_save).performClick();
		assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
		// Six space-separated words exceed the limit of five.
		edit.keywordEdit.setText("a b c d e f");
		edit.findViewById(R.id.edit_save).performClick();
		assertEquals("最多五个关键词", ShadowToast.getTextOfLatestToast());
		edit.keywordEdit.setText("泵站 改造");
		edit.findViewById(R.id.edit_save).performClick();
		// A valid edit finishes with the same result code 13 as a create.
		waitFor(edit::isFinishing);
		assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
		assertEquals(13, shadowOf(edit).getResultCode());
		// The area was cleared at the server, since the "all" label meant no filter.
		assertEquals("泵站 改造|", u.subscriptions.get("1").keyword + "|" + u.subscriptions.get("1").area);
		assertEquals("泵站 改造", edit.dbHelper.loadTackDatas().get(0).getName());

		// An id the server does not know is refused, and the editor stays open.
		TakeChannelEditActivity gone = editor(bean("99", "旧", "", ""));
		gone.findViewById(R.id.edit_save).performClick();
		waitFor(() -> "订阅器不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(gone.isFinishing());
	}

	@Test
	public void pickerPrechecksCurrentValue() throws Exception {
		login("13900000005");
		storeSystemData();
		// The "content" extra lists the current values, which the picker ticks on open.
		SelectAreaActivity areas = picker(new Intent().putExtra("content", "北京,天津"));
		assertEquals("选择地区", ((TextView) areas.findViewById(R.id.select_area_title)).getText());
		assertEquals(List.of("北京", "天津"), checked(areas.getWindow().getDecorView()));
		tap(areas, "北京");
		tap(areas, "河北");
		areas.findViewById(R.id.select_area_sure).performClick();
		// Unticking 北京 and ticking 河北 returns ",天津,河北", with a comma before each ticked label.
		assertEquals(",天津,河北", shadowOf(areas).getResultIntent().getStringExtra("area"));

		// The "dw" extra switches the picker to owners and returns the result under "dw".
		SelectAreaActivity owners = picker(new Intent().putExtra("dw", "dw").putExtra("content", "南方电网"));
		assertEquals(View.VISIBLE, owners.findViewById(R.id.select_area_gv).getVisibility());
		assertEquals(List.of("南方电网"), checked(owners.getWindow().getDecorView()));
		tap(owners, "国家电网");
		owners.findViewById(R.id.select_area_sure).performClick();
		assertEquals(",南方电网,国家电网", shadowOf(owners).getResultIntent().getStringExtra("dw"));
	}

	@Test
	public void pickerWithoutCurrentValue() throws Exception {
		login("13900000007");
		storeSystemData();
		// Without content, nothing is ticked, so one tap returns ",河北".
		SelectAreaActivity areas = picker(new Intent());
		tap(areas, "河北");
		areas.findViewById(R.id.select_area_sure).performClick();
		assertEquals(",河北", shadowOf(areas).getResultIntent().getStringExtra("area"));
	}

	@Test
	public void projectsOfASubscription() throws Exception {
		StubUser u = login("13900000006");
		subscribe(u, "1", "电网", "");
		TakeChannelBean bean = bean("1", "电网", "", "");
		// The bean is also stored locally, as the list screen expects it there.
		new CardDatabase(RuntimeEnvironment.getApplication()).replaceTackRecord(bean);
		Intent in = new Intent().putExtra("subscribeId", "1").putExtra("subscribeName", "电网").putExtra("bean", bean);
		TackListActivity list = Robolectric.buildActivity(TackListActivity.class, in).setup().get();
		// The first page holds 10 projects.
		waitFor(() -> list.adapter.getCount() == 10);
		// The page is also cached under the subscription id.
		assertEquals(10, list.dbHelper.loadProjectDatas("1").size());
		// A second screen shows the 10 cached rows at once, before any reply.
		assertEquals(10, Robolectric.buildActivity(TackListActivity.class, in).setup().get().adapter.getCount());
		layout();
		ListView lv = list.listView.getRefreshableView();
		TackBean first = list.adapter.getData().get(0);

		lv.getChildAt(1).findViewById(R.id.tacklist_collect).performClick(); // child 0 is the pull header
		waitFor(() -> "跟踪成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Set.of(first.getId()), u.tracks.keySet());
		assertTrue(list.dbHelper.isCollectDataExist(first.getId()));
		lv.getChildAt(1).findViewById(R.id.tacklist_collect).performClick();
		waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(u.tracks.isEmpty());
		// Position 1 skips the pull header, so this is the first project.
		lv.performItemClick(lv.getChildAt(1), 1, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getId(), detail.getStringExtra("projectId"));

		// pulled up to page 2, then the filter: only tender notices, then all again
		pull(list.listView, true);
		// Pulling up adds page 2, making 10 + 9 = 19 rows.
		waitFor(() -> list.adapter.getCount() == 19);
		list.findViewById(R.id.tack_operate).performClick();
		assertTrue(list.popupWindow.isShowing());
		list.typeView.performClick();
		// The filter narrows the list to 5 tender notices.
		waitFor(() -> list.adapter.getCount() == 5);
		pull(list.listView, true); // pages through the filtered search: page 2 adds none
		// The filtered page 2 adds nothing, so the count stays at 5 once the refresh ends.
		waitFor(() -> list.pageNo == 2 && !list.listView.isRefreshing());
		assertEquals(5, list.adapter.getCount());
		for (TackBean b : list.adapter.getData()) assertEquals("0", b.getProjectType());
		assertEquals("显示全部公告", list.typeView.getText().toString());
		list.dbHelper.deleteProjects("id=?", new String[] { first.getId() }); // the cache shows at once, the server's page 1 follows
		list.typeView.performClick();
		assertEquals("仅显示招标公告", list.typeView.getText().toString());
		// Switching the filter back shows the cache at once, minus the deleted project, so 10 − 1
		// = 9 rows.
		assertEquals(9, list.adapter.getCount());
		// The server's page 1 then restores 10.
		waitFor(() -> list.adapter.getCount() == 10);
		layout();

		// edit in the editor: the list reloads from page 1 under the edited subscription
		pull(list.listView, true);
		// The pull brings the list to page 2, so the reload can be seen to restart from page 1.
		waitFor(() -> list.pageNo == 2);
		View popup = list.popupWindow.getContentView();
		popup.findViewById(R.id.item_popupwindows_tack_edit).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		// The editor is built from the list's intent, so it edits this subscription.
		TakeChannelEditActivity editor = Robolectric.buildActivity(TakeChannelEditActivity.class, edit).setup().get();
		editor.keywordEdit.setText("南方电网");
		editor.findViewById(R.id.edit_save).performClick();
		waitFor(editor::isFinishing);
		// The editor's result is handed back to the list, which reloads under the new keyword.
		shadowOf(list).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// The reload leaves 8 projects, each containing the new keyword.
		waitFor(() -> list.adapter.getCount() == 8);
		for (TackBean b : list.adapter.getData()) assertTrue(b.getProjectName().contains("南方电网"));
		// The list sets result 14 for its caller, and its title follows the new keyword.
		assertEquals(14, shadowOf(list).getResultCode());
		assertEquals("南方电网", ((TextView) list.findViewById(R.id.tack_title)).getText().toString());
		popup.findViewById(R.id.item_popupwindows_tack_edit).performClick();
		assertEquals("南方电网", ((TakeChannelBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("bean")).getKeyword());

		// delete: asks first; cancel keeps it, confirm deletes at the server and locally and closes
		popup.findViewById(R.id.item_popupwindows_tack_del).performClick();
		// Delete first asks for confirmation.
		assertTrue(list.confirmDialog.isShowing());
		// Cancel closes the dialog without deleting.
		list.confirmDialog.cancleButton.performClick();
		assertFalse(list.confirmDialog.isShowing());
		popup.findViewById(R.id.item_popupwindows_tack_del).performClick();
		// Confirming deletes at the server and locally, then closes the list.
		list.confirmDialog.sureButton.performClick();
		waitFor(list::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(u.subscriptions.isEmpty());
		assertFalse(list.dbHelper.isTackDataExist("1"));
		assertFalse(list.dbHelper.isHomeDataExist("1")); // the editor's save stored it
		// The cached projects of the subscription are removed too.
		assertTrue(list.dbHelper.loadProjectDatas("1").isEmpty());
	}

	private static TakeChannelBean bean(String id, String keyword, String area, String bidder) {
		// Both name and keyword are set to the keyword, as the tab and the editor read either one.
		TakeChannelBean b = new TakeChannelBean();
		b.setId(id);
		b.setName(keyword);
		b.setKeyword(keyword);
		b.setArea(area);
		b.setBidder(bidder);
		return b;
	}

	private static TakeChannelEditActivity editor(TakeChannelBean bean) {
		// A bean in the intent puts the editor in edit mode.
		return Robolectric.buildActivity(TakeChannelEditActivity.class, new Intent().putExtra("bean", bean)).setup().get();
	}

	private static SelectAreaActivity picker(Intent intent) {
		SelectAreaActivity picker = Robolectric.buildActivity(SelectAreaActivity.class, intent).setup().get();
		// Idling after setup lets the picker's grid lay out its CheckBoxes before tap or checked
		// looks for them.
		layout();
		return picker;
	}

	/** Opens the picker from the editor's row, ticks the labels, confirms and hands the result back. */
	private static void pick(TakeChannelEditActivity edit, int row, String... labels) {
		// The row's click starts the picker for a result, and that intent is captured here.
		edit.findViewById(row).performClick();
		Intent intent = shadowOf(edit).getNextStartedActivity();
		SelectAreaActivity picker = picker(intent);
		for (String label : labels) tap(picker, label);
		picker.findViewById(R.id.select_area_sure).performClick();
		// The picker's code and intent reach the editor as if the system had returned them.
		shadowOf(edit).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static void tap(Activity screen, String label) {
		for (View box : boxes(screen.getWindow().getDecorView(), new ArrayList<View>())) {
			// Every CheckBox whose text equals the label is clicked, so a duplicated label toggles
			// each copy.
			if (label.contentEquals(((CheckBox) box).getText())) box.performClick();
		}
	}

	private static List<String> checked(View root) {
		// Labels come back in tree order, depth first.
		List<String> labels = new ArrayList<String>();
		for (View box : boxes(root, new ArrayList<View>())) {
			if (((CheckBox) box).isChecked()) labels.add(((CheckBox) box).getText().toString());
		}
		return labels;
	}

	private static List<View> boxes(View v, List<View> found) {
		// A CheckBox's own children are searched too, though it normally has none.
		if (v instanceof CheckBox) found.add(v);
		// The walk recurses only into ViewGroups and adds to the shared found list.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) boxes(((ViewGroup) v).getChildAt(i), found);
		return found;
	}

	private static String texts(View v) {
		StringBuilder b = new StringBuilder();
		// Buttons extend TextView, so a menu with "编辑" and "删除" gives "|编辑|删除".
		if (v instanceof TextView) b.append('|').append(((TextView) v).getText());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	private static void layout() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
