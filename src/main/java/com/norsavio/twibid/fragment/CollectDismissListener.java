package com.norsavio.twibid.fragment;

import android.content.DialogInterface;

/**
 * Reloads the collect list whenever the search dialog closes.
 */
class CollectDismissListener
  implements DialogInterface.OnDismissListener
{
  final CollectFragment fragment;

  CollectDismissListener(CollectFragment paramCollectFragment)
  {
    this.fragment = paramCollectFragment;
  }

  public void onDismiss(DialogInterface paramDialogInterface)
  {
    this.fragment.initData();
  }
}
