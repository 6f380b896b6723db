/*
 * Runs the password reset page in a web view. initData turns the common request parameters into
 * JSON, URL-encodes them into the page address next to the REST API address, and registers a
 * JavaScript bridge. The page calls resetPassword on the bridge, which builds signed login
 * parameters and posts them through the ApiClient created in initData, with a reset-specific
 * response handler that gets the phone and password.
 */
package com.norsavio.twibid.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.ActivityCloser;
import com.norsavio.twibid.util.ApiClient;
import com.norsavio.twibid.util.RequestUtils;
import com.syvolio.android.utils.EncryptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ForgetPasswordActivity extends WebviewBaseActivity {
	private ApiClient requestHelper;

	@Override
	public void initData() {
		requestHelper = new ApiClient(this);
		ParamsBean paramsBean = RequestUtils.createParams(mContext);
		Gson gs = new Gson();
		String json = gs.toJson(paramsBean);
		try {
			// The JSON is URL-encoded as UTF-8 so its braces and quotes survive as a single query
			// value named Json.
			webView.loadUrl(RequestUtils.serverUrl + "/twibid-web/html5/page/back_password.jsp?apiAddress=" + RequestUtils.serverUrl + RequestUtils.REST_PATH + "&Json="
					+ URLEncoder.encode(json, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The bridge's resetPassword uses requestHelper, which is why requestHelper is created at
		// the top of initData.
		addJsBridge(new ForgetPasswordBridge(this));
	}

	class ForgetPasswordBridge extends ActivityCloser {
		final ForgetPasswordActivity activity = ForgetPasswordActivity.this;

		public ForgetPasswordBridge(Context context) {
			super(context);
		}

		/**
		 * Called from the page's script, not from a native view. The sign is built from the phone
		 * plus a fixed suffix and the password is encoded before sending, the same way
		 * LoginActivity.buildLoginParams does it, so a change to one must be made in both.
		 */
		@JavascriptInterface
		public void resetPassword(String phone, String password) {
			// 开始登录
			ParamsBean paramsBean = RequestUtils
					.createParams(ForgetPasswordActivity.this.mContext);
			// 登录参数
			paramsBean.getUser().put("tel", phone);
			paramsBean.getUser().put(
					"sign",
					EncryptUtils.buildSign(phone
							+ "YOUR_SIGN_KEY"));
			paramsBean.getUser().put("password",
					EncryptUtils.encodePassword(password));
			// 配置参数
			Map<String, String> initParam = RequestUtils
					.getInitParams(ForgetPasswordActivity.this.mContext);
			paramsBean.getInitParam().putAll(initParam);

			ForgetPasswordActivity.this.requestHelper.login(RequestUtils.buildRequest(paramsBean),
					new ResetPasswordResponseHandler(this, phone, password));
		}

	}
}
