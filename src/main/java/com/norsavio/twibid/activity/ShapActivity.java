/*
 * Shows a sharing panel with a cancel text and five channel buttons, each wired to its own
 * listener class that receives this activity; there is no data to load.
 */
package com.norsavio.twibid.activity;

import android.widget.Button;
import android.widget.TextView;

import com.norsavio.twibid.R;

public class ShapActivity extends YebBaseActivity {

	TextView cancelView;
	Button qqButton;
	Button weiboButton;
	Button weixinButton;
	Button msgButton;
	Button friendCircleButton;

	@Override
	public void initView() {
		cancelView = (TextView) findViewById(R.id.dialog_shap_cancel);
		qqButton = (Button) findViewById(R.id.dialog_shap_QQ);
		weiboButton = (Button) findViewById(R.id.dialog_shap_weibo);
		weixinButton = (Button) findViewById(R.id.dialog_shap_weixin);
		msgButton = (Button) findViewById(R.id.dialog_shap_msg);
		friendCircleButton = (Button) findViewById(R.id.dialog_shap_friendcircle);
	}

	@Override
	public void setListener() {
		// Each view gets a separate listener class, so which action a button runs is set by that
		// class, not by the button's name.
		cancelView.setOnClickListener(new ShapFinishClickListener(this));
		qqButton.setOnClickListener(new ShapBackClickListener(this));
		weiboButton.setOnClickListener(new ShapCloseClickListener(this));
		weixinButton.setOnClickListener(new ShapExitClickListener(this));
		msgButton.setOnClickListener(new ShapDoneClickListener(this));
		friendCircleButton.setOnClickListener(new ShapCancelClickListener(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public int getLayout() {
		return R.layout.activity_shap;
	}

	

}
