/*
 * Opens LoginActivity after WelcomeResponseHandler's delay when the check result is not "1".
 * Unlike GoLoginRunnable, it does not finish the welcome activity.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;

class GoLoginDelayRunnable implements Runnable {
    final WelcomeResponseHandler handler;

    GoLoginDelayRunnable(WelcomeResponseHandler parent) {
        this.handler = parent;
    }

    public void run() {
        this.handler.activity.startActivity(new Intent(this.handler.activity.mContext, LoginActivity.class));
    }
}
