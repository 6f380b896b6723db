/*
 * Starts ShareRuleActivity from the MeFragment's context with no extras; the fragment is used only
 * to reach that context.
 */
package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.ShareRuleActivity;

class MeShareRuleClickListener implements View.OnClickListener {

	private final MeFragment fragment;

	MeShareRuleClickListener(MeFragment meFragment) {
		fragment = meFragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.mContext.startActivity(new Intent(fragment.mContext,
				ShareRuleActivity.class));
	}

}
