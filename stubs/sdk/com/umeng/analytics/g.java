// Stand-in for the Umeng analytics SDK's obfuscated class g: b reports an event, c signs a user in; no network.
package com.umeng.analytics;

import android.content.Context;

public class g {
    public static void b(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void c(String user) {
    }
}
