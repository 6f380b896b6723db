/*
 * Handles the server's reply to code verification. Gson parses the body into a BaseBean<String>. A
 * result of "1" opens the second reset screen with the phone number attached, and any other result
 * shows the server's message.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.util.RequestUtils;

import org.apache.http.Header;

class ForgetPasswordStepOneResponseHandler extends AsyncHttpResponseHandler{

	final ForgetPasswordStepOneClickListener listener;
	ForgetPasswordStepOneResponseHandler(ForgetPasswordStepOneClickListener listener) {
		this.listener = listener;
	}

	@Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // An exception here is caught below and only printed, so the user sees nothing. This
            // includes the null reply that an empty body parses to.
            String result = new String(responseBody);
            Log.i("result", result);
            Gson gson = new Gson();
            BaseBean<String> reply = gson.fromJson(result, new ForgetPasswordStepOneTypeToken(this).getType());
            if ("1".equalsIgnoreCase(reply.getResult())) {
                Intent it = new Intent(listener.activity.mContext, ForgetPasswordStepTwoActivity.class);
                // The phone is read from the field again when the reply arrives, not at click
                // time.
                it.putExtra("tel", listener.activity.phoneEdit.getText().toString());
                listener.activity.startActivity(it);
            } else {
                RequestUtils.showToast(listener.activity.mContext, reply.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	@Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	    // String.valueOf turns a null error message into the text "null" instead of throwing.
	    Log.e(listener.activity.tag, String.valueOf(error.getMessage()));
    }

}
