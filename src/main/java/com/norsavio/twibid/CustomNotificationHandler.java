package com.norsavio.twibid;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * A tapped push is routed as NotifiCast routes the push that MyPushIntentService saved.
 */
public class CustomNotificationHandler extends UmengNotificationClickHandler {

    /**
     * msg is not handed on; NotifiCast receives a new, empty Intent, the same for every tapped
     * push.
     */
    @Override
    public void dealWithCustomAction(Context context, com.umeng.message.entity.UMessage msg) {
        new NotifiCast().onReceive(context, new Intent());
    }
}
