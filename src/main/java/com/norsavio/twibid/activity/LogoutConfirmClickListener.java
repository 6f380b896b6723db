package com.norsavio.twibid.activity;

import android.view.View;

/**
 * Forgets the stored login and closes with result 100, on which MainActivity opens the login
 * screen and closes itself.
 */
class LogoutConfirmClickListener implements View.OnClickListener {
	final MeSettingActivity activity;
	LogoutConfirmClickListener(MeSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// confirmDialog is set here, because only the dialog built by LogoutClickListener calls
		// this listener.
		activity.confirmDialog.dismiss();
		activity.spUtil.saveLoginInfo("", "");
		// setResult must come before finish, or MainActivity does not receive 100.
		activity.setResult(100);
		activity.finish();
	}
}
