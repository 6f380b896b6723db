/*
 * Reacts to a tap on one search-history row: it puts that term into the search box, returns to the
 * home list layout and opens the search dialog with the term.
 */
package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;

class HomeHistoryItemClickListener
  implements View.OnClickListener
{
  final HomeFragment.HistoryAdapter adapter;
  /**
   * Row index in the history adapter's data, fixed when the row's listener was made.
   */
  private final int position;

  HomeHistoryItemClickListener(HomeFragment.HistoryAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v)
  {
    this.adapter.fragment.searchedit.setText(this.adapter.getData().get(this.position));
    this.adapter.fragment.historyList.setVisibility(View.GONE);
    this.adapter.fragment.listView.setVisibility(View.VISIBLE);
    ((MainActivity)this.adapter.fragment.mContext).radioGroup.setVisibility(View.VISIBLE);
    this.adapter.fragment.searchDialog.show();
    // The dialog is given the box's text after setText, so it receives exactly the stored history
    // term.
    this.adapter.fragment.searchDialog.setContent(this.adapter.fragment.searchedit.getText().toString());
    this.adapter.fragment.viewTitle.setText("首页");
    this.adapter.fragment.viewBack.setVisibility(View.GONE);
  }
}
