/*
 * On click, records a "qqShare" analytics event, starts a QQ share of the dialog's content text
 * and target URL with the dialog's QQ callback, then closes the dialog.
 */
package com.norsavio.twibid.view;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ分享按钮点击
 */
class QqShareClickListener implements View.OnClickListener {
	final ShareDialog shareDialog;

	QqShareClickListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onClick(View view) {
		com.umeng.analytics.MobclickAgent.onEvent(shareDialog.context, "qqShare");
		// The dialog's context is cast to Activity, so the dialog must be built with an Activity
		// context.
		new ShareAction((Activity) shareDialog.context).setPlatform(SHARE_MEDIA.QQ).setCallback(shareDialog.qqShareListener).withText(shareDialog.content)
				.withTargetUrl(shareDialog.url).share();
		shareDialog.dismiss();
	}

}
