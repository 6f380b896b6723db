/*
 * Handles the get-code reply by reading the JSON directly. A result of "1" calls the activity's
 * sendValidateCode, and any other result shows the server's message. The loading view is hidden
 * after both success and network failure.
 */
package com.norsavio.twibid.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.util.RequestUtils;
import com.syvolio.android.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MeMobileChangeResponseHandler extends AsyncHttpResponseHandler {

    final MeMobileChangeActivity activity;
    MeMobileChangeResponseHandler(MeMobileChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String jsonString = new String(responseBody);
            try {
                // An empty body is skipped without any message.
                if (StringUtils.isNotEmpty(jsonString)) {
                    JSONObject json = new JSONObject(jsonString);
                    if ("1".equalsIgnoreCase(json.getString("result"))) {
                        activity.sendValidateCode();
                    } else {
                        RequestUtils.showToast(activity.mContext, json.getString("message"));
                    }
                }
            } catch (JSONException e) {
                // A missing result or message key makes getString throw a JSONException, which is
                // only printed.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside both try blocks, so the loading view is hidden even when parsing
        // fails.
        activity.hideLoadingView();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.hideLoadingView();
    }
}
