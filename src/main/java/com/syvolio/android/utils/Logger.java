package com.syvolio.android.utils;

import android.util.Log;

import com.syvolio.android.YebConfiguration;

/**
 * Logs under the configuration's logTag, and only when its isShowLog is set (off until init).
 */
public class Logger {

	private static YebConfiguration configuration = new YebConfiguration.Builder().builder();

	public static void init(YebConfiguration yebConfiguration) {
		configuration = yebConfiguration;
	}

	public static void e(String msg) {
		// The flag is read on each call, so init affects every later log.
		if (configuration.isShowLog) {
			Log.e(configuration.logTag, msg);
		}
	}
}
