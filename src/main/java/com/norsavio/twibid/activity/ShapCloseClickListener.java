/*
 * Closes the ShapActivity when the view it is attached to is clicked, and does nothing else.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class ShapCloseClickListener implements View.OnClickListener {
	final ShapActivity activity;
	ShapCloseClickListener(ShapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
