// Stand-in for the Umeng share SDK's ShareAction: no platform app or network; share() always succeeds.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    /** The action last shared, else null. */
    public static ShareAction last;
    public final Activity activity;
    public SHARE_MEDIA platform;
    public UMShareListener callback;
    public String text;
    public String title;
    public String targetUrl;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /** Shares, then reports success to the callback on the main thread. */
    public void share() {
        // last exists only in this stub, so tests can read what was shared.
        last = this;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onResult(platform);
            }
        });
    }
}
