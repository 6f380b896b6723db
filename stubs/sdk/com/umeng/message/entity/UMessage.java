// Stand-in for the Umeng push SDK's UMessage, a push built from its JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push: {"msg_id": msg_id, "body": {"title": title, "text": text, "custom": custom}}; a missing key reads as "".
 */
public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.getJSONObject("body");
        msg_id = json.optString("msg_id");
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
    }
}
