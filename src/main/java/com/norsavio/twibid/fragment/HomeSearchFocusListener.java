/*
 * Switches the home fragment to its search layout when the search box gains focus: it loads stored
 * history into the history adapter, hides the main list and bottom tabs, and shows the search
 * title and back button.
 */
package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;

import java.util.List;

class HomeSearchFocusListener
  implements View.OnFocusChangeListener
{
  final HomeFragment fragment;

  HomeSearchFocusListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    // Losing focus changes nothing; the layout is restored by the cancel, back and search
    // listeners.
    if (hasFocus)
    {
      List<String> history = this.fragment.spUtil.getSearchHistory();
      this.fragment.historyAdapter.setData(history);
      this.fragment.listView.setVisibility(View.GONE);
      ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(View.GONE);
      this.fragment.historyList.setVisibility(View.VISIBLE);
      this.fragment.viewTitle.setText("搜索");
      this.fragment.viewBack.setVisibility(View.VISIBLE);
    }
  }
}
