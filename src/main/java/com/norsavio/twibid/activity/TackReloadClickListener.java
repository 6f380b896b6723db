/*
 * Hands the click to the activity's startEdit, which holds all the behaviour.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class TackReloadClickListener implements View.OnClickListener {
	final TackListActivity activity;
	TackReloadClickListener(TackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startEdit();
	}
}
