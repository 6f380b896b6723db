/*
 * Base class for the app's fragments. onCreateView fetches the shared ImageLoader, then calls
 * initView, setListener and initData in that order, and returns the view field that initView must
 * assign. The context constructor stores the context and takes dbHelper from it, so that context
 * must be a YebBaseActivity. Loading views, toasts, posts and dp2px all pass to that activity by
 * casting mContext.
 */
package com.norsavio.twibid.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norsavio.twibid.R;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.util.CardDatabase;

@SuppressLint("NewApi")
abstract public  class YebBaseFragment extends Fragment {
	public  ImageLoader imageLoader; 
	public CardDatabase dbHelper;
	/**
	 * Resolves to the runtime subclass's simple name, for example "TakeChannelFragment" for that
	 * subclass.
	 */
	public String tag = YebBaseFragment.this.getClass().getSimpleName();
	public Context mContext;
	public View view;
	public YebBaseFragment(){};
	public YebBaseFragment(Context context){
		mContext=context;
		// The cast throws ClassCastException unless the context is a YebBaseActivity, and dbHelper
		// is shared with that activity rather than opened here.
		dbHelper = ((YebBaseActivity)mContext).dbHelper;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before initView, so subclasses can pass it on there, as TakeChannelFragment does to
		// its adapter.
		imageLoader = ImageLoader.getInstance();
	    initView(inflater,container);
		setListener();
		initData();
		// Returns whatever initView stored in view; the base class never inflates one itself.
		return view;
	}

	public abstract void initView(LayoutInflater inflater,
			ViewGroup container);

	public abstract void setListener();

	public abstract void initData();
	
	/**
	 * Only the bt_back id finishes the hosting activity; every other id is ignored.
	 */
	public void stroke(View view) {
		switch (view.getId()) {
		case R.id.bt_back:
			((Activity)mContext).finish();
			break;
		default:
			break;
		}
	}
	 public void showPostLoading() {
		((YebBaseActivity)mContext).showPostLoading();
	}
	 public void showLoading() {
		 ((YebBaseActivity)mContext).showLoading();
	 }

	 public void hideLoadingView() {
		 ((YebBaseActivity)mContext).hideLoadingView();
	 }
	 public void showToast(String message) {
		 ((YebBaseActivity)mContext).showToast(message);
	 }
	 public void showNoNetToast(){
		 ((YebBaseActivity)mContext).showNoNetToast();
	 }
	 /**
	  * This overload leaves any loading-view handling to the activity's four-argument post.
	  */
	 public void post(Context context, String url, RequestParams params,
				AsyncHttpResponseHandler handler) {
		 ((YebBaseActivity)context).post(context, url, params, handler);
	 }
	 /**
	  * Passes the three loading flags unchanged to the activity; like the other overload, it casts
	  * the context argument, not mContext.
	  */
	 public void post(Context context, String url, RequestParams params,
				boolean showPostLoading, Boolean showLoading,
				boolean hideLoadingView, AsyncHttpResponseHandler handler) {
		 ((YebBaseActivity)context).post(context, url, params, showPostLoading, showLoading, hideLoadingView, handler);
	 }
	 public int dp2px(int dp){
		 return ((YebBaseActivity)mContext).dp2px(dp);
	 }
}
