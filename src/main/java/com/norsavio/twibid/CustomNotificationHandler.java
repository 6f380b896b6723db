package com.norsavio.twibid;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.activity.SysMsgDetailActivity;
import com.norsavio.twibid.model.TakeChannelBean;

import org.json.JSONObject;

/**
 * A tapped push opens, over MainActivity, the project detail (type "0") or the system message
 * (type "1") that its custom JSON names, as NotiActivity does for the saved push.
 */
public class CustomNotificationHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, com.umeng.message.entity.a msg) {
        try {
            JSONObject jo = new JSONObject(msg.u);
            String dt = jo.getString("type");
            Intent hintent = new Intent(context, MainActivity.class);
            hintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (dt.equals("0")) {
                Intent iintent = new Intent(context, ProjectDetailActivity.class);
                iintent.putExtra("bean", new TakeChannelBean());
                iintent.putExtra("fromList", true);
                iintent.putExtra("projectId", msg.m);
                iintent.putExtra("projectType", jo.getString("ptype"));
                iintent.putExtra("subscribeId", jo.getString("id"));
                context.startActivities(new Intent[]{hintent, iintent});
            } else if (dt.equals("1")) {
                Intent iintent = new Intent(context, SysMsgDetailActivity.class);
                iintent.putExtra("push", "push");
                iintent.putExtra("msgID", msg.m);
                context.startActivities(new Intent[]{hintent, iintent});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
