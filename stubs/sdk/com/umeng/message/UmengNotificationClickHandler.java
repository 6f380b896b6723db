// Stand-in for the Umeng push SDK's notification click handler (the base of the app's CustomNotificationHandler).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    /** A tapped push with a custom action; the app overrides it. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
