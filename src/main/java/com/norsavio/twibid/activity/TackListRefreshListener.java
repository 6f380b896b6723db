/*
 * Pages the tack list. Pull-down resets pageNo to 1 and pull-up moves it on by one; each then
 * reloads through loadProjects while firstLoad is true, or searchProjects otherwise. The mode
 * follows what TackFilterClickListener last set, and the response handlers take back a failed
 * step.
 */
package com.norsavio.twibid.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TackListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TackListActivity activity;
	TackListRefreshListener(TackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNo=1;
		if(activity.firstLoad)activity.loadProjects();else activity.searchProjects();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNo++;
		if(activity.firstLoad)activity.loadProjects();else activity.searchProjects();
	}
}
