/*
 * Drives the login, registration, password-reset, SMS-password and change-phone screens under
 * Robolectric against the shared test server. For each screen it checks what is stored in
 * HomeStatsProvider, which toast appears and which activity opens next. The static helpers build
 * and set up a screen, type into views and click them by id; click also idles the main looper so
 * posted work runs before the next assertion. Server replies arrive off the main thread, so the
 * tests poll with waitFor until a toast or a started intent shows up. The web-backed screens are
 * driven by calling their minvoke bridge object directly, after pageCall has done the server steps
 * the page itself would do.
 */
package com.norsavio.twibid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norsavio.twibid.AppTestSupport;
import com.norsavio.twibid.MainActivity;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.UserinfoBean;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.syvolio.android.utils.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Login, register page, reset-password page, password by SMS, change phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestSupport {

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() runs create, start and resume, so the returned screen has its views inflated and
		// its start-up work already posted.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		// Idling the main looper right after the click runs whatever the click posted, such as a
		// validation toast, so the caller can assert at once.
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent next(Activity a) throws InterruptedException {
		// Peeking leaves the intent queued while waiting; getNextStartedActivity then removes it,
		// so a later call sees only newer starts.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/** The countdown thread ticks on for 120 s; its later ticks are dropped, so that none reaches another test. */
	private static Handler dropTicks() {
		// Each sendMessage and post variant of Handler ends in sendMessageAtTime, so returning
		// false here drops every tick instead of queueing it on the main looper.
		return new Handler(Looper.getMainLooper()) {
			@Override
			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				return false;
			}
		};
	}

	private static String toast() {
		// Gives null while no toast has been shown since the last reset.
		return ShadowToast.getTextOfLatestToast();
	}

	/** What the web page does before it calls the bridge: a server method with the user's values. */
	private static void pageCall(String method, Map<String, String> user) throws Exception {
		// The query carries the user's fields under "user" and an empty "initParam", URL-encoded
		// as a single Json parameter of a POST to the userService method.
		String json = new Gson().toJson(Map.of("user", user, "initParam", Map.of()));
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/twibid-rest/rest/userService/" + method
				+ "?Json=" + URLEncoder.encode(json, "UTF-8")).openConnection();
		c.setRequestMethod("POST");
		// Only a reply containing result "1" passes, so a refused page step fails the test here,
		// before any bridge call depends on it.
		assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"result\":\"1\""));
	}

	/** The login screen's attempt with these values: the toast it shows, or the screen it opens. */
	private static Object login(String tel, String pwd) throws InterruptedException {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.edtName, tel);
		type(login, R.id.edtPassword, pwd);
		// Resetting first keeps an older toast from ending the wait below too early.
		ShadowToast.reset();
		click(login, R.id.btnLogin);
		// Either outcome ends the wait, and the started screen is checked first, so it wins when a
		// toast and a start both appear.
		waitFor(() -> toast() != null || shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		return next == null ? toast() : next.getComponent().getClassName();
	}

	@Test
	public void loginStoresTheAccountAndOpensGuideThenMain() throws Exception {
		// The server gets the account, and the app is later expected to store the password only in
		// its encoded form.
		server.addUser("13900000301", "abc123");
		LoginActivity login = start(LoginActivity.class, null);
		assertEquals("电力行业版本V1.0", ((TextView) login.findViewById(R.id.txtVersionName)).getText().toString());
		type(login, R.id.edtName, "13900000301");
		type(login, R.id.edtPassword, "abc123");
		click(login, R.id.btnLogin);
		// A first login on this install opens the guide screen and finishes the login screen.
		assertEquals(YdActivity.class.getName(), next(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
		// A fresh HomeStatsProvider reads the saved preferences back, which shows the values were
		// persisted rather than held only in the activity.
		HomeStatsProvider stored = new HomeStatsProvider(login);
		assertEquals("13900000301", stored.getTel());
		assertEquals(EncryptUtils.encodePassword("abc123"), stored.getPassword());
		assertEquals(server.users().get("13900000301").invitationCode, stored.getInvitationCode());
		// the same version again: straight to the main screen
		assertEquals(MainActivity.class.getName(), login("13900000301", "abc123"));
	}

	@Test
	public void loginRefusals() throws Exception {
		LoginActivity login = start(LoginActivity.class, null);
		// The checks run in a fixed order: an empty phone, then a phone the format check rejects,
		// then a missing password, each with its own toast.
		click(login, R.id.btnLogin);
		assertEquals("手机号不能为空", toast());
		type(login, R.id.edtName, "12345678901");
		click(login, R.id.btnLogin);
		assertEquals("手机号格式不正确", toast());
		type(login, R.id.edtName, "13900000302");
		click(login, R.id.btnLogin);
		assertEquals("密码不能为空", toast());
		assertNull(ShadowDialog.getLatestDialog()); // nothing was sent
		// These two refusals come from the server: first an unknown phone, then a known phone with
		// the wrong password.
		assertEquals("该手机号尚未注册", login("13900000302", "abc123"));
		server.addUser("13900000302", "abc123");
		assertEquals("密码错误", login("13900000302", "abc124"));
		// A refused login leaves the stored phone empty.
		assertEquals("", new HomeStatsProvider(login).getTel());
	}

	@Test
	public void loginClearButtonAndLinks() {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.edtName, "13900000303");
		// The clear button empties the phone field.
		click(login, R.id.login_username_clear);
		assertEquals("", ((TextView) login.findViewById(R.id.edtName)).getText().toString());
		click(login, R.id.btnRegister);
		// getNextStartedActivity takes the intent off the queue, so the next link's check sees
		// only its own start.
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		click(login, R.id.btnFindPassword);
		assertEquals(ForgetPasswordActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerPageBridgeLogsTheNewAccountIn() throws Exception {
		RegisterActivity register = start(RegisterActivity.class, null);
		// The page URL carries the API base as apiAddress and the JSON parameters after Json=,
		// with the opening brace encoded as %7B.
		String url = shadowOf(register.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "/twibid-web/html5/page/reg_one.jsp?apiAddress=" + server.url()
				+ "/twibid-rest/rest&Json=%7B"));
		// The bridge is fetched from the WebView under its JavaScript name, minvoke, and called
		// directly as the page would.
		RegisterActivity.RegisterBridge bridge =
				(RegisterActivity.RegisterBridge) shadowOf(register.webView).getJavascriptInterface("minvoke");
		bridge.register("13900000304", "reg111"); // not registered at the server: its message
		// The bridge's own login is refused because the account does not exist yet, and it shows
		// the server's message.
		waitFor(() -> "该手机号尚未注册".equals(toast()));
		// The page's steps are replayed at the server: request a code, then register with
		// lastCode, the code the server issued for this phone.
		pageCall("getCode", Map.of("tel", "13900000304"));
		pageCall("register", Map.of("tel", "13900000304", "code", server.lastCode("13900000304"), "password", "reg111"));
		// Setting a balance at the server checks that the bridge's login copies it into
		// preferences under "account".
		server.users().get("13900000304").account = 20;
		bridge.register("13900000304", "reg111");
		assertEquals(YdActivity.class.getName(), next(register).getComponent().getClassName());
		HomeStatsProvider stored = new HomeStatsProvider(register);
		assertEquals("13900000304", stored.getTel());
		assertEquals(EncryptUtils.encodePassword("reg111"), stored.getPassword());
		assertEquals(server.users().get("13900000304").invitationCode, stored.getInvitationCode());
		assertEquals(20, stored.preferences.getInt("account", 0));
		// The back button closes the register screen.
		click(register, R.id.bt_back);
		assertTrue(register.isFinishing());
	}

	@Test
	public void resetPasswordPageBridgeLogsInWithTheNewPassword() throws Exception {
		// The old password is registered so that the test can show it stops working after the
		// reset.
		server.addUser("13900000305", "old111");
		ForgetPasswordActivity reset = start(ForgetPasswordActivity.class, null);
		assertTrue(shadowOf(reset.webView).getLastLoadedUrl().startsWith(server.url()
				+ "/twibid-web/html5/page/back_password.jsp?apiAddress="));
		// The code request and the reset happen at the server first; the bridge call afterwards
		// only logs in with the new password.
		pageCall("getCode", Map.of("tel", "13900000305"));
		pageCall("resetPassword", Map.of("tel", "13900000305", "code", server.lastCode("13900000305"), "password", "new222"));
		((ForgetPasswordActivity.ForgetPasswordBridge) shadowOf(reset.webView).getJavascriptInterface("minvoke"))
				.resetPassword("13900000305", "new222");
		// The bridge logs in with the new password, opens the guide and stores the newly encoded
		// password.
		assertEquals(YdActivity.class.getName(), next(reset).getComponent().getClassName());
		assertEquals(EncryptUtils.encodePassword("new222"), new HomeStatsProvider(reset).getPassword());
		// Once the reset has gone through, the server refuses the old password.
		assertEquals("密码错误", login("13900000305", "old111"));
		assertEquals(MainActivity.class.getName(), login("13900000305", "new222"));
	}

	@Test
	public void passwordBySms() throws Exception {
		// The password is read before any step runs, so the last assertion can show the change
		// touched only the typed phone's account.
		String stored = login("13900000316").password; // another phone than the one entered
		server.addUser("13900000306", "pw1234");
		ForgetPasswordStepOneActivity one = start(ForgetPasswordStepOneActivity.class, null);
		// Next is pressed with no phone, then with the 10-digit "1390000030", then with a valid
		// phone but no code, each giving its own refusal toast.
		click(one, R.id.mobilevalidate_next);
		assertEquals("手机号不能为空", toast());
		type(one, R.id.mobilevalidate_phone, "1390000030");
		click(one, R.id.mobilevalidate_next);
		assertEquals("手机号格式不正确", toast());
		type(one, R.id.mobilevalidate_phone, "13900000306");
		click(one, R.id.mobilevalidate_next);
		assertEquals("请输入验证码", toast());
		Button getCode = one.findViewById(R.id.mobilevalidate_gainmsgvalidate);
		click(one, R.id.mobilevalidate_gainmsgvalidate);
		// Getting a code starts a 120-second countdown on the button and makes it unclickable.
		waitFor(() -> "(120秒后)重新获取".equals(getCode.getText().toString()));
		assertFalse(getCode.isClickable());
		// Swapping uiHandler after the first tick routes every later countdown tick into
		// dropTicks.
		one.uiHandler = dropTicks();
		String code = server.lastCode("13900000306");
		// This picks a six-digit code sure to differ from the issued one: 000001 when the server
		// issued 000000, otherwise 000000.
		type(one, R.id.mobilevalidate_validatecode, code.equals("000000") ? "000001" : "000000");
		click(one, R.id.mobilevalidate_next);
		waitFor(() -> "验证码错误".equals(toast()));
		type(one, R.id.mobilevalidate_validatecode, code);
		click(one, R.id.mobilevalidate_next);
		// Only the right code moves on to step two.
		Intent stepTwo = next(one);
		assertEquals(ForgetPasswordStepTwoActivity.class.getName(), stepTwo.getComponent().getClassName());

		// Step two is built from the intent step one started, so it receives whatever step one
		// passed along.
		ForgetPasswordStepTwoActivity two = start(ForgetPasswordStepTwoActivity.class, stepTwo);
		type(two, R.id.againpw_password, "sms222");
		type(two, R.id.againpw_againpassword, "sms223");
		click(two, R.id.againpw_confirm);
		assertEquals("两次密码输入不一致", toast());
		type(two, R.id.againpw_againpassword, "sms222");
		click(two, R.id.againpw_confirm);
		// Matching passwords return to login with a success toast.
		assertEquals(LoginActivity.class.getName(), next(two).getComponent().getClassName());
		assertEquals("密码修改成功", toast());
		assertEquals(YdActivity.class.getName(), login("13900000306", "sms222"));
		// The other account's password at the server is unchanged.
		assertEquals(stored, server.users().get("13900000316").password);
	}

	@Test
	public void changePhoneShowsFormerPhoneAndCountsDown() throws Exception {
		// Logging in first stores this phone, which the change screen shows as the former phone.
		login("13900000307");
		MeMobileChangeActivity change = start(MeMobileChangeActivity.class,
				new Intent().putExtra("bean", new UserinfoBean()));
		assertEquals("13900000307", ((TextView) change.findViewById(R.id.mobilechange_formerphone)).getText().toString());
		Button getCode = change.findViewById(R.id.mobilechange_gainmsgvalidate);
		click(change, R.id.mobilechange_gainmsgvalidate);
		// Getting a code starts the same 120-second countdown as the SMS password screen.
		waitFor(() -> "(120秒后)重新获取".equals(getCode.getText().toString()));
		assertFalse(getCode.isClickable());
		// Later ticks are dropped so that none reaches another test.
		change.uiHandler = dropTicks();
	}
}
