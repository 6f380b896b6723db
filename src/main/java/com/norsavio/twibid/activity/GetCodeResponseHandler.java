/*
 * Handles the reply to the SMS code request. A body whose "result" is "1", in any case, calls
 * sendValidateCode; any other result shows the server's "message" as a toast. An empty body does
 * nothing beyond hiding the loader.
 */
package com.norsavio.twibid.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.util.RequestUtils;
import com.syvolio.android.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GetCodeResponseHandler extends AsyncHttpResponseHandler {
    final ForgetPasswordStepOneActivity activity;

    GetCodeResponseHandler(ForgetPasswordStepOneActivity activity) {
        this.activity = activity;
    }

    /**
     * On a failed request only the loader is hidden, and no message is shown.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.activity.hideLoadingView();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // A null responseBody throws here, before hideLoadingView runs, and ends in the outer
            // catch.
            String body = new String(responseBody);
            this.activity.hideLoadingView();
            try {
                if (StringUtils.isNotEmpty(body)) {
                    JSONObject jsonObj = new JSONObject(body);
                if ("1".equalsIgnoreCase(jsonObj.getString("result"))) {
                        activity.sendValidateCode();
                } else {
                        RequestUtils.showToast(this.activity.mContext,
                                jsonObj.getString("message"));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "result" or "message" key ends here, after the
                // loader has already been hidden.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
