// Stand-in for the Umeng push SDK's PushAgent: keeps the app's handlers, alias and switch in memory; no network.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private Class<?> serviceClass;
    private final Map<String, String> aliases = new HashMap<String, String>();
    private boolean enabled;

    /** One agent; it keeps the latest caller's application context. */
    public static PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void setAlias(String alias, String type) {
        aliases.put(type, alias);
    }

    /** Turns pushes on; the device gets its token here. */
    public void enable() {
        UmengRegistrar.getRegistrationId(context);
        enabled = true;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** The alias last set for the type, else null. */
    public String getAlias(String type) {
        return aliases.get(type);
    }
}
