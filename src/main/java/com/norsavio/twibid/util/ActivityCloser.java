/*
 * Stores a Context and finishes it as an Activity; a non-Activity Context fails the cast.
 */
package com.norsavio.twibid.util;

import android.app.Activity;
import android.content.Context;

public class ActivityCloser {
	private Context ctx;
	
	public ActivityCloser(Context ctx) {
		this.ctx = ctx;
	}
	
	public void finish2() {
		((Activity)ctx).finish();
	}
}
