/*
 * Each change of the switch writes the new state straight to the shared AppPrefs instance under
 * "app_sound", so no separate save step is needed. AppPrefs must already be initialised, which
 * TuibiaoApplication does.
 */
package com.norsavio.twibid.activity;

import android.widget.CompoundButton;

import com.syvolio.android.utils.AppPrefs;

/**
 * Keeps the sound switch under "app_sound", where MessageMindActivity reads it.
 */
class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MessageMindActivity activity;
	SoundCheckedListener(MessageMindActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppPrefs.getInstance().putBoolean("app_sound", isChecked);
	}
}
