// Stand-in for the Umeng update SDK's UmengUpdateAgent: no network; "no update" unless setUpdate gave one.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UpdateResponse update;
    private static UmengUpdateListener listener;
    /** The update last handed over by startDownload, else null. */
    public static UpdateResponse download;

    /** Sets the update the next checks find (null: no update). */
    public static void setUpdate(UpdateResponse info) {
        update = info;
    }

    /**
     * Ignored: this stub never shows the SDK's own update dialog.
     */
    public static void setUpdateAutoPopup(boolean popup) {
    }

    public static void setUpdateListener(UmengUpdateListener l) {
        listener = l;
    }

    /** Checks for an update; the listener hears 0 and the update, or 1 and null, on the main thread. */
    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        final UpdateResponse found = update;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.onUpdateReturned(found != null ? 0 : 1, found);
            }
        });
    }

    /** Starts downloading the update (here: records it in download). */
    public static void startDownload(Context context, UpdateResponse info) {
        download = info;
    }
}
