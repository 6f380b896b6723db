/*
 * Shows the activity's confirmation dialog; TackConfirmClickListener then runs the delete and
 * dismisses it.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class TackDialogShowListener implements View.OnClickListener {
	final TackListActivity activity;
	TackDialogShowListener(TackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.confirmDialog.show();
	}
}
