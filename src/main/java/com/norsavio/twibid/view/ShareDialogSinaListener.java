/*
 * Shares the dialog's content text and url to the Sina platform through the sharing library, after
 * logging an analytics event. Results go to sinaShareListener, and the dialog is not dismissed
 * here.
 */
package com.norsavio.twibid.view;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDialogSinaListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDialogSinaListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    public void onClick(View view) {
        com.umeng.analytics.MobclickAgent.onEvent(dialog.context, "sinaShare");
        (new ShareAction((Activity) dialog.context)).setPlatform(SHARE_MEDIA.SINA).setCallback(dialog.sinaShareListener).withText(dialog.content).withTitle("\u63A8\u6807").withTargetUrl(dialog.url).share();
    }
}
