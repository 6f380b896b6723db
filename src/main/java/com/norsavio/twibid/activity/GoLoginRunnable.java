/*
 * Opens LoginActivity and then finishes WelcomeActivity, so pressing back from login does not
 * return to the welcome screen.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;

class GoLoginRunnable implements Runnable {
    final WelcomeActivity activity;

    GoLoginRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.startActivity(new Intent(this.activity.mContext, LoginActivity.class));
        this.activity.finish();
    }
}
