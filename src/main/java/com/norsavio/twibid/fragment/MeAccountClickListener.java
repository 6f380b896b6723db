/*
 * Opens the account screen with the loaded profile bean as its "bean" extra.
 */
package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.MeAccountActivity;

class MeAccountClickListener
  implements View.OnClickListener
{
  final MeFragment fragment;

  MeAccountClickListener(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    // Before the profile data has loaded, a tap does nothing.
    if (this.fragment.datas != null)
    {
      Intent intent = new Intent(this.fragment.mContext, MeAccountActivity.class);
      intent.putExtra("bean", this.fragment.datas.getDatas());
      this.fragment.mContext.startActivity(intent);
    }
  }
}
