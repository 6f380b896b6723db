/*
 * Shares by text message: an SMS compose screen opens with no recipient and the dialog's content
 * as the body.
 */
package com.norsavio.twibid.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareDialogSmsListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDialogSmsListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    public void onClick(View view) {
        com.umeng.analytics.MobclickAgent.onEvent(dialog.context, "messageShare");
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
        intent.putExtra("sms_body", dialog.content);
        dialog.context.startActivity(intent);
        // The dialog closes and postShareSuccess(5) is reported as soon as the screen is started,
        // without knowing whether a message is sent.
        dialog.dismiss();
        dialog.postShareSuccess(5);
    }
}
