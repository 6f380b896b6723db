/*
 * Handles the reply to the adviser submit. It parses the body into BaseBean<String> with Gson,
 * toasts the server message, and clears adviceEdit only when the result is "1" in any case.
 */
package com.norsavio.twibid.activity;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.util.RequestUtils;

import org.apache.http.Header;

class MessageResponseHandler extends AsyncHttpResponseHandler {

    final AdviserSubmitClickListener parent;

    MessageResponseHandler(AdviserSubmitClickListener parent) {
        this.parent = parent;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody);
            Log.i("result", body);
            // A null body or bad JSON throws and is caught below, so no toast appears.
            BaseBean rb = new com.google.gson.Gson().fromJson(body, new BaseStringTypeToken(this).getType());
            RequestUtils.showToast(parent.activity.mContext, rb.getMessage());
            if ("1".equalsIgnoreCase(rb.getResult()))
                this.parent.activity.adviceEdit.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: no toast is shown and the advice text is kept.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
