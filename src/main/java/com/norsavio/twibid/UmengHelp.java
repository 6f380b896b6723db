/*
 * Lazily created holder for the push agent. It configures the agent with the app's message,
 * notification-click and intent-service handlers, enables it, and reports the device registration
 * id.
 */
package com.norsavio.twibid;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class UmengHelp {
    private static UmengHelp mInstance;
    private Context context;
    private PushAgent mPushAgent;

    public UmengHelp(Context context) {
        this.context = context;
        mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setMessageHandler(new UmmessageHandler());
        mPushAgent.setNotificationClickHandler(new CustomNotificationHandler());
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        mPushAgent.enable();
    }

    /**
     * The first call's context is kept. Later calls return that instance and ignore their
     * argument.
     */
    public static UmengHelp getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UmengHelp(context);
        }
        return mInstance;
    }

    public String getDriveToken() {
        return UmengRegistrar.getRegistrationId(context);
    }
}
