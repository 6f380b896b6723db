package com.norsavio.twibid.activity;

import android.view.View;

/**
 * Takes the tap on the phone number and does nothing with it: the number is not edited here.
 */
class EmptyClickListener implements View.OnClickListener {
	final MeSettingActivity activity;
	EmptyClickListener(MeSettingActivity activity) {
		this.activity = activity;
	}
	/**
	 * Left empty on purpose: the tap is taken here and the phone number stays as it is.
	 */
	@Override
	public void onClick(View v) {
		// 禁止点击
	}
}
