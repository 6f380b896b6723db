/*
 * Click handler for the title create icon. It opens TakeChannelEditActivity with no "bean" extra
 * and starts it through the fragment's own startActivity, not the stored context.
 */
package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.TakeChannelEditActivity;

class TakeChannelAddClickListener implements View.OnClickListener {
		private final TakeChannelFragment fragment;
		TakeChannelAddClickListener(TakeChannelFragment takeChannelFragment) {
			this.fragment = takeChannelFragment;
		}
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(fragment.mContext,
					TakeChannelEditActivity.class);
			fragment.startActivity(intent);
		}
	}
