/*
 * Second reset step: it binds the new password field, its confirmation field and the confirm
 * button. The button gets a listener built with this activity so it can read both fields. initData
 * has no work.
 */
package com.norsavio.twibid.activity;

import android.widget.Button;
import android.widget.EditText;

import com.norsavio.twibid.R;

public class ForgetPasswordStepTwoActivity extends YebBaseActivity {
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	Button confirmButton;

	@Override
	public void initView() {
		passwordEdit = (EditText) findViewById(R.id.againpw_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.againpw_againpassword);
		confirmButton = (Button) findViewById(R.id.againpw_confirm);
	}

	@Override
	public void setListener() {
		confirmButton
				.setOnClickListener(new ForgetPasswordStepTwoClickListener(this));
	}

	@Override
	public void initData() {

	}

	@Override
	public int getLayout() {
		return R.layout.activity_againpassword;
	}
}
