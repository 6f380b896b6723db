/*
 * Closes the ShapActivity when the view it is attached to is clicked, and does nothing else.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class ShapBackClickListener implements View.OnClickListener {
	final ShapActivity activity;
	ShapBackClickListener(ShapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
