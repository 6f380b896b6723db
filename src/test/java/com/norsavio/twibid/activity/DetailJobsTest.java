/*
 * Opens ProjectDetailActivity with a project id, a project type and a fromList flag. It checks
 * that a detail cached in CardDatabase shows first and is then replaced by the server's copy. It
 * also covers the type-dependent rows, the collapsible sections, the related list, the tracking
 * star, the scroll arrow and the share dialog. The screen is opened inside synchronized (server)
 * so the cached view can be asserted before the server's reply replaces it. page reads back
 * whatever HTML the WebView was last given.
 */
package com.norsavio.twibid.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsavio.twibid.AppTestSupport;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.ProjectDetailBean;
import com.norsavio.twibid.server.StubUser;
import com.norsavio.twibid.util.CardDatabase;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.view.ShareDialog;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Project detail, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest extends AppTestSupport {

	private static ProjectDetailActivity open(String id, String type, boolean fromList) {
		Intent in = new Intent().putExtra("projectId", id).putExtra("projectType", type).putExtra("fromList", fromList);
		// fromList decides whether the related list starts collapsed and whether its rows open
		// anything.
		return Robolectric.buildActivity(ProjectDetailActivity.class, in).setup().get();
	}

	private static String text(ProjectDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int shown(ProjectDetailActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** The page the detail's WebView shows; text given to loadData is read as a data: URL's, which ends at a '#'. */
	private static String page(ProjectDetailActivity a) {
		ShadowWebView web = shadowOf(a.detailWebView);
		// loadDataWithBaseURL keeps the HTML as given, so it is used when set; otherwise
		// loadData's text is cut at the first '#', so "a#b" gives "a".
		return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadData().data.split("#")[0];
	}

	@Test
	public void tenderDetail() throws Exception {
		StubUser u = login("13900009101");
		storeSystemData();
		// This stale record has its own name and intro, so the first paint can be told apart from
		// the server's detail.
		ProjectDetailBean old = new ProjectDetailBean();
		old.setId("1001");
		old.setProjectId("1001");
		old.setProjectName("旧的名称");
		old.setProjectType("0");
		old.setTime("1700000000000");
		old.setProjectIntro("<p>旧的详情</p><p>招标范围：旧的范围</p>");
		new CardDatabase(RuntimeEnvironment.getApplication()).replaceProjectDetailRecord(old);
		ProjectDetailActivity d;
		// The cached title is asserted while the lock is held.
		synchronized (server) { // the server answers after the cached detail shows
			d = open("1001", "0", true);
			assertEquals("旧的名称", text(d, R.id.pdetail_title));
		}
		String name = "湖北南方电网110kV变电站新建工程招标公告";
		// The wait ends when the server's name has replaced the cached one.
		waitFor(() -> text(d, R.id.pdetail_title).equals(name));
		// The server's detail is also written back to the local cache.
		assertEquals(name, d.dbHelper.loadProjectDetail("1001").getProjectName());

		// type "0": owner, agency, purchase dates and opening time; the intro split in two
		assertEquals("南方电网", text(d, R.id.pdetail_zhaobiaoren));
		assertEquals("国信招标集团股份有限公司", text(d, R.id.pdetail_dailijigou));
		// Purchase dates show as a date range joined by 至, and the opening time shows as date plus
		// hours and minutes.
		assertTrue(text(d, R.id.pdetail_biaoshugoumai).matches("\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d"));
		assertTrue(text(d, R.id.pdetail_kaibiaotime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		for (int id : new int[] { R.id.zbr_ll, R.id.dljg_ll, R.id.bsgm_ll, R.id.kbsj_ll }) assertEquals(View.VISIBLE, shown(d, id));
		// The project-number row stays hidden for type "0".
		assertEquals(View.GONE, shown(d, R.id.zbbh_ll));
		// The intro is split in two: the text before the scope line goes into the WebView, and the
		// scope itself goes into pdetail_fanwei.
		assertTrue(page(d).contains("<p>湖北110kV变电站新建工程，资金已落实。</p></body>"));
		assertEquals("110kV变电站新建工程全部工作内容。", text(d, R.id.pdetail_fanwei));

		// the section toggles; the related list opens, its rows open their detail (not from a list)
		d.findViewById(R.id.pdetail_ggdetail).performClick();
		// The section header and its arrow each toggle the WebView, so two clicks restore it.
		assertEquals(View.GONE, d.detailWebView.getVisibility());
		d.findViewById(R.id.pdetail_ggdetail_jt).performClick();
		assertEquals(View.VISIBLE, d.detailWebView.getVisibility());
		d.findViewById(R.id.pdetail_zhaobiaopurview).performClick();
		assertEquals(View.GONE, shown(d, R.id.pdetail_fanwei));
		ViewGroup related = d.findViewById(R.id.pdetail_relate_content);
		assertEquals(View.GONE, related.getVisibility());
		d.findViewById(R.id.pdetail_relate_rl).performClick();
		assertEquals(View.VISIBLE, related.getVisibility());
		// The count label and the number of child rows both show the server's 7 related projects.
		assertEquals("7", text(d, R.id.pdetail_relate_count));
		assertEquals(7, related.getChildCount());
		assertEquals("内蒙古南方电网办公楼物业管理服务招标公告", ((TextView) related.getChildAt(0)).getText().toString());
		// A related row opens its own detail with fromList false.
		related.getChildAt(0).performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals("1011", next.getStringExtra("projectId"));
		assertFalse(next.getBooleanExtra("fromList", false));

		// the star tracks, then untracks, at the server and locally
		d.findViewById(R.id.pdetail_store).performClick();
		waitFor(() -> "跟踪成功".equals(ShadowToast.getTextOfLatestToast()));
		// Tracking has to land at the server, in the user's tracks, and in the local collect
		// table.
		assertTrue(u.tracks.containsKey("1001") && d.dbHelper.isCollectDataExist("1001"));
		// The star's drawable switches to the checked icon.
		assertEquals(R.drawable.icon_collect_checked, shadowOf(d.storeButton.getDrawable()).getCreatedFromResId());
		d.findViewById(R.id.pdetail_store).performClick();
		waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		// A second press untracks at the server and locally.
		assertFalse(u.tracks.containsKey("1001") || d.dbHelper.isCollectDataExist("1001"));

		// the arrow scrolls to the top; share opens the dialog with the project
		d.scrollView.scrollTo(0, 30);
		assertEquals(30, d.scrollView.getScrollY());
		d.findViewById(R.id.pdetail_up).performClick();
		// The arrow scrolls back to the top.
		assertEquals(0, d.scrollView.getScrollY());
		d.findViewById(R.id.title_edit).performClick();
		// Share shows a ShareDialog, the latest dialog.
		ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.share_qq).performClick();
		// The shared text is the project name, a fixed slogan and the download page URL, and the
		// target URL is that page alone.
		assertEquals(name + " 推标：电力行业招标信息随时掌握，快来下载体验吧！" + server.url() + "/twibid-web/html5/page/download.jsp?",
				ShareAction.last.text);
		assertEquals(server.url() + "/twibid-web/html5/page/download.jsp?", ShareAction.last.targetUrl);
	}

	@Test
	public void introWithColourAndAnchorShowsWhole() throws Exception {
		// This intro contains '#' characters, a colour and an anchor, which loadData text would
		// cut short.
		login("13900009103");
		ProjectDetailBean old = new ProjectDetailBean();
		old.setId("1002");
		old.setProjectId("1002");
		old.setProjectName("旧的名称");
		old.setProjectType("0");
		old.setTime("1700000000000");
		old.setProjectIntro("<p style=\"color:#c00\">资金已落实100%，见<a href=\"#fj\">附件</a>。</p>");
		new CardDatabase(RuntimeEnvironment.getApplication()).replaceProjectDetailRecord(old);
		synchronized (server) { // the stored detail shows before the server answers
			// The whole intro up to the closing body tag has to reach the WebView, so the '#'
			// characters did not cut it.
			assertTrue(page(open("1002", "0", true)).contains(old.getProjectIntro() + "</body>"));
		}
	}

	@Test
	public void otherTypesAndRefusals() throws Exception {
		StubUser u = login("13900009102");
		// Type "1", opened from outside a list.
		ProjectDetailActivity d = open("1016", "1", false);
		waitFor(() -> text(d, R.id.pdetail_title).length() > 0);
		// Type "1" hides all four tender rows.
		for (int id : new int[] { R.id.zbr_ll, R.id.dljg_ll, R.id.bsgm_ll, R.id.kbsj_ll }) assertEquals(View.GONE, shown(d, id));
		ViewGroup related = d.findViewById(R.id.pdetail_relate_content);
		// Opened from outside a list, the related list starts expanded.
		assertEquals(View.VISIBLE, related.getVisibility());
		// Its rows start nothing.
		related.getChildAt(0).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());

		// tracked elsewhere meanwhile: the server's refusal, the star stays off
		StubUser.Track t = new StubUser.Track();
		// A track added at the server behind the screen's back makes the next star press a
		// refusal.
		u.tracks.put("1016", t);
		d.findViewById(R.id.pdetail_store).performClick();
		waitFor(() -> "项目已跟踪".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal, neither the screen's flag nor the local table records a track.
		assertFalse(d.collected || d.dbHelper.isCollectDataExist("1016"));

		// An id the server does not know gives a "not found" toast.
		ProjectDetailActivity none = open("9999", "0", true);
		waitFor(() -> "项目不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, shown(none, R.id.pdetail_store)); // no detail, no star

		// no server: the stored detail stays, with the network toast
		RequestUtils.serverUrl = "http://127.0.0.1:1";
		// With serverUrl pointing at port 1 on loopback, the requests fail.
		try {
			ProjectDetailActivity cached = open("1016", "1", false);
			// The cache still fills the title before the request fails.
			assertEquals(text(d, R.id.pdetail_title), text(cached, R.id.pdetail_title));
			waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// The URL is restored in finally so later tests reach the server again.
			RequestUtils.serverUrl = server.url();
		}
	}
}
