/*
 * Each tap flips ProjectDetailActivity's relateContent between VISIBLE and GONE and sets
 * relateArrow to match: a right arrow when collapsed, a down arrow when expanded.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.R;

/**
 * The related notices row: expands or collapses their list.
 */
class ToggleExpandClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	ToggleExpandClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Any state other than VISIBLE, INVISIBLE included, counts as collapsed, so the tap
		// expands it.
		if (activity.relateContent.getVisibility() == View.VISIBLE) {
			activity.relateContent.setVisibility(View.GONE);
			activity.relateArrow.setImageResource(R.drawable.bt_jt_right);
		} else {
			activity.relateContent.setVisibility(View.VISIBLE);
			activity.relateArrow.setImageResource(R.drawable.to_to_down);
		}
	}
}
