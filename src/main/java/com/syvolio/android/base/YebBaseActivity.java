/*
 * Abstract activity base. In onCreate it sets the layout from getLayout, fills tag, the
 * ImageLoader singleton and a new AsyncHttpClient, then calls initView, setListener and initData
 * in that order. Subclasses can rely on these fields being ready in each hook.
 */
package com.syvolio.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressWarnings("rawtypes")
public abstract class YebBaseActivity extends FragmentActivity {

	public Context mContext;
	public String tag;
	public AsyncHttpClient client;
	public ImageLoader imageLoader;

	public YebBaseActivity() {
		// Set at construction, so mContext is the activity itself even before onCreate.
		mContext = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
		tag = getClass().getSimpleName();
		imageLoader = ImageLoader.getInstance();
		client = new AsyncHttpClient();
		initView();
		setListener();
		initData();
	}

	public abstract int getLayout();

	public abstract void initData();

	public abstract void initView();

	public abstract void setListener();

}
