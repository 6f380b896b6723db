// Stand-in for the Umeng update SDK's obfuscated agent class c: no network; "no update" unless setUpdate gave one.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
    private static o update;
    private static k listener;
    /** The update last handed over for download by f, else null. */
    public static o download;

    /** Sets the update the next checks find (null: no update). */
    public static void setUpdate(o info) {
        update = info;
    }

    public static void d(boolean popup) {
    }

    public static void a(k l) {
        listener = l;
    }

    /** Checks for an update; the listener hears 0 and the update, or 1 and null, on the main thread. */
    public static void c(Context context) {
        final k l = listener;
        final o found = update;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.a(found != null ? 0 : 1, found);
            }
        });
    }

    /** Starts downloading the update (here: records it in download). */
    public static void f(Context context, o info) {
        download = info;
    }
}
