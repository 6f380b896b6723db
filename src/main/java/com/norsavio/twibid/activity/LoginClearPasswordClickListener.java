/*
 * Clears the login screen's name field when clicked; the password field is not touched.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class LoginClearPasswordClickListener implements View.OnClickListener{
	final LoginActivity activity;
	LoginClearPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
	    activity.nameEdit.setText("");
    }
	
}
