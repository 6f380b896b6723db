/*
 * Opens the collect fragment's search dialog and gives it a fixed content string rather than typed
 * text.
 */
package com.norsavio.twibid.fragment;

import android.view.View;

class CollectSearchClickListener
  implements View.OnClickListener
{
  final CollectFragment fragment;

  CollectSearchClickListener(CollectFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.searchDialog.show();
    this.fragment.searchDialog.setContent("&**&");
  }
}
