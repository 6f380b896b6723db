/*
 * Runs a search from the search button with the same steps as the keyboard action: it records the
 * term in the stored history, returns to the main list layout and shows the search dialog with the
 * typed text.
 */
package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HomeSearchSubmitClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeSearchSubmitClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    List<String> history = this.fragment.spUtil.getSearchHistory();
    if (history == null)
      history = new ArrayList<String>();
    // Keep at most five history entries, newest first
    if (history.size() == 5)
      history.remove(4);
    boolean found = false;
    Iterator<String> iterator = history.iterator();
    while (iterator.hasNext())
    {
      if (iterator.next().equals(this.fragment.searchedit.getText().toString()))
      {
        found = true;
        break;
      }
    }
    // The history is saved only for a new term, so a repeated term leaves the stored list as it
    // was.
    if (!found)
    {
      history.add(0, this.fragment.searchedit.getText().toString());
      this.fragment.spUtil.saveSearchHistory(history);
    }
    this.fragment.historyList.setVisibility(View.GONE);
    this.fragment.listView.setVisibility(View.VISIBLE);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(View.VISIBLE);
    this.fragment.viewTitle.setText("首页");
    this.fragment.viewBack.setVisibility(View.GONE);
    this.fragment.searchDialog.show();
    this.fragment.searchDialog.setContent(this.fragment.searchedit.getText().toString());
  }
}
