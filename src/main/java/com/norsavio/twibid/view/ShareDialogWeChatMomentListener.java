/*
 * Shares the dialog's content and url to WeChat Moments after logging an analytics event, with
 * results reported to wechatMomentShareListener.
 */
package com.norsavio.twibid.view;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDialogWeChatMomentListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDialogWeChatMomentListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    public void onClick(View view) {
        com.umeng.analytics.MobclickAgent.onEvent(dialog.context, "friendShare");
        (new ShareAction((Activity) dialog.context)).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(dialog.wechatMomentShareListener).withText(dialog.content).withTargetUrl(dialog.url).share();
        // The dialog closes as soon as the share action is started.
        dialog.dismiss();
    }
}
