/*
 * Broadcast receiver whose only step fetches the intent's extras and discards them.
 */
package com.norsavio.twibid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TBReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getExtras();
	}
	
}
