/*
 * On confirm, starts the subscription delete through deleteSubscribe, then dismisses the
 * confirmation dialog.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class TackConfirmClickListener implements View.OnClickListener {
	final TackListActivity activity;
	TackConfirmClickListener(TackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.deleteSubscribe();
		activity.confirmDialog.dismiss();
	}
}
