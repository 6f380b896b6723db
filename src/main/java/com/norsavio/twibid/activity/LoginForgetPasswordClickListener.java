/*
 * Opens ForgetPasswordActivity from the login screen on click. The login screen is not finished,
 * so it stays on the back stack.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

class LoginForgetPasswordClickListener implements View.OnClickListener{
	final LoginActivity activity;
	LoginForgetPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
	    activity.startActivity(new Intent(activity.mContext, ForgetPasswordActivity.class));
    }
	
}
