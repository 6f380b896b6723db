/*
 * Shows the home search layout from a button: it reads the stored history and filters out blank
 * entries, loads it into the history adapter, hides the main list and bottom tabs, and shows the
 * search title and back button.
 */
package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;
import com.norsavio.twibid.util.StringUtil;

import java.util.List;

class HomeShowHistoryClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeShowHistoryClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    List<String> history = this.fragment.spUtil.getSearchHistory();
    // Entries that StringUtil reports as empty or null are removed before display.
    if ((history != null) && (history.size() > 0))
      for (int i = 0; i < history.size(); i++)
        if (StringUtil.isEmptyOrNull(history.get(i)))
          history.remove(i);
    this.fragment.historyAdapter.setData(history);
    this.fragment.listView.setVisibility(View.GONE);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(View.GONE);
    this.fragment.historyList.setVisibility(View.VISIBLE);
    this.fragment.viewTitle.setText("搜索");
    this.fragment.viewBack.setVisibility(View.VISIBLE);
  }
}
