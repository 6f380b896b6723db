package com.norsavio.twibid.activity;

import android.view.View;

/**
 * firstLoad toggles between the filtered search and the full list; the label names what the next
 * tap will show.
 */
class TackFilterClickListener implements View.OnClickListener {
	final TackListActivity activity;
	TackFilterClickListener(TackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Either list starts again at page 1, whatever page the list was pulled up to.
		activity.pageNo=1;
		if(activity.firstLoad){
			activity.typeView.setText("显示全部公告");
			activity.searchProjects();
			activity.firstLoad=false;
		}else {
			activity.typeView.setText("仅显示招标公告");
			activity.initData();
			activity.firstLoad=true;
		}
		activity.popupWindow.dismiss();
	}
}
