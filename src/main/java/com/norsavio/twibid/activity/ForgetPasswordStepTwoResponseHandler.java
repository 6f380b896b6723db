/*
 * Parses the password-change reply into a BaseBean<String> and shows the server's message whatever
 * the result. A result of "1" then opens the login screen.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.util.RequestUtils;

import org.apache.http.Header;

class ForgetPasswordStepTwoResponseHandler extends AsyncHttpResponseHandler{

	final ForgetPasswordStepTwoClickListener listener;
	ForgetPasswordStepTwoResponseHandler(ForgetPasswordStepTwoClickListener listener) {
		this.listener = listener;
	}

	@Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody);
            Log.i("result", result);
            Gson gson = new Gson();
            BaseBean<String> reply = gson.fromJson(result, new ForgetPasswordStepTwoTypeToken(this).getType());
            // The message is shown before the result is checked, so success and failure texts both
            // reach the user.
            RequestUtils.showToast(listener.activity.mContext, reply.getMessage());
            if ("1".equalsIgnoreCase(reply.getResult())) {
                listener.activity.startActivity(new Intent(listener.activity.mContext, LoginActivity.class));
            }
        } catch (Exception e) {
            // Parse errors, including the null reply from an empty body, are only printed here.
            e.printStackTrace();
        }
    }
	@Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	    // Network failures are logged under the activity's tag and are not shown to the user.
	    Log.e(listener.activity.tag, String.valueOf(error.getMessage()));
    }

}
