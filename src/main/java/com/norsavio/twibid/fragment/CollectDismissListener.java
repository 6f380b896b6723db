/*
 * Reloads the collect fragment's data by calling initData each time a dialog it is attached to is
 * dismissed.
 */
package com.norsavio.twibid.fragment;

import android.content.DialogInterface;

class CollectDismissListener
  implements DialogInterface.OnDismissListener
{
  final CollectFragment fragment;

  CollectDismissListener(CollectFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onDismiss(DialogInterface dialog)
  {
    this.fragment.initData();
  }
}
