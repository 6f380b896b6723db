// Stand-in for the Umeng feedback SDK's obfuscated agent class a: c() syncs the feedback conversation (no server here).
package com.umeng.fb;

import android.content.Context;

public class a {
    private final Context context;
    /** When c() last ran (ms), else 0. */
    public long synced;

    public a(Context context) {
        this.context = context;
    }

    /** Syncs the replies; with no feedback server there is never a new one, so only the time is kept. */
    public void c() {
        synced = System.currentTimeMillis();
    }
}
