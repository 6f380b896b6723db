/*
 * Opens the home fragment's search dialog and gives it a fixed content string rather than typed
 * text.
 */
package com.norsavio.twibid.fragment;

import android.view.View;

class HomeSearchClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeSearchClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.searchDialog.show();
    this.fragment.searchDialog.setContent("&**&");
  }
}
