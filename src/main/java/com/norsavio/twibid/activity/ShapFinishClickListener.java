/*
 * Closes the ShapActivity when the view it is attached to is clicked, and does nothing else.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class ShapFinishClickListener implements View.OnClickListener {
	final ShapActivity activity;
	ShapFinishClickListener(ShapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
