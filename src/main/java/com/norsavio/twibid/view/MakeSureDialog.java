/*
 * Builds a centred confirmation dialog with a title, a confirm button and a cancel button. The
 * constructors only store the texts and listeners; the views are filled in onCreate, so the dialog
 * has to be shown before anything appears. The window width is set to 90% of the screen width from
 * the application.
 */
package com.norsavio.twibid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.config.TuibiaoApplication;

public class MakeSureDialog extends Dialog
{

	private TextView title;

	private TextView cancle;

	private TextView sure;

	private Context context;

	private String titleString;

	private String sureButtonString;

	private String falseButtonString;

	private View.OnClickListener sureListener;

	private View.OnClickListener falseListener;

	/**
	 * This form supplies only the confirm action, so the cancel button keeps its layout text and
	 * gets the default cancel listener.
	 */
	public MakeSureDialog(Context context, String titleString, String sureButtonString,
			View.OnClickListener sureListener)
	{
		super(context, R.style.myDialogTheme);
		this.context = context;
		this.sureListener = sureListener;
		this.titleString = titleString;
		this.sureButtonString = sureButtonString;
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The width is taken from the screen width stored in the application. For example, a
		// screen width of 1080 gives (int)(972.0), which is 972 px.
		lp.width = (int) (TuibiaoApplication.screenWidth * 0.9); // 宽度
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * Calls the four-argument constructor first, so window sizing and the confirm fields are
	 * already set before the cancel text and listener are stored.
	 */
	public MakeSureDialog(Context context, String titleString, String sureButtonString,
			View.OnClickListener sureListener, String falseButtonString,
			View.OnClickListener falseListener)
	{
		this(context, titleString, sureButtonString, sureListener);
		this.falseButtonString = falseButtonString;
		this.falseListener = falseListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_make_sure);

		title = findViewById(R.id.msdialog_title);
		title.setText(titleString);

		sure = findViewById(R.id.msdialog_sure);
		sure.setText(sureButtonString);

		cancle = findViewById(R.id.msdialog_cancle);

		sure.setOnClickListener(sureListener);
		// The choice depends only on falseListener. A null listener leaves the cancel text as laid
		// out and installs the default listener, even if a falseButtonString was given.
		if (falseListener == null)
		{
			cancle.setOnClickListener(new MakeSureDialogCancelListener(this));
		}
		else
		{
			cancle.setText(falseButtonString);
			cancle.setOnClickListener(falseListener);
		}
	}
}
