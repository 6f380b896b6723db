// Stand-in for the Umeng push SDK's obfuscated message class entity.a, built from a push's JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push: {"msg_id": m, "body": {"title": n, "text": o, "custom": u}}; a missing key reads as "".
 */
public class a {
    public String m;
    public String n;
    public String o;
    public String u;

    public a(JSONObject json) throws JSONException {
        JSONObject body = json.getJSONObject("body");
        m = json.optString("msg_id");
        n = body.optString("title");
        o = body.optString("text");
        u = body.optString("custom");
    }
}
