package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;
import com.norsavio.twibid.util.StringUtil;

import java.util.List;

/**
 * Shows search history in place of the home list.
 */
class HomeShowHistoryClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeShowHistoryClickListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onClick(View paramView)
  {
    List localList = this.fragment.spUtil.getSearchHistory();
    // Removing while counting up skips the element after each removal, so two empty entries in a
    // row leave one behind.
    if ((localList != null) && (localList.size() > 0))
      for (int i = 0; i < localList.size(); i++)
        if (StringUtil.isEmptyOrNull((String)localList.get(i)))
          localList.remove(i);
    // A null history is passed to the adapter as is.
    this.fragment.historyAdapter.setData(localList);
    this.fragment.listView.setVisibility(8);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(8);
    this.fragment.historyList.setVisibility(0);
    this.fragment.viewTitle.setText("搜索");
    this.fragment.viewBack.setVisibility(0);
  }
}
