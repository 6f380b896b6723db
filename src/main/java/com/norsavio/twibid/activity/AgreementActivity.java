/*
 * Loads the service agreement URL from the saved system config into the inherited web view. When
 * that URL is empty or null, it shows a toast asking the user to log in again and closes the
 * screen.
 */
package com.norsavio.twibid.activity;

import com.norsavio.twibid.util.StringUtil;

public class AgreementActivity extends WebviewBaseActivity {

	@Override
	public void initData() {
		if (StringUtil.isEmptyOrNull(spUtil.getSystemConfig().getServiceprotocol())) {
			showToast("未获得服务协议地址，请重新登录");
			finish();
		} else {
			webView.loadUrl(spUtil.getSystemConfig().getServiceprotocol());
		}
	}

}
