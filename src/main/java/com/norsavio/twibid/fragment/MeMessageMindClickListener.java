/*
 * Opens the message reminder screen from the me fragment with no extras; it needs no loaded data
 * first.
 */
package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.MessageMindActivity;

class MeMessageMindClickListener
  implements View.OnClickListener
{
  final MeFragment fragment;

  MeMessageMindClickListener(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    Intent intent = new Intent(this.fragment.mContext, MessageMindActivity.class);
    this.fragment.mContext.startActivity(intent);
  }
}
