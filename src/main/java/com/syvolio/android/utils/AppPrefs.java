package com.syvolio.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, opened once by the application; the same file that the
 * app's own preference helper writes.
 */
public class AppPrefs {
	private static AppPrefs instance;
	private final SharedPreferences preferences;

	private AppPrefs(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void init(Context context) {
		// The application context, so the singleton never holds on to an activity.
		instance = new AppPrefs(context.getApplicationContext());
	}

	public static AppPrefs getInstance() {
		// Null until init has run.
		return instance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit() writes synchronously before returning.
		preferences.edit().putBoolean(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
}
