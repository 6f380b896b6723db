// Stand-in for the Umeng push SDK's UmengBaseIntentService: each intent (a push, JSON in extra "body") goes to onMessage.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    /** Hands a push whose "display_type" is "custom" to the message handler set on PushAgent. */
    protected void onMessage(Context context, Intent intent) {
        try {
            JSONObject json = new JSONObject(intent.getStringExtra("body"));
            UmengMessageHandler handler = PushAgent.getInstance(context).getMessageHandler();
            if ("custom".equals(json.optString("display_type")) && handler != null) {
                handler.dealWithCustomMessage(context, new UMessage(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
