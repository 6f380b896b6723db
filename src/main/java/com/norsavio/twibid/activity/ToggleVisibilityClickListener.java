/*
 * Each tap flips ProjectDetailActivity's scopeView between VISIBLE and GONE. No arrow image
 * changes here.
 */
package com.norsavio.twibid.activity;

import android.view.View;

/**
 * The tender scope row: shows or hides the scope text.
 */
class ToggleVisibilityClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	ToggleVisibilityClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// INVISIBLE is treated as hidden, so a tap makes the view VISIBLE.
		if (activity.scopeView.getVisibility() == View.VISIBLE) {
			activity.scopeView.setVisibility(View.GONE);
		} else {
			activity.scopeView.setVisibility(View.VISIBLE);
		}
	}
}
