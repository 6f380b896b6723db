/*
 * First reset step, where the user enters a phone number and an SMS code. The listeners receive
 * this activity and reach its fields through it. smsResponseHandler handles the reply to the code
 * request, and sendValidateCode runs a countdown task on its own thread while uiHandler is the
 * handler built for that countdown.
 */
package com.norsavio.twibid.activity;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.R;

/**
 * 忘记密码第一步：输入手机号&短信验证码
 * 
 */
public class ForgetPasswordStepOneActivity extends YebBaseActivity {
	EditText phoneEdit;// 手机号码输入框
	EditText codeEdit;// 验证码输入框
	Button getCodeButton;
	private Button nextButton;

	public AsyncHttpResponseHandler smsResponseHandler = new GetCodeResponseHandler(
			this);

	/**
	 * Created as a field, so it is built while the activity is being constructed and is bound to
	 * that thread's looper, which lets the countdown thread reach the views through it.
	 */
	public Handler uiHandler = new CountdownHandler(this);

	/**
	 * 发短信方法
	 */
	public void sendValidateCode() {
		new Thread(new CountdownRunnable(this)).start();
	}

	@Override
	public void initView() {
		phoneEdit = (EditText) findViewById(R.id.mobilevalidate_phone);
		codeEdit = (EditText) findViewById(R.id.mobilevalidate_validatecode);
		getCodeButton = (Button) findViewById(R.id.mobilevalidate_gainmsgvalidate);
		nextButton = (Button) findViewById(R.id.mobilevalidate_next);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_mobilevalidate;
	}

	@Override
	public void setListener() {
		// 获取验证码
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		// 下一步
		nextButton
				.setOnClickListener(new ForgetPasswordStepOneClickListener(this));
	}

	@Override
	public void initData() {

	}
}
