// Stand-in for the Umeng feedback SDK's obfuscated agent class a: c() syncs the feedback conversation (no server here).
package com.umeng.fb;

import android.content.Context;

public class a {
    public a(Context context) {
    }

    /** Syncs the replies; with no feedback server there is never a new one. */
    public void c() {
    }
}
