/*
 * Feedback screen: it binds the advice input, a character count view and a submit view. It then
 * hands the activity itself to a text watcher on the input and a click listener on submit, which
 * reach these fields through it. initData has no work.
 */
package com.norsavio.twibid.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.norsavio.twibid.R;

public class AdviserActivity extends YebBaseActivity {

	EditText adviceEdit;// 意见
	TextView amountView;// 字数
	TextView submitButton;

	@Override
	public void initView() {
		adviceEdit = (EditText) findViewById(R.id.advisertr_edit);
		amountView = (TextView) findViewById(R.id.advisertr_amount);
		submitButton = (TextView) findViewById(R.id.advisertr_submit);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
		adviceEdit.addTextChangedListener(new AdviserTextWatcher(this));
		submitButton.setOnClickListener(new AdviserSubmitClickListener(this));
	}

	@Override
	public int getLayout() {
		return R.layout.activity_adviseretroaction;
	}
}
