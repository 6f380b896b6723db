/*
 * Opens MeSettingActivity with the last loaded UserinfoBean as the "bean" extra. The activity is
 * started for result, with request code 2, on the hosting activity, so that activity's
 * onActivityResult gets the reply, not this fragment.
 */
package com.norsavio.twibid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.MeSettingActivity;
import com.norsavio.twibid.model.UserinfoBean;

class MeSettingClickListener implements View.OnClickListener {

	private final MeFragment fragment;

	MeSettingClickListener(MeFragment meFragment) {
		fragment = meFragment;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.mContext, MeSettingActivity.class);
		// Until a successful user-info reply is stored, datas is null and the click does nothing
		// at all.
		if (fragment.datas != null) {
			UserinfoBean bean = fragment.datas.getDatas();
			intent.putExtra("bean", bean);
			((Activity) fragment.mContext).startActivityForResult(intent, 2);
		}

	}

}
