/*
 * Abstract fragment base. Its onCreateView fetches the ImageLoader singleton, then calls initView,
 * setListener and initData, and returns the view field. initView must assign view, because a null
 * return gives the fragment no UI.
 */
package com.syvolio.android.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("NewApi")
public abstract class YebBaseFragment extends Fragment {

	public String tag;
	public ImageLoader imageLoader;
	public View view;

	public Context mContext;

	public YebBaseFragment(){
		// getClass() gives the runtime subclass, so tag holds the concrete fragment's simple name.
		tag = getClass().getSimpleName();
	}

	/**
	 * Only this constructor sets mContext; with the no-argument one it stays null unless a
	 * subclass assigns it.
	 */
	public YebBaseFragment(Context context) {
		tag = getClass().getSimpleName();
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		imageLoader = ImageLoader.getInstance();
		initView(inflater, container);
		setListener();
		initData();
		return view;
	}

	public abstract void initView(LayoutInflater inflater,ViewGroup container);

	public abstract void initData();

	public abstract void setListener();
}
