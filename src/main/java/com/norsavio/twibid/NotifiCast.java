package com.norsavio.twibid;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.activity.SysMsgDetailActivity;
import com.norsavio.twibid.model.TakeChannelBean;

import org.json.JSONObject;

/**
 * Does the same routing as NotiActivity, from the last saved push, when a broadcast arrives.
 */
public class NotifiCast extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                Object o = ObjectStreamUtils.readObject(context, "push");
                if (o != null) {
                    com.umeng.message.entity.a msg = new com.umeng.message.entity.a(new JSONObject((String) o));
                    // This expects msg.u to be JSON containing "id" and "type", and also "ptype"
                    // when the type is "0".
                    JSONObject jo = new JSONObject(msg.u);
                    String id = jo.getString("id");
                    String dt = jo.getString("type");
                    String projectId = msg.m;
                    Intent hintent = new Intent(context, MainActivity.class);
                    hintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (dt.equals("0")) {
                        Intent iintent = new Intent(context, ProjectDetailActivity.class);
                        iintent.putExtra("bean", new TakeChannelBean());
                        iintent.putExtra("fromList", true);
                        iintent.putExtra("projectId", projectId);
                        iintent.putExtra("projectType", jo.getString("ptype"));
                        iintent.putExtra("subscribeId", id);
                        // Both intents are started from the receiver's context; the first one
                        // carries FLAG_ACTIVITY_NEW_TASK.
                        context.startActivities(new Intent[]{hintent, iintent});
                    } else if (dt.equals("1")) {
                        Intent iintent = new Intent(context, SysMsgDetailActivity.class);
                        iintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        iintent.putExtra("push", "push");
                        iintent.putExtra("msgID", projectId);
                        context.startActivities(new Intent[]{hintent, iintent});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
