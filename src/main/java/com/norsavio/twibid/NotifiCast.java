/*
 * Broadcast receiver that repeats NotiActivity's launch logic. It reads the message stored under
 * "push", parses its custom JSON, and starts MainActivity under either the project detail screen
 * (type "0") or the system message detail screen (type "1"). Unlike NotiActivity, it records no
 * click, and it ignores a null intent.
 */
package com.norsavio.twibid;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.activity.SysMsgDetailActivity;
import com.norsavio.twibid.model.TakeChannelBean;

import org.json.JSONObject;

public class NotifiCast extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                Object o = ObjectStreamUtils.readObject(context, "push");
                if (o != null) {
                    com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage(new JSONObject((String) o));
                    // This expects msg.custom to be JSON containing "id" and "type", and also "ptype"
                    // when the type is "0".
                    JSONObject jo = new JSONObject(msg.custom);
                    String id = jo.getString("id");
                    String type = jo.getString("type");
                    // msg_id becomes projectId or msgID, depending on the type.
                    String projectId = msg.msg_id;
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // The first intent needs FLAG_ACTIVITY_NEW_TASK because a receiver's context
                    // is not an activity.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (type.equals("0")) {
                        Intent targetIntent = new Intent(context, ProjectDetailActivity.class);
                        targetIntent.putExtra("bean", new TakeChannelBean());
                        targetIntent.putExtra("fromList", true);
                        targetIntent.putExtra("projectId", projectId);
                        targetIntent.putExtra("projectType", jo.getString("ptype"));
                        targetIntent.putExtra("subscribeId", id);
                        // MainActivity sits beneath the detail screen, so going back returns to
                        // the tabs.
                        context.startActivities(new Intent[]{mainIntent, targetIntent});
                    } else if (type.equals("1")) {
                        Intent targetIntent = new Intent(context, SysMsgDetailActivity.class);
                        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        targetIntent.putExtra("push", "push");
                        targetIntent.putExtra("msgID", projectId);
                        context.startActivities(new Intent[]{mainIntent, targetIntent});
                    }
                }
            } catch (Exception e) {
                // A parse or cast failure is printed and no screen is started; types other than
                // "0" and "1" also start nothing.
                e.printStackTrace();
            }
        }
    }

}
