package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.MeAccountActivity;

/**
 * Opens the account screen with the loaded user data.
 */
class MeAccountClickListener
  implements View.OnClickListener
{
  final MeFragment fragment;

  MeAccountClickListener(MeFragment paramMeFragment)
  {
    this.fragment = paramMeFragment;
  }

  public void onClick(View paramView)
  {
    // Taps before the data has loaded do nothing.
    if (this.fragment.datas != null)
    {
      Intent localIntent = new Intent(this.fragment.mContext, MeAccountActivity.class);
      localIntent.putExtra("bean", this.fragment.datas.getDatas());
      this.fragment.mContext.startActivity(localIntent);
    }
  }
}
