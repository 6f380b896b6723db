/*
 * Click handler for the empty-state button. It opens TakeChannelEditActivity with no extras
 * through the fragment's startActivity, the same action as the title create icon.
 */
package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.TakeChannelEditActivity;

class TakeChannelEmptyClickListener implements View.OnClickListener {
	 private final TakeChannelFragment fragment;
	TakeChannelEmptyClickListener(TakeChannelFragment takeChannelFragment){
		this.fragment=takeChannelFragment;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.mContext,
				TakeChannelEditActivity.class);
		fragment.startActivity(intent);
	}

}
