// Stand-in for the Umeng push SDK's notification click handler (the base of the app's CustomNotificationHandler).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.a;

public class UmengNotificationClickHandler {
    /** A tapped push with a custom action; by default it opens the app. */
    public void dealWithCustomAction(Context context, a msg) {
        launchApp(context, msg);
    }

    /** Opens the app's launcher screen in a new task. */
    public void launchApp(Context context, a msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
