/*
 * On click, records a "weixinShare" analytics event, shares the dialog's content and target URL to
 * WeChat with the dialog's wechatShareListener, then dismisses the dialog.
 */
package com.norsavio.twibid.view;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信分享按钮点击
 */
class WeixinShareClickListener implements View.OnClickListener {
	
	final ShareDialog shareDialog;
	
	WeixinShareClickListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onClick(View view) {
		com.umeng.analytics.MobclickAgent.onEvent(shareDialog.context, "weixinShare");
		// The cast requires the dialog to have been created with an Activity context.
		new ShareAction((Activity) shareDialog.context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareDialog.wechatShareListener)
				.withText(shareDialog.content).withTargetUrl(shareDialog.url).share();
		shareDialog.dismiss();
	}

}
