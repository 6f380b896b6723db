/*
 * Closes the home search layout without searching: it shows the main list and bottom tabs again,
 * restores the home title, hides the back button and hides the soft keyboard.
 */
package com.norsavio.twibid.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norsavio.twibid.MainActivity;

class HomeSearchCancelClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeSearchCancelClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.historyList.setVisibility(View.GONE);
    this.fragment.listView.setVisibility(View.VISIBLE);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(View.VISIBLE);
    this.fragment.viewTitle.setText("首页");
    this.fragment.viewBack.setVisibility(View.GONE);
    ((InputMethodManager)this.fragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.searchedit.getWindowToken(), 0);
  }
}
