/*
 * Notification preferences screen: initData sets the sound and shake check boxes from the
 * app_sound and app_shake preferences, both false when unset. setListener then attaches listeners
 * that get this activity.
 */
package com.norsavio.twibid.activity;

import android.widget.CheckBox;

import com.norsavio.twibid.R;
import com.syvolio.android.utils.AppPrefs;

public class MessageMindActivity extends YebBaseActivity {
	CheckBox soundCheckBox;
	CheckBox shakeCheckBox;

	@Override
	public void initView() {
		soundCheckBox = (CheckBox) findViewById(R.id.newsremind_sound_checkbox);
		shakeCheckBox = (CheckBox) findViewById(R.id.newsremind_shake_checkbox);
	}

	@Override
	public void initData() {
		// 获取声音设置
		Boolean isSound = AppPrefs.getInstance().getBoolean("app_sound", false);
		soundCheckBox.setChecked(isSound);

		Boolean isShake = AppPrefs.getInstance().getBoolean("app_shake", false);
		shakeCheckBox.setChecked(isShake);

	}

	@Override
	public void setListener() {
		// The listeners are attached only after initData sets the saved states, so restoring those
		// values does not fire them.
		soundCheckBox.setOnCheckedChangeListener(new SoundCheckedListener(this));
		shakeCheckBox.setOnCheckedChangeListener(new ShakeCheckedListener(this));
	}

	@Override
	public int getLayout() {
		return R.layout.activity_newsremind;
	}

}
