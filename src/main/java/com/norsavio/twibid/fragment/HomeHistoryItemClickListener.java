package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.MainActivity;

/**
 * Runs a search for a tapped history entry.
 */
class HomeHistoryItemClickListener
  implements View.OnClickListener
{
  final HomeFragment.HistoryAdapter fragment;
  private final int position;

  HomeHistoryItemClickListener(HomeFragment.HistoryAdapter paramHistoryAdapter, int paramInt)
  {
    this.fragment = paramHistoryAdapter;
    // Index into the adapter's datas, fixed when the row view was bound.
    this.position = paramInt;
  }

  public void onClick(View paramView)
  {
    // The box is filled first so the dialog below reads the chosen entry.
    this.fragment.this$0.searchedit.setText((CharSequence)this.fragment.getData().get(this.position));
    this.fragment.this$0.historyList.setVisibility(8);
    this.fragment.this$0.listView.setVisibility(0);
    ((MainActivity)this.fragment.this$0.mContext).radioGroup.setVisibility(0);
    this.fragment.this$0.searchDialog.show();
    this.fragment.this$0.searchDialog.setContent(this.fragment.this$0.searchedit.getText().toString());
    this.fragment.this$0.viewTitle.setText("首页");
    this.fragment.this$0.viewBack.setVisibility(8);
  }
}
