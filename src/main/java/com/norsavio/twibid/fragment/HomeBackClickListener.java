package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;

import java.util.ArrayList;

/**
 * Clears the search history and goes back from the search view to the home list.
 */
class HomeBackClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeBackClickListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onClick(View paramView)
  {
    // Saving an empty list erases all stored search history.
    this.fragment.spUtil.saveSearchHistory(new ArrayList());
    this.fragment.historyList.setVisibility(8);
    this.fragment.listView.setVisibility(0);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(0);
    this.fragment.viewTitle.setText("首页");
    this.fragment.viewBack.setVisibility(8);
  }
}
