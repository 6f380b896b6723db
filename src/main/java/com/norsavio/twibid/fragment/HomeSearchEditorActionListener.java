package com.norsavio.twibid.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.norsavio.twibid.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Does the same as the submit button when the keyboard action key is pressed.
 */
class HomeSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final HomeFragment fragment;

  HomeSearchEditorActionListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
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
      // Exact text match; duplicates are neither moved nor saved again.
      if (((String)localIterator.next()).equals(this.fragment.searchedit.getText().toString()))
      {
        i = 1;
        break;
      }
    }
    if (i == 0)
    {
      localList.add(0, this.fragment.searchedit.getText().toString());
      this.fragment.spUtil.saveSearchHistory(localList);
    }
    this.fragment.historyList.setVisibility(8);
    this.fragment.listView.setVisibility(0);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(0);
    this.fragment.viewTitle.setText("首页");
    this.fragment.viewBack.setVisibility(8);
    this.fragment.searchDialog.show();
    this.fragment.searchDialog.setContent(this.fragment.searchedit.getText().toString());
    // Returning false lets the system also handle the action.
    return false;
  }
}
