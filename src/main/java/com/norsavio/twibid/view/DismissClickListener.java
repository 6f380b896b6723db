/*
 * Closes the share dialog it was built with whenever the view this listener is attached to is
 * clicked.
 */
package com.norsavio.twibid.view;

import android.view.View;

/**
 * 关闭分享对话框
 */
class DismissClickListener implements View.OnClickListener {
	final ShareDialog shareDialog;

	DismissClickListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onClick(View view) {
		shareDialog.dismiss();
	}
}
