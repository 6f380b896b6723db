// Stand-in for the Umeng feedback SDK's FeedbackAgent: opens the feedback screen by the intent action ACTION.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
    public static final String ACTION = "com.umeng.fb.FEEDBACK";
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** Syncs the replies; with no feedback server there is never a new one. */
    public void sync() {
    }

    public void startFeedbackActivity() {
        Intent intent = new Intent(ACTION);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
