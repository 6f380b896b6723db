package com.norsavio.twibid.activity;

import android.view.View;

/**
 * The save button: sends the edited profile.
 */
class SettingCallClickListener implements View.OnClickListener {
	final MeSettingActivity activity;
	SettingCallClickListener(MeSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The checks and the request are left to saveProfile.
		activity.saveProfile();
	}
}
