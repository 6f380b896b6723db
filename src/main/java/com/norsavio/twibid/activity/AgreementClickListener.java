/*
 * A click starts AgreementActivity from the about screen, using that screen's mContext to build
 * the intent.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the service agreement.
 */
class AgreementClickListener implements View.OnClickListener {
	final AboutActivity activity;
	AgreementClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.mContext, AgreementActivity.class));
	}
}
