/*
 * Reloads the home list by calling postData with "1" when a dialog it is attached to is dismissed.
 */
package com.norsavio.twibid.fragment;

import android.content.DialogInterface;

class HomeDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final HomeFragment fragment;

  HomeDialogDismissListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onDismiss(DialogInterface dialog)
  {
    this.fragment.postData("1");
  }
}
