package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;

import java.util.List;

/**
 * Shows the search history view whenever the search box gains focus.
 */
class HomeSearchFocusListener
  implements View.OnFocusChangeListener
{
  final HomeFragment fragment;

  HomeSearchFocusListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Losing focus does nothing; leaving search goes through the back, cancel or submit handlers.
    if (paramBoolean)
    {
      List localList = this.fragment.spUtil.getSearchHistory();
      this.fragment.historyAdapter.setData(localList);
      this.fragment.listView.setVisibility(8);
      ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(8);
      this.fragment.historyList.setVisibility(0);
      this.fragment.viewTitle.setText("搜索");
      this.fragment.viewBack.setVisibility(0);
    }
  }
}
