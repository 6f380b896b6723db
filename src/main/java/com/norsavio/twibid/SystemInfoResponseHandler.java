/*
 * Receives the system info reply requested by MainActivity.initData. When the reply's "result"
 * field is "1", it stores the raw body through the activity's spUtil.
 */
package com.norsavio.twibid;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SystemInfoResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    SystemInfoResponseHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The body is decoded with the platform default charset and logged under the
            // activity's tag before parsing.
            String body = new String(responseBody);
            Log.e(activity.tag, body);
            try {
                JSONObject json = new JSONObject(body);
                String result = json.getString("result");
                if ("1".equals(result)) {
                    activity.spUtil.saveSystemInfo(body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Failures are ignored, so any system info saved earlier stays in place.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {

    }
}
