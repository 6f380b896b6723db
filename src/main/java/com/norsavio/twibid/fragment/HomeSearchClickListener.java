package com.norsavio.twibid.fragment;

import android.view.View;

/**
 * Opens the search dialog from the home screen.
 */
class HomeSearchClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeSearchClickListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onClick(View paramView)
  {
    this.fragment.searchDialog.show();
    // Called after show, with the fixed content "&**&".
    this.fragment.searchDialog.setContent("&**&");
  }
}
