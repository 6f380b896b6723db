package com.norsavio.twibid.config;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvolio.android.utils.AppPrefs;

/**
 * The manifest's application: holds the screen size that MainActivity publishes, and sets up the
 * image loader and the preferences before any screen runs.
 */
public class TuibiaoApplication extends Application {
	/**
	 * Zero until MainActivity sets them; code that reads them earlier gets 0.
	 */
	public static int screenWidth;
	public static int screenHeight;

	@Override
	public void onCreate() {
		super.onCreate();
		// Both must run before any screen uses the image loader or AppPrefs.getInstance.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		AppPrefs.init(this);
	}
}
