/*
 * On click, starts LoginActivity from the pager adapter's context and then finishes that context.
 * The context must be an Activity, or the cast throws ClassCastException.
 */
package com.norsavio.twibid.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener{
	final ImagesPagerAdapter pagerAdapter;

	LoginClickListener(ImagesPagerAdapter pagerAdapter){
		super();
		this.pagerAdapter=pagerAdapter;
	}

	@Override
	public void onClick(View v) {
		pagerAdapter.context.startActivity(new Intent(pagerAdapter.context,LoginActivity.class));
		((Activity)pagerAdapter.context).finish();
	}
}
