/*
 * Shows the registration web page and exposes a JavaScript bridge through which the page submits
 * the phone number and password. initData loads the page with the client parameters as URL-encoded
 * JSON and the API address in the query string, then registers the bridge; the bridge builds the
 * signed request and posts it through ApiClient.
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

public class RegisterActivity extends WebviewBaseActivity {


	ApiClient apiClient;

	@Override
	public void initData() {
		apiClient = new ApiClient(this);
		ParamsBean params = RequestUtils.createParams(mContext);
		// isCode "0" goes into the initial parameters that the page receives as its Json query
		// value.
		params.getInitParam().put("isCode", "0");
		Gson gson = new Gson();
		String json = gson.toJson(params);
		try {
			String url = RequestUtils.serverUrl + "/twibid-web/html5/page/reg_one.jsp?apiAddress=" + RequestUtils.serverUrl + RequestUtils.REST_PATH + "&Json="
					+ URLEncoder.encode(json, "utf-8");
			webView.loadUrl(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		addJsBridge(new RegisterBridge(this));
	}

	/**
	 * Called from the page's JavaScript; each call sends one registration request, and its result
	 * goes to RegisterResponseHandler.
	 */
	class RegisterBridge extends ActivityCloser {
		final RegisterActivity registerActivity = RegisterActivity.this;

		public RegisterBridge(Context context) {
			super(context);
		}

		@JavascriptInterface
		public void register(String phoneNum, String pwd) {
			ParamsBean param = RequestUtils.createParams(RegisterActivity.this.mContext);
			param.getUser().put("tel", phoneNum);
			// The sign is built from the phone number joined to a fixed suffix, and the password
			// is sent only in encoded form.
			String sign = phoneNum + "SIGN_SALT_PLACEHOLDER";
			sign = EncryptUtils.buildSign(sign);
			param.getUser().put("sign", sign);
			param.getUser().put("password", EncryptUtils.encodePassword(pwd));
			Map<String, String> infoMap = RequestUtils.getInitParams(RegisterActivity.this.mContext);
			param.getInitParam().putAll(infoMap);

			// The phone number and raw password are handed to the response handler along with this
			// bridge.
			RegisterActivity.this.apiClient.login(RequestUtils.buildRequest(param), new RegisterResponseHandler(this,phoneNum,pwd));

		}

	}

	

}
