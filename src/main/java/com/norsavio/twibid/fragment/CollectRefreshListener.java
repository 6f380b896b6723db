package com.norsavio.twibid.fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the collect list; both directions reuse postData and differ only in
 * the page number set first.
 */
class CollectRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>
{
  final CollectFragment fragment;

  CollectRefreshListener(CollectFragment paramCollectFragment)
  {
    this.fragment = paramCollectFragment;
  }

  public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> paramPullToRefreshBase)
  {
    // Pull down restarts paging at page 1.
    this.fragment.pageNo = 1;
    this.fragment.postData();
  }

  public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> paramPullToRefreshBase)
  {
    CollectFragment localCollectFragment = this.fragment;
    // Pull up asks for the next page, e.g. 2 becomes 3.
    localCollectFragment.pageNo = (1 + localCollectFragment.pageNo);
    this.fragment.postData();
  }
}
