package com.norsavio.twibid.activity;

import android.view.View;

/**
 * Scrolls the project detail back to its top.
 */
class ScrollTopClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	ScrollTopClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Jumps without animation; (0, 0) is the scroll view's top-left.
		activity.scrollView.scrollTo(0, 0);
	}
}
