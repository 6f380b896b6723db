/*
 * Logs an analytics event, then opens ProjectDetailActivity for the tapped tack item. It passes
 * the item's id and project type, a fromList flag and the activity's channelBean.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsavio.twibid.model.TackBean;

class TackItemClickListener implements AdapterView.OnItemClickListener {
	final TackListActivity activity;
	TackItemClickListener(TackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		com.umeng.analytics.MobclickAgent.onEvent(activity.mContext,"subEntryDetails");
		Intent in = new Intent(activity.mContext, ProjectDetailActivity.class);
		// the list's header view takes position 0
		TackBean b = activity.adapter.getData().get(position-1);
		in.putExtra("fromList", true);
		in.putExtra("projectId", b.getId());
		in.putExtra("projectType", b.getProjectType());
		// This is the same channelBean whose id TackDeleteResponseHandler deletes by; it must be
		// Serializable or Parcelable for putExtra to accept it.
		in.putExtra("bean", activity.channelBean);
		activity.startActivity(in);
	}
}
