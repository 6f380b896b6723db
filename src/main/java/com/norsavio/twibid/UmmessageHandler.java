/*
 * Posts each custom push message to a Handler on the current thread's looper, where
 * MessageClickToastTask tracks the click and toasts the message.
 */
package com.norsavio.twibid;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;

public class UmmessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(final Context context, final com.umeng.message.entity.UMessage msg) {
        new Handler().post(new MessageClickToastTask(this, context, msg));
    }

}
