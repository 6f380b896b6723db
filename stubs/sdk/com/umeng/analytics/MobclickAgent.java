// Stand-in for the Umeng analytics SDK's MobclickAgent: takes the app's reports and sends nothing (no network).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onProfileSignIn(String user) {
    }

    public static void onPageStart(String name) {
    }

    public static void onPageEnd(String name) {
    }
}
