/*
 * Trampoline activity opened from a push notification. It reads the message MyPushIntentService
 * saved under "push", records the click, and starts MainActivity with a detail screen above it,
 * chosen by the custom data's type. It then calls finish whether or not anything was started, so
 * it shows no screen of its own.
 */
package com.norsavio.twibid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UTrack;
import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.activity.SysMsgDetailActivity;
import com.norsavio.twibid.model.TakeChannelBean;

import org.json.JSONObject;

public class NotiActivity extends Activity {

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Object o = ObjectStreamUtils.readObject(NotiActivity.this, "push");
            if (o != null) {
                com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage(new JSONObject((String) o));
                UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                // The message's msg.custom field is parsed as JSON and must contain "id" and "type";
                // "ptype" is read only for type "0".
                JSONObject jo = new JSONObject(msg.custom);
                String id = jo.getString("id");
                String type = jo.getString("type");
                // The push's own msg_id serves as the project id for type "0" and as the message
                // id for type "1".
                String projectId = msg.msg_id;
                Intent mainIntent = new Intent(NotiActivity.this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Type "0" opens project detail with an empty TakeChannelBean and the subscribe id
                // from the custom data. Type "1" opens the system message detail. Any other type
                // starts nothing.
                if (type.equals("0")) {
                    Intent targetIntent = new Intent(NotiActivity.this, ProjectDetailActivity.class);
                    targetIntent.putExtra("bean", new TakeChannelBean());
                    targetIntent.putExtra("fromList", true);
                    targetIntent.putExtra("projectId", projectId);
                    targetIntent.putExtra("projectType", jo.getString("ptype"));
                    targetIntent.putExtra("subscribeId", id);
                    // startActivities places MainActivity below the detail screen, so leaving the
                    // detail returns to the main tabs.
                    startActivities(new Intent[]{mainIntent, targetIntent});
                } else if (type.equals("1")) {
                    Intent targetIntent = new Intent(NotiActivity.this, SysMsgDetailActivity.class);
                    targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    targetIntent.putExtra("push", "push");
                    targetIntent.putExtra("msgID", projectId);
                    startActivities(new Intent[]{mainIntent, targetIntent});
                }
            }
        } catch (Exception e) {
            // A missing key, a non-string stored entry or bad JSON ends up here, and nothing is
            // launched.
            e.printStackTrace();
        }
        finish();
    }

}
