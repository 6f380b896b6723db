// Stand-in for the Umeng analytics SDK's MobclickAgent: keeps events and the open page in memory, no network.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    /** Event ids in the order they were reported. */
    public static final List<String> events = new ArrayList<String>();
    /** The page between onPageStart and onPageEnd, else null. */
    public static String page;

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onPageStart(String name) {
        page = name;
    }

    public static void onPageEnd(String name) {
        if (name.equals(page)) page = null;
    }
}
