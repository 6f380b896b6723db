/*
 * True only for a non-null string of at least one character.
 */
package com.syvolio.android.utils;

public class StringUtils {

	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}
}
