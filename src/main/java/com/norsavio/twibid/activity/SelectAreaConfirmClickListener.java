/*
 * Returns the comma-joined value in selectedAreas to the caller with result code 1, under the
 * extra "area" when isArea is set or "dw" otherwise, then closes the activity.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

class SelectAreaConfirmClickListener implements View.OnClickListener {
	final SelectAreaActivity activity;
	SelectAreaConfirmClickListener(SelectAreaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.isArea) {
			Intent intent = new Intent();
			intent.putExtra("area", activity.selectedAreas);
			// The result is set before finish so that the caller receives it with the data.
			activity.setResult(1, intent);
			activity.finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("dw", activity.selectedAreas);
			activity.setResult(1, intent);
			activity.finish();
		}
	}
}
