/*
 * Opens AboutActivity when clicked, starting it from the MeFragment's stored context, which is
 * read at click time rather than captured when the listener is built.
 */
package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.AboutActivity;

class MeAboutClickListener implements View.OnClickListener {

	private final MeFragment fragment;

	MeAboutClickListener(MeFragment meFragment) {
		fragment = meFragment;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.mContext, AboutActivity.class);
		fragment.mContext.startActivity(intent);
	}

}
