/*
 * Runs a search when the keyboard's editor action fires in the home search box. It records the
 * term in the stored history, returns to the main list layout, and shows the search dialog with
 * the typed text.
 */
package com.norsavio.twibid.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norsavio.twibid.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HomeSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final HomeFragment fragment;

  HomeSearchEditorActionListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    List<String> history = this.fragment.spUtil.getSearchHistory();
    // A missing history is treated as empty, so the first search starts a new list.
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
    // A term already in the history is not moved or saved again, so the trimmed list from above is
    // only stored when the term is new; five terms without it become four old ones plus the new
    // term first.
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
    // Returning false leaves the editor action unconsumed, so the system's default handling still
    // runs.
    return false;
  }
}
