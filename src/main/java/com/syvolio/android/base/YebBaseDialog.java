/*
 * Abstract dialog that, from its constructor, sets a layout, stretches its window to the full
 * screen size, then calls initView, initData and setListener. Because these hooks run during
 * superclass construction, subclass fields with initializers are not yet assigned when they
 * execute.
 */
package com.syvolio.android.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.syvolio.android.R;

public abstract class YebBaseDialog extends Dialog {
	public YebBaseDialog(Context context, int layout,int theme) {
		super(context, theme);
		init(layout);
	}
	public YebBaseDialog(Context context, int layout) {
		// Without an explicit theme, ItotemTheme_Dialog is used.
		super(context, R.style.ItotemTheme_Dialog);
		init(layout);
	}
	private void init(int layout){
		setContentView(layout);
		// Runs after setContentView so the window already has content when it is resized.
		setProperty();
		initView();
		initData();
		setListener();
	}

	private void setProperty(){
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕当前分辨率  
		wl.height = (int)(1 * d.getHeight()); //设置当前窗口的高为屏幕的高  
		wl.width = (int)(1 * d.getWidth()); //设置当前窗口的宽为屏幕的宽  
		window.setAttributes(wl); //将属性设置给窗体  
	}
	
	protected abstract void initView();
	protected abstract void initData();
	protected abstract void setListener();
}
