/*
 * Sends a delete request for a collect-list row when any of its swipe-menu buttons is tapped.
 */
package com.norsavio.twibid.fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class CollectMenuItemClickListener
  implements SwipeMenuListView.OnMenuItemClickListener
{
  final CollectFragment fragment;

  CollectMenuItemClickListener(CollectFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onMenuItemClick(int position, SwipeMenu menu, int index)
  {
    // The button index is ignored; every menu button deletes the row at this position.
    this.fragment.postDelete(position);
  }
}
