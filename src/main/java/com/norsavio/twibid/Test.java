/*
 * Bare activity that only displays the R.layout.test layout.
 */
package com.norsavio.twibid;

import android.app.Activity;
import android.os.Bundle;

public class Test extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
	}

}
