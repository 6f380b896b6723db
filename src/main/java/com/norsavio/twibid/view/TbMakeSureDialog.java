/*
 * Confirmation dialog with a content text, a confirm button that runs the caller's listener, and a
 * cancel button that dismisses it. The constructor only sizes the window; views are bound in
 * onCreate. The public view fields and setters therefore work only after the dialog has been
 * created, e.g. after show().
 */
package com.norsavio.twibid.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.config.TuibiaoApplication;

/**
 * 确认dialog
 *
 */
public class TbMakeSureDialog extends Dialog {
	private Context context;

	private String titleString, sureButtonString;
	private View.OnClickListener sureListener;
	public TextView title, sureButton, content, cancleButton;
	public View line;

	public TbMakeSureDialog(Context context, String contentString,
			String sureString, View.OnClickListener listener) {
		super(context, R.style.myDialogTheme);
		this.context = context;
		this.sureListener = listener;
		// contentString is kept in titleString and later shown in the content view, not the title.
		this.titleString = contentString;
		this.sureButtonString = sureString;
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is 80% of the screen width, e.g. 1080 px gives 864.
		lp.width = (int) (TuibiaoApplication.screenWidth * 0.8); // 宽度
		lp.height = LayoutParams.WRAP_CONTENT; // 高度
		window.setAttributes(lp);
		// Touching outside the dialog closes it.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Texts and listeners are applied here, once the layout exists.
		setContentView(R.layout.dialog_tbmakesure);
		title = (TextView) findViewById(R.id.tb_dl_title);
		sureButton = (TextView) findViewById(R.id.tb_dl_sure);
		title = (TextView) findViewById(R.id.tb_dl_title);
		content = (TextView) findViewById(R.id.tb_dl_content);
		cancleButton = (TextView) findViewById(R.id.tb_dl_cancle);
		line = findViewById(R.id.dialog_line);

		content.setText(titleString);
		sureButton.setText(sureButtonString);
		sureButton.setOnClickListener(sureListener);
		cancleButton.setOnClickListener(new TbMakeSureDialogCancelListener(this));
	}

	public void setTitle(String titleString) {
		this.title.setText(titleString);
	}

	public void setCancleString(String cancleString) {
		this.cancleButton.setText(cancleString);
	}

	public void setSureColor(String color) {
		this.sureButton.setTextColor(Color.parseColor(color));
	}

	public void setCancleColor(String color) {
		this.cancleButton.setTextColor(Color.parseColor(color));
	}
}
