/*
 * Opens the share-rule page whose address comes from the stored system configuration; if no
 * address is stored, it shows a toast asking the user to log in again and closes.
 */
package com.norsavio.twibid.activity;

import com.norsavio.twibid.util.StringUtil;

public class ShareRuleActivity extends WebviewBaseActivity {


	@Override
	public void initData() {
		// 分享规则从SharedPrefrence中获取
		if (StringUtil.isEmptyOrNull(spUtil.getSystemConfig()
				.getShareRuleAddress())) {
			showToast("未获得分享规则地址，请重新登录");
			finish();
		} else {
			String url = spUtil.getSystemConfig()
					.getShareRuleAddress();
			webView.loadUrl(url);
		}
	}

}
