package com.norsavio.twibid;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;

/**
 * Records a click for the custom message and shows its msg.custom text in a long toast.
 */
class MessageClickToastTask implements Runnable {
    final UmmessageHandler handler;
    private final Context context;
    private final com.umeng.message.entity.UMessage message;

    MessageClickToastTask(UmmessageHandler handler, Context context, com.umeng.message.entity.UMessage message) {
        this.handler = handler;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        UTrack.getInstance(context).trackMsgClick(message);
        Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
    }

}
