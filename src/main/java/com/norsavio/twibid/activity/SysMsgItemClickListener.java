/*
 * Opens SysMsgDetailActivity for the tapped system message and passes its SysMsgBean from the list
 * adapter as the "sysMsgBean" extra.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsavio.twibid.model.SysMsgBean;

class SysMsgItemClickListener implements AdapterView.OnItemClickListener {
	final SysMsgListActivity activity;
	SysMsgItemClickListener(SysMsgListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		Intent in=new Intent(activity.mContext,SysMsgDetailActivity.class);
		// the list's header view takes position 0
		in.putExtra("sysMsgBean", activity.adapter.getData().get(position-1));
		// The bean travels inside the Intent, so SysMsgBean must be Serializable or Parcelable for
		// putExtra to accept it.
		activity.startActivity(in);
	}
}
