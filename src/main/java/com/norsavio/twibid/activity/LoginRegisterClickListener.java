/*
 * Opens RegisterActivity from the login screen on click. The login screen is not finished, so
 * going back returns to it.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener{
	final LoginActivity activity;
	LoginRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
	    activity.startActivity(new Intent(activity.mContext, RegisterActivity.class));
    }
	
}
