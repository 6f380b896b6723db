/*
 * Drives collect-list paging: pull-down resets pageNo to 1, pull-up raises it by one, and both
 * call postData with the new page.
 */
package com.norsavio.twibid.fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>
{
  final CollectFragment fragment;

  CollectRefreshListener(CollectFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView)
  {
    // Page 1 makes the list handler replace the list and rewrite the cache.
    this.fragment.pageNo = 1;
    this.fragment.postData();
  }

  public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView)
  {
    this.fragment.pageNo = (1 + this.fragment.pageNo);
    this.fragment.postData();
  }
}
