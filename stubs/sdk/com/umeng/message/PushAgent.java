// Stand-in for the Umeng push SDK's PushAgent: keeps the app's message handler in memory; no network.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private Context context;
    private UmengMessageHandler messageHandler;

    /** One agent; it keeps the latest caller's application context. */
    public static PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /**
     * Dropped; the SDK calls it when a notification is tapped.
     */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }

    public void setAlias(String alias, String type) {
    }

    /** Turns pushes on; the device gets its token here. */
    public void enable() {
        UmengRegistrar.getRegistrationId(context);
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
