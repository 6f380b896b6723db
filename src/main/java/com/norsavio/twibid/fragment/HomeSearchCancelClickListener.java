package com.norsavio.twibid.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norsavio.twibid.MainActivity;

/**
 * Leaves the search view without running a search and hides the keyboard.
 */
class HomeSearchCancelClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeSearchCancelClickListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onClick(View paramView)
  {
    // Restores the home list, bottom tabs, title and hidden back button, as the other exits from
    // search do.
    this.fragment.historyList.setVisibility(8);
    this.fragment.listView.setVisibility(0);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(0);
    this.fragment.viewTitle.setText("首页");
    this.fragment.viewBack.setVisibility(8);
    ((InputMethodManager)this.fragment.mContext.getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.searchedit.getWindowToken(), 0);
  }
}
