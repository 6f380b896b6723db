/*
 * Drives the share dialog over an AboutActivity with a stub-server user logged in, and checks each
 * of its buttons. For QQ, WeChat, Moments and Sina in turn, it clicks the button and checks four
 * things: the ShareAction that was built, whether the dialog stayed open, the success toast, and
 * the share report recorded on u, whose type counts up from 1. SMS must start the SMS app with the
 * text and report type 5. Cancel must close the dialog and add no report.
 */
package com.norsavio.twibid.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norsavio.twibid.AppTestSupport;
import com.norsavio.twibid.R;
import com.norsavio.twibid.activity.AboutActivity;
import com.norsavio.twibid.server.StubUser;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.syvolio.android.utils.EncryptUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share dialog (as the detail and the me tab open it), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest extends AppTestSupport {

	@Test
	public void sharePlatforms() throws Exception {
		AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
		StubUser u = server.addUser("13900009201", "pw1234");
		// Saves u's login, with the password encoded by EncryptUtils, before any share, so the
		// reports checked below are looked for on u.
		new HomeStatsProvider(host).saveLoginInfo(u.tel, EncryptUtils.encodePassword("pw1234"));
		String text = "推标：快来下载体验吧！http://x/d.jsp?invitationCode=" + u.invitationCode;
		ShareDialog dialog = new ShareDialog(host);
		dialog.setContent(text);
		dialog.setUrl("http://x/d.jsp?invitationCode=" + u.invitationCode);

		// Each row holds the button id, the platform expected in ShareAction.last and the toast
		// expected after success. The row's index plus one is the report type: QQ 1, WeChat 2,
		// Moments 3, Sina 4.
		Object[][] platforms = {
				{ R.id.share_qq, SHARE_MEDIA.QQ, "成功分享给QQ好友" },
				{ R.id.share_wechat, SHARE_MEDIA.WEIXIN, "成功分享给微信好友" },
				{ R.id.share_wechatmoments, SHARE_MEDIA.WEIXIN_CIRCLE, "成功分享到朋友圈" },
				{ R.id.share_sina, SHARE_MEDIA.SINA, "成功分享到新浪微博" } };
		for (int i = 0; i < platforms.length; i++) {
			// Shown again on each pass, because every click but Sina's closes the dialog.
			dialog.show();
			dialog.findViewById((Integer) platforms[i][0]).performClick();
			assertEquals(platforms[i][1], ShareAction.last.platform);
			assertEquals(text, ShareAction.last.text);
			assertEquals("http://x/d.jsp?invitationCode=" + u.invitationCode, ShareAction.last.targetUrl);
			// Sina leaves the dialog open, the others close it
			assertEquals(platforms[i][1] == SHARE_MEDIA.SINA, dialog.isShowing());
			// A per-pass final copy, so the lambda can capture it; it is the running total of
			// reports, e.g. the third pass waits until u has 3.
			int reports = i + 1;
			waitFor(() -> u.shares.size() == reports);
			// The toast and the report follow the share's callback, so they are checked only after
			// the wait.
			assertEquals(platforms[i][2], ShadowToast.getTextOfLatestToast());
			assertEquals(String.valueOf(reports), u.shares.get(i).shareType);
			assertEquals(text, u.shares.get(i).shareContent);
		}

		// SMS: the SMS app with the text, reported as 5
		dialog.findViewById(R.id.share_msg).performClick();
		// The Sina pass comes last in the loop and leaves the dialog open, so the SMS click needs
		// no show(); the SMS button must close the dialog.
		assertFalse(dialog.isShowing());
		Intent sms = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(text, sms.getStringExtra("sms_body"));
		waitFor(() -> u.shares.size() == 5);
		assertEquals("5", u.shares.get(4).shareType);

		dialog.show();
		dialog.findViewById(R.id.share_cancle).performClick();
		// Idling the main looper runs whatever the cancel click posted; the count still being 5
		// shows that cancel reports nothing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(5, u.shares.size());
	}
}
