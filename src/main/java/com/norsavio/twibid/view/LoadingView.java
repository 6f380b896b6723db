/*
 * Shows a centred loading dialog that cannot be dismissed by touching outside it, with a status
 * line that can switch between two messages.
 */
package com.norsavio.twibid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.norsavio.twibid.R;

/**
 * 加载自定义对话框
 *
 */
public class LoadingView extends Dialog
{

	private Context mContext;

	private TextView point;

	public LoadingView(Context context)
	{
		super(context, R.style.loadingDialogTheme);
		this.mContext = context;
		getWindow().setGravity(Gravity.CENTER);
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		point = findViewById(R.id.loading_point);

	}

	/**
	 * true shows the "loading" text and false shows the "processing request" text. Because point
	 * is only found in onCreate, this must be called after the dialog has been shown.
	 */
	public void setPoint(boolean isLoading)
	{
		if (isLoading)
		{
			point.setText("努力加载中…");
		}
		else
		{
			point.setText("请求处理中，请稍等！");
		}

	}
}
