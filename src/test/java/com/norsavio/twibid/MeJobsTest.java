/*
 * Drives the Me tab of MainActivity, and the screens it opens, under Robolectric against the stub
 * server from AppTestSupport, whose StubUser records the tests fill in and then read back. Most
 * tests seed stored values through HomeStatsProvider, start a screen, and hold the server's
 * monitor so that assertions see only the stored state. They then release the monitor and use
 * waitFor to poll until the server's data replaces that state. The click helper clicks and returns
 * the next started intent in one call, so a null result means the click opened nothing.
 */
package com.norsavio.twibid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norsavio.twibid.activity.AboutActivity;
import com.norsavio.twibid.activity.AdviserActivity;
import com.norsavio.twibid.activity.AgreementActivity;
import com.norsavio.twibid.activity.LoginActivity;
import com.norsavio.twibid.activity.MeAccountActivity;
import com.norsavio.twibid.activity.MeSettingActivity;
import com.norsavio.twibid.activity.MessageMindActivity;
import com.norsavio.twibid.activity.ShareRuleActivity;
import com.norsavio.twibid.activity.SysMsgDetailActivity;
import com.norsavio.twibid.activity.SysMsgListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norsavio.twibid.server.StubUser;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends AppTestSupport {

	/**
	 * Builds a new provider on every call; the tests rely on values saved through one instance
	 * showing up through later ones, as the name saved on one line is read back on the Me tab.
	 */
	private static HomeStatsProvider sp() {
		return new HomeStatsProvider(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup() runs the whole create-to-resume lifecycle; a null intent is allowed and gives the
	 * activity Robolectric's default intent.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Each call takes one intent off the activity's started-activity queue, so an intent left over
	 * from an earlier click would be returned here instead of null.
	 */
	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void meTabShowsStoredThenServerProfileAndOpensEachScreen() throws Exception {
		// Fields set on the returned StubUser change what the stub server sends back later, since
		// nothing has been fetched yet.
		StubUser u = login("13900001701");
		u.realName = "李雷";
		u.name = "小李";
		// The stored name differs from the server's realName, so the test can tell which source
		// the header shows.
		sp().saveUserInfo("旧名", "", "", "");
		MainActivity main = start(MainActivity.class, null);
		// Waiting for the startup system-config fetch first means that the replies held back below
		// belong to the Me tab alone.
		waitFor(() -> sp().getSystemConfig().getShare_message() != null);
		// Empties the queue so that the null checks inside the block reflect only the Me tab's
		// rows.
		shadowOf(main).clearNextStartedActivities();
		synchronized (server) { // the server answers once this block ends
			click(main, R.id.main_me_rb);
			main.getFragmentManager().executePendingTransactions();
			assertEquals("旧名", text(main, R.id.me_name));
			assertEquals("13900001701", text(main, R.id.me_userphone));
			// Before the profile reply arrives, the account and settings rows start nothing and
			// the coin count stays hidden.
			assertNull(click(main, R.id.me_account));
			assertNull(click(main, R.id.title_me_rl));
			assertEquals(View.GONE, main.findViewById(R.id.me_account_count).getVisibility());
		}

		// Leaving the block lets the reply through; its realName replaces the stored name on
		// screen and is also saved, as the next line checks.
		waitFor(() -> "李雷".equals(text(main, R.id.me_name)));
		assertEquals("李雷", sp().getRealName());
		assertEquals("5", text(main, R.id.me_account_count));
		Intent account = click(main, R.id.me_account);
		assertEquals(MeAccountActivity.class.getName(), account.getComponent().getClassName());
		assertEquals(MessageMindActivity.class.getName(), click(main, R.id.me_msgremind).getComponent().getClassName());
		// The feedback row's intent resolves to the feedback screen, which sends
		Intent fb = click(main, R.id.me_retroaction);
		// Checks through resolveActivity rather than getComponent, so the check holds whether the
		// intent names its class or not.
		assertEquals(AdviserActivity.class.getName(), main.getPackageManager().resolveActivity(fb, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
		AdviserActivity adv = start(AdviserActivity.class, fb);
		((EditText) adv.findViewById(R.id.advisertr_edit)).setText("好用");
		click(adv, R.id.advisertr_submit);
		// Sending feedback adds the text to the stub user's feedback list.
		waitFor(() -> u.feedback.contains("好用"));
		assertEquals(AboutActivity.class.getName(), click(main, R.id.me_aboutus).getComponent().getClassName());
		assertEquals(MeSettingActivity.class.getName(), click(main, R.id.title_me_rl).getComponent().getClassName());
		assertEquals(ShareRuleActivity.class.getName(), click(main, R.id.me_shareregular).getComponent().getClassName());
		// The share button opens a dialog instead of starting an activity.
		click(main, R.id.me_share_bt);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// The account screen shows the stored coins, then the server's
		sp().preferences.edit().putInt("account", 3).commit();
		// The stored 3 and the server's 40 differ, so each of the two assertions can tell which
		// source the label shows.
		u.account = 40;
		MeAccountActivity acc;
		synchronized (server) {
			acc = start(MeAccountActivity.class, account);
			// The account screen shows the nickname (u.name), not the real name.
			assertEquals("小李", text(acc, R.id.myaccount__name));
			assertEquals("13900001701", text(acc, R.id.myaccount_userphone));
			assertEquals("3推币奖励", text(acc, R.id.myaccount__moneyamount));
		}
		waitFor(() -> text(acc, R.id.myaccount__moneyamount).equals("40推币奖励"));
	}

	@Test
	public void shareWithAMessageThatHasNoLink() throws Exception {
		login("13900001702");
		sp().saveInvitationCode("TB78");
		MainActivity main = start(MainActivity.class, null);
		waitFor(() -> sp().getSystemConfig().getShare_message() != null);
		// Overwrites the share message only after the startup fetch has stored its own, which
		// would otherwise replace this one.
		sp().saveSystemInfo("{\"result\":\"1\",\"datas\":{\"share_message\":\"推标：电力行业招标信息随时掌握\"}}");
		click(main, R.id.main_me_rb);
		main.getFragmentManager().executePendingTransactions();
		click(main, R.id.me_share_bt);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.share_qq).performClick();
		// With no link in the message, the invitation query is appended straight onto the text and
		// the target URL is left empty.
		assertEquals("推标：电力行业招标信息随时掌握invitationCode=TB78", ShareAction.last.text);
		assertEquals("", ShareAction.last.targetUrl);
	}

	@Test
	public void meTabShowsTheServersRefusal() throws Exception {
		sp().saveLoginInfo("13900001799", "x"); // no such account on the server
		sp().saveUserInfo("旧名", "", "", "");
		MainActivity main = start(MainActivity.class, null);
		// The home tab raises the same refusal toast, so it is awaited and cleared before the Me
		// tab's own toast is checked.
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())); // the home tab's
		ShadowToast.reset();
		click(main, R.id.main_me_rb);
		main.getFragmentManager().executePendingTransactions();
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("旧名", text(main, R.id.me_name));
		assertEquals(View.GONE, main.findViewById(R.id.me_account_count).getVisibility());
		assertNull(click(main, R.id.me_account)); // no profile loaded: the account row opens nothing
	}

	@Test
	public void settingsSaveAndLogout() throws Exception {
		StubUser u = login("13900001901");
		u.realName = "韩梅梅";
		u.name = "梅子";
		u.email = "a@b.cn";
		sp().saveInvitationCode("TB77");
		// The controller is kept so that the same MainActivity can be paused and resumed later.
		ActivityController<MainActivity> mainRun = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainRun.get();
		click(main, R.id.main_me_rb);
		main.getFragmentManager().executePendingTransactions();
		waitFor(() -> "韩梅梅".equals(text(main, R.id.me_name)));
		Intent setting = click(main, R.id.title_me_rl);
		MeSettingActivity set = start(MeSettingActivity.class, setting);
		assertEquals("韩梅梅", text(set, R.id.meinfoset_name));
		assertEquals("梅子", text(set, R.id.meinfoset_nickname));
		assertEquals("a@b.cn", text(set, R.id.meinfoset_email));
		// The recommendation line is the stored invitation code with a fixed prefix.
		assertEquals("我的推荐码：TB77", text(set, R.id.meinfoset_groomcode));
		assertEquals("13900001901", text(set, R.id.meinfoset_userphone));
		((EditText) set.findViewById(R.id.meinfoset_company)).setText("乙公司");
		((EditText) set.findViewById(R.id.meinfoset_name_edit)).setText("韩梅");
		click(set, R.id.me_save_tv);
		// The settings screen finishes only after the save reply, hence the wait.
		waitFor(set::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The edited company and real name reached the server, while the untouched nickname and
		// email kept their values.
		assertEquals("乙公司|韩梅|梅子|a@b.cn", u.companyName + "|" + u.realName + "|" + u.name + "|" + u.email);

		// back on the Me tab the profile is loaded again and shows what was saved
		sp().saveUserInfo("", "", "", "");
		// Pausing and resuming Main makes the Me tab request the profile again.
		mainRun.pause().resume();
		waitFor(() -> "韩梅".equals(text(main, R.id.me_name)));
		assertEquals("乙公司", sp().getCompanyName());

		// logout asks first, then forgets the login; Main then opens login
		MeSettingActivity out = start(MeSettingActivity.class, setting);
		click(out, R.id.meinfoset_exit);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出登录吗？", ((TextView) ask.findViewById(R.id.tb_dl_content)).getText());
		// The login is still stored while the confirmation dialog is open.
		assertEquals("13900001901", sp().getTel());
		ask.findViewById(R.id.tb_dl_sure).performClick();
		assertTrue(out.isFinishing());
		// Confirming finishes settings with result code 100 and clears the stored phone and
		// password.
		assertEquals(100, shadowOf(out).getResultCode());
		assertEquals("", sp().getTel() + sp().getPassword());
		// Handing result 100 back to Main makes it start the login screen and finish itself.
		shadowOf(main).receiveResult(setting, 100, null);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void reminderSwitchesKeepTheirState() {
		ActivityController<MessageMindActivity> first = Robolectric.buildActivity(MessageMindActivity.class).setup();
		CheckBox sound = first.get().findViewById(R.id.newsremind_sound_checkbox);
		CheckBox shake = first.get().findViewById(R.id.newsremind_shake_checkbox);
		// Both switches start off when nothing has been stored.
		assertFalse(sound.isChecked() || shake.isChecked());
		sound.performClick();
		// The first instance is destroyed before the next is started, so the state must be read
		// back from storage.
		first.pause().stop().destroy();
		MessageMindActivity again = start(MessageMindActivity.class, null);
		assertTrue(((CheckBox) again.findViewById(R.id.newsremind_sound_checkbox)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.newsremind_shake_checkbox)).isChecked());
		again.findViewById(R.id.newsremind_sound_checkbox).performClick();
		again.findViewById(R.id.newsremind_shake_checkbox).performClick();
		// The second instance is never paused, so the toggled state must be written when each box
		// is clicked.
		MessageMindActivity third = start(MessageMindActivity.class, null);
		assertFalse(((CheckBox) third.findViewById(R.id.newsremind_sound_checkbox)).isChecked());
		assertTrue(((CheckBox) third.findViewById(R.id.newsremind_shake_checkbox)).isChecked());
	}

	@Test
	public void aboutVersionAndAgreement() throws Exception {
		AboutActivity about = start(AboutActivity.class, null);
		assertEquals("V1.0", text(about, R.id.about_version));
		Intent agreement = click(about, R.id.about_agreement);
		assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
		// Without stored system data the agreement screen toasts and finishes at once.
		AgreementActivity none = start(AgreementActivity.class, agreement);
		assertEquals("未获得服务协议地址，请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());

		login("13900002101");
		storeSystemData();
		AgreementActivity page = start(AgreementActivity.class, agreement);
		assertFalse(page.isFinishing());
		// With system data stored, the web view loads the agreement page under the stub server's
		// URL.
		assertEquals(server.url() + "/twibid-web/html5/page/agreement.jsp", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void shareRulesFromStoredSystemDataElseClose() throws Exception {
		ShareRuleActivity none = start(ShareRuleActivity.class, null);
		assertEquals("未获得分享规则地址，请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
		login("13900002201");
		storeSystemData();
		ShareRuleActivity page = start(ShareRuleActivity.class, null);
		assertEquals(server.url() + "/twibid-web/html5/page/share_rule.jsp", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void feedbackCountsRefusesAndSends() throws Exception {
		StubUser u = login("13900002401");
		AdviserActivity adv = start(AdviserActivity.class, null);
		EditText box = adv.findViewById(R.id.advisertr_edit);
		click(adv, R.id.advisertr_submit);
		assertEquals("反馈建议不能为空", ShadowToast.getTextOfLatestToast());
		// Builds 401 copies of one character by replacing the NUL chars of a new 401-char array,
		// one over the 400 limit.
		box.setText(new String(new char[401]).replace('\0', '字'));
		// The counter reads length/400 and shows even over-limit input, e.g. 401/400.
		assertEquals("401/400", text(adv, R.id.advisertr_amount));
		click(adv, R.id.advisertr_submit);
		assertEquals("建议反馈不能超过400个字符", ShadowToast.getTextOfLatestToast());
		box.setText("   ");
		click(adv, R.id.advisertr_submit);
		// Blank text passes the empty check and gets a different toast, asynchronously; the box
		// keeps its text and the text is not added to feedback.
		waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("   ", box.getText().toString());
		box.setText("搜索能否按金额筛选");
		assertEquals("9/400", text(adv, R.id.advisertr_amount));
		click(adv, R.id.advisertr_submit);
		// A successful send clears the box; the feedback list then holds only the valid entry.
		waitFor(() -> box.getText().length() == 0);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertEquals("[搜索能否按金额筛选]", u.feedback.toString());
	}

	@Test
	public void refusedMessagesReplyLeavesTheCachedListOpenable() throws Exception {
		sp().saveSysMsg("{\"result\":\"1\",\"datas\":[{\"title\":\"上次的消息\",\"details\":\"缓存\",\"sender\":\"推标团队\",\"time\":0}]}");
		sp().saveLoginInfo("13900001698", "x"); // no such account: the server refuses
		SysMsgListActivity list = start(SysMsgListActivity.class, null);
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		((PullToRefreshListView) list.findViewById(R.id.sysmsg_lv)).getRefreshableView().performItemClick(null, 1, 1);
		assertEquals("上次的消息", text(start(SysMsgDetailActivity.class, shadowOf(list).getNextStartedActivity()), R.id.sysmsg_detail_title));
	}

	@Test
	public void messagesCachedPagedAndOpened() throws Exception {
		// A cached list with one message, shown before any reply arrives.
		sp().saveSysMsg("{\"result\":\"1\",\"datas\":[{\"title\":\"上次的消息\",\"details\":\"缓存\",\"sender\":\"推标团队\",\"time\":0}]}");
		sp().saveLoginInfo("13900001699", "x"); // a refused reply leaves the cache as it was
		start(SysMsgListActivity.class, null);
		// Waiting for the refusal shows the cache survived that reply before the account is logged
		// in.
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		login("13900001601");
		SysMsgListActivity list;
		synchronized (server) {
			list = start(SysMsgListActivity.class, new Intent().putExtra("id", "c2"));
			// the cache, between the list's header and footer
			assertEquals(1 + 2, ((ListView) list.findViewById(android.R.id.list)).getCount());
		}
		PullToRefreshListView ptr = list.findViewById(R.id.sysmsg_lv);
		ListView rows = ptr.getRefreshableView();
		// The server's three messages replace the cached one, and the reply is saved as the new
		// cache.
		waitFor(() -> rows.getCount() == 3 + 2);
		assertTrue(sp().getSysMsgJson().contains("电网年度集中招标启动"));
		synchronized (server) {
			// Each pull starts a refresh that is held by the monitor until the block ends; the row
			// count is unchanged afterwards.
			pull(ptr, true);
			assertTrue(ptr.isRefreshing());
		}
		waitFor(() -> !ptr.isRefreshing());
		assertEquals(3 + 2, rows.getCount());
		synchronized (server) { // a later page is not kept as the cache
			assertEquals(3 + 2, ((ListView) start(SysMsgListActivity.class, new Intent().putExtra("id", "c2")).findViewById(android.R.id.list)).getCount());
		}
		synchronized (server) {
			pull(ptr, false);
			assertTrue(ptr.isRefreshing());
		}
		waitFor(() -> !ptr.isRefreshing());
		assertEquals(3 + 2, rows.getCount());

		// Position 2 is the second message, as position 0 is the header.
		rows.performItemClick(null, 2, 2);
		Intent row = shadowOf(list).getNextStartedActivity();
		SysMsgDetailActivity detail = start(SysMsgDetailActivity.class, row);
		assertEquals("新能源项目招标量同比增长", text(detail, R.id.sysmsg_detail_title));
		assertEquals("行业资讯", text(detail, R.id.sysmsg_detail_sender));

		// opened by id (a push, see PushJobsTest): an unknown id shows the server's message
		start(SysMsgDetailActivity.class, new Intent().putExtra("push", "push").putExtra("msgID", "m99"));
		// An unknown message id leads to the server's not-found toast on the detail screen.
		waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
