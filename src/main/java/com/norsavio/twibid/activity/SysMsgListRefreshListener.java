/*
 * Pages the system-message list. Pulling down resets pageNo to 1, pulling up moves it on by one,
 * and loadPage then requests the page pageNo names.
 */
package com.norsavio.twibid.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SysMsgListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SysMsgListActivity activity;
	SysMsgListRefreshListener(SysMsgListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNo=1;
		activity.loadPage();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// If the request fails, SysMsgListResponseHandler.onFailure takes this step back.
		activity.pageNo++;
		activity.loadPage();
	}
}
