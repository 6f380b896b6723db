/*
 * Keeps a counter of the form "n/400" in step with the advice text on every edit; the other two
 * callbacks do nothing.
 */
package com.norsavio.twibid.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AdviserTextWatcher implements TextWatcher {
	final AdviserActivity activity;

	AdviserTextWatcher(AdviserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses the whole new text rather than the changed range, so typing "abc" shows "3/400".
		activity.amountView.setText(s.toString().length()+"/400");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
