/*
 * Exercises push handling: MyPushIntentService.onMessage saves the raw push body under "push" and
 * posts notification 1, whose tap intent starts NotiActivity. NotiActivity finishes at once after
 * starting MainActivity and a target screen chosen from the nested custom JSON: type "0" opens a
 * project and type "1" opens a system message. NotifiCast and the SDK's CustomNotificationHandler
 * route a push to the same screens. Other tests cover a custom-display push shown as a toast, the
 * device token, and a few small screens that finish straight away.
 */
package com.norsavio.twibid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.activity.ShapActivity;
import com.norsavio.twibid.activity.SysMsgDetailActivity;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.wxapi.WXEntryActivity;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Push and the small screens and receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends AppTestSupport {

	/**
	 * custom is JSON stored inside a JSON string, hence the double escaping; msg_id becomes
	 * projectId, id becomes subscribeId and ptype becomes projectType.
	 */
	private static final String PROJECT_PUSH = "{\"msg_id\":\"1019\",\"body\":{\"title\":\"订阅更新\",\"text\":\"广西华电光伏电站\","
			+ "\"custom\":\"{\\\"id\\\":\\\"3\\\",\\\"type\\\":\\\"0\\\",\\\"ptype\\\":\\\"1\\\"}\"}}";
	/**
	 * Type "1" routes to the message detail, with msg_id passed as msgID.
	 */
	private static final String MESSAGE_PUSH = "{\"msg_id\":\"m21\",\"body\":{\"title\":\"系统消息\",\"text\":\"电网年度集中招标启动\","
			+ "\"custom\":\"{\\\"id\\\":\\\"c2\\\",\\\"type\\\":\\\"1\\\"}\"}}";

	/**
	 * Calls onMessage directly on a created service, with the raw JSON in the "body" extra.
	 */
	private static void receive(String body) {
		MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
		service.onMessage(service, new Intent().putExtra("body", body));
	}

	private static void assertOpened(Intent[] intents, String screen, String extra, String value) {
		assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
		assertEquals(screen, intents[1].getComponent().getClassName());
		assertEquals(value, intents[1].getStringExtra(extra));
	}

	/** The two screens last started, Main first. */
	private static Intent[] started(Application app) {
		// Each call takes two intents off the application's queue, so each routing step needs
		// exactly one call.
		Intent one = shadowOf(app).getNextStartedActivity(), two = shadowOf(app).getNextStartedActivity();
		return one.getComponent().getClassName().equals(MainActivity.class.getName()) ? new Intent[] { one, two }
				: new Intent[] { two, one };
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void pushIsStoredNotifiedAndOpensItsScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server.addUser("13900002602", "pw1234");
		new HomeStatsProvider(app).saveLoginInfo("13900002602", "x");
		receive(PROJECT_PUSH);
		assertEquals(PROJECT_PUSH, ObjectStreamUtils.readObject(app, "push"));
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("订阅更新", shadowOf(n).getContentTitle());
		assertEquals("广西华电光伏电站", shadowOf(n).getContentText());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NotiActivity.class.getName(), tap.getComponent().getClassName());

		NotiActivity noti = Robolectric.buildActivity(NotiActivity.class, tap).setup().get();
		assertTrue(noti.isFinishing());
		Intent[] opened = started(app);
		assertOpened(opened, ProjectDetailActivity.class.getName(), "projectId", "1019");
		assertEquals("1", opened[1].getStringExtra("projectType"));
		assertEquals("3", opened[1].getStringExtra("subscribeId"));
		Activity project = Robolectric.buildActivity(ProjectDetailActivity.class, opened[1]).setup().get();
		waitFor(() -> "广西华电光伏电站EPC总承包变更公告".equals(text(project, R.id.pdetail_title)));

		receive(MESSAGE_PUSH);
		// The broadcast carries an empty intent, so the route comes from the saved push, which is
		// now MESSAGE_PUSH.
		new NotifiCast().onReceive(app, new Intent());
		opened = started(app);
		assertOpened(opened, SysMsgDetailActivity.class.getName(), "msgID", "m21");
		Activity message = Robolectric.buildActivity(SysMsgDetailActivity.class, opened[1]).setup().get();
		waitFor(() -> "电网年度集中招标启动".equals(text(message, R.id.sysmsg_detail_title)));

		// the SDK's click handler routes the saved push the same way
		new CustomNotificationHandler().dealWithCustomAction(app, new UMessage(new JSONObject(MESSAGE_PUSH)));
		assertOpened(started(app), SysMsgDetailActivity.class.getName(), "msgID", "m21");
	}

	@Test
	public void customMessageToastAndToken() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server.addUser("13900002601", "pw1234");
		new HomeStatsProvider(app).saveLoginInfo("13900002601", "x");
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals(UmengRegistrar.getRegistrationId(app), UmengHelp.getInstance(app).getDriveToken());
		// For a custom display type, body.custom is plain text rather than JSON, and it is shown
		// as a toast.
		receive("{\"msg_id\":\"x1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"今日有3条新公告\"}}");
		// The toast is posted to the main looper and appears only after it runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("今日有3条新公告", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smallScreensAndReceivers() {
		int[] buttons = { R.id.dialog_shap_cancel, R.id.dialog_shap_QQ, R.id.dialog_shap_weibo, R.id.dialog_shap_weixin,
				R.id.dialog_shap_msg, R.id.dialog_shap_friendcircle };
		// A fresh activity is built for each button because every click finishes the one it was
		// made on.
		for (int id : buttons) {
			ShapActivity shap = Robolectric.buildActivity(ShapActivity.class).setup().get();
			shap.findViewById(id).performClick();
			assertTrue(shap.isFinishing());
		}
		// Fully qualified because the name clashes with JUnit's Test annotation.
		com.norsavio.twibid.Test screen = Robolectric.buildActivity(com.norsavio.twibid.Test.class).setup().get();
		assertNotNull(shadowOf(screen).getContentView());
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
