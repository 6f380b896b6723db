/*
 * Handles incoming push messages. It saves the raw message JSON under the "push" key, then posts a
 * system notification built from the message's title and text. Tapping the notification opens
 * NotiActivity, which reads that saved entry back.
 */
package com.norsavio.twibid;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.UmengBaseIntentService;

import java.util.Random;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {
    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            // Saved before parsing, so even a body that fails to parse replaces the stored entry.
            // Any failure below is printed, and no notification is posted.
            ObjectStreamUtils.saveObject(context, message, "push");
            com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage(new JSONObject(message));
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentTitle(msg.title).setContentText(msg.text)
                    .setContentIntent(this.getDefaultIntent(context, message))
                    .setTicker(msg.text)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.icon_login_logo);
            Notification notification = builder.getNotification();
            // The id is fixed at 1, so each new push replaces the previous notification, just as
            // the single stored "push" entry is replaced.
            nm.notify(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The intent carries no extras; NotiActivity finds the message through the stored entry. The
     * request code is a random number from 0 to 99.
     */
    public PendingIntent getDefaultIntent(Context context, String message) {
        Intent intent = new Intent(context, NotiActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                new Random().nextInt(100), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }
}
