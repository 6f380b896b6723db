/*
 * Opens the activity's popup window anchored below operateButton; a click handled by
 * TackFilterClickListener dismisses it.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class TackPopupShowListener implements View.OnClickListener {
	final TackListActivity activity;
	TackPopupShowListener(TackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.popupWindow.showAsDropDown(activity.operateButton);
	}
}
