/*
 * A tap builds the confirmation dialog once, keeps it on MeSettingActivity and shows it. The
 * dialog's confirm button runs LogoutConfirmClickListener.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.view.TbMakeSureDialog;

/**
 * Asks for confirmation before logging out.
 */
class LogoutClickListener implements View.OnClickListener {
	final MeSettingActivity activity;
	LogoutClickListener(MeSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Later taps reuse the stored dialog, so each screen builds only one.
		if (activity.confirmDialog == null) {
			activity.confirmDialog = new TbMakeSureDialog(activity, "确定要退出登录吗？", "确定", new LogoutConfirmClickListener(activity));
		}
		activity.confirmDialog.show();
	}
}
