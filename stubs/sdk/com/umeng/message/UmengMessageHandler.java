// Stand-in for the Umeng push SDK's UmengMessageHandler, the handler of custom (non-notification) pushes.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** Receives a custom push; the SDK itself does nothing with it, subclasses do. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
