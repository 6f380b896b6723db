package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Saves the search text to history, leaves the search view and opens the search dialog with that
 * text.
 */
class HomeSearchSubmitClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeSearchSubmitClickListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onClick(View paramView)
  {
    List localList = this.fragment.spUtil.getSearchHistory();
    if (localList == null)
      localList = new ArrayList();
    // Keep at most five history entries, newest first
    if (localList.size() == 5)
      localList.remove(4);
    int i = 0;
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext())
    {
      // Exact match only; a repeated term keeps its old place and history is not saved again.
      if (((String)localIterator.next()).equals(this.fragment.searchedit.getText().toString()))
      {
        i = 1;
        break;
      }
    }
    if (i == 0)
    {
      // New terms go to the front, so index 0 is the newest.
      localList.add(0, this.fragment.searchedit.getText().toString());
      this.fragment.spUtil.saveSearchHistory(localList);
    }
    this.fragment.historyList.setVisibility(8);
    this.fragment.listView.setVisibility(0);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(0);
    this.fragment.viewTitle.setText("首页");
    this.fragment.viewBack.setVisibility(8);
    // The dialog gets the text as typed, including an empty string.
    this.fragment.searchDialog.show();
    this.fragment.searchDialog.setContent(this.fragment.searchedit.getText().toString());
  }
}
