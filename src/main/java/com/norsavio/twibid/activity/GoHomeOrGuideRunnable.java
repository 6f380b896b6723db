/*
 * Posted with a delay by WelcomeResponseHandler after a successful check. It opens the guide
 * screen YdActivity when spUtil reports the installed versionCode as new, and otherwise opens
 * MainActivity.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.norsavio.twibid.MainActivity;

class GoHomeOrGuideRunnable implements Runnable {
    final WelcomeResponseHandler handler;
    private final PackageInfo packageInfo;

    GoHomeOrGuideRunnable(WelcomeResponseHandler parent, PackageInfo pi) {
        this.handler = parent;
        this.packageInfo = pi;
    }

    public void run() {
        if (this.handler.activity.spUtil.isNewVersion(this.packageInfo.versionCode)) {
            this.handler.activity.startActivity(new Intent(this.handler.activity.mContext, YdActivity.class));
        } else {
            this.handler.activity.startActivity(new Intent(this.handler.activity.mContext, MainActivity.class));
        }
        // finish runs after either start, so the welcome screen does not stay on the back stack.
        this.handler.activity.finish();
    }
}
