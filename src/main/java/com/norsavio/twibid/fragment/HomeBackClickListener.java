/*
 * Leaves the home search layout: it saves an empty search history, swaps the history list for the
 * main list and restores the home title and bottom tabs.
 */
package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;

import java.util.ArrayList;

class HomeBackClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  HomeBackClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    // Saving an empty list clears every stored search term.
    this.fragment.spUtil.saveSearchHistory(new ArrayList<String>());
    this.fragment.historyList.setVisibility(View.GONE);
    this.fragment.listView.setVisibility(View.VISIBLE);
    ((MainActivity)this.fragment.mContext).radioGroup.setVisibility(View.VISIBLE);
    this.fragment.viewTitle.setText("首页");
    this.fragment.viewBack.setVisibility(View.GONE);
  }
}
