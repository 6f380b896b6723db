/*
 * Drives home-list paging: pull-down sets page to 1 and calls postData("1"), pull-up raises page
 * by one and calls postData("0").
 */
package com.norsavio.twibid.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final HomeFragment fragment;

  HomeRefreshListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.page = 1;
    this.fragment.postData("1");
  }

  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.page = (1 + this.fragment.page);
    this.fragment.postData("0");
  }
}
