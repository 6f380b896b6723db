package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.R;

/**
 * The notice detail's title: collapses the notice when it shows, expands it when it is hidden.
 */
class ToggleBlockClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	ToggleBlockClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.detailWebView.getVisibility() == View.VISIBLE) {
			// GONE, so the collapsed notice takes no space; the arrow points right when collapsed
			// and down when expanded.
			activity.detailWebView.setVisibility(View.GONE);
			activity.detailArrow.setImageResource(R.drawable.bt_jt_right);
		} else {
			activity.detailWebView.setVisibility(View.VISIBLE);
			activity.detailArrow.setImageResource(R.drawable.to_to_down);
		}
	}
}
