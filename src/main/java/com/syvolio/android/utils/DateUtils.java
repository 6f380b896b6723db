package com.syvolio.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/** The date in the given SimpleDateFormat pattern, e.g. "yyyy/MM/dd". */
	public static String formatDate(Date date, String pattern) {
		// A new format on each call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}
}
