/*
 * Phone-number change screen: it shows the current phone from saved preferences when the intent
 * carries a non-null "bean" extra, and it wires the get-code button to a listener that receives
 * this activity. As in the reset flow, smsResponseHandler handles the code request reply, and
 * sendValidateCode runs a countdown task on a new thread with uiHandler as the handler built for
 * it.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.UserinfoBean;

public class MeMobileChangeActivity extends YebBaseActivity {
	TextView formerPhoneView;//修改前的电话号码
	EditText newPhoneEdit;
	EditText codeEdit;// 验证码
	Button getCodeButton;// 获取验证码
	Button nextButton;
	
	public AsyncHttpResponseHandler smsResponseHandler = new MeMobileChangeResponseHandler(
			this);

	public Handler uiHandler = new MeMobileChangeCountdownHandler(this);

	/**
	 * 发短信方法
	 */
	public void sendValidateCode() {
		new Thread(new MeMobileChangeCountdownRunnable(this)).start();
	}

	@Override
	public void initView() {
		formerPhoneView=(TextView)findViewById(R.id.mobilechange_formerphone);
		newPhoneEdit=(EditText)findViewById(R.id.mobilechange_phone);
		codeEdit=(EditText)findViewById(R.id.mobilechange_validatecode);
		getCodeButton=(Button)findViewById(R.id.mobilechange_gainmsgvalidate);
		nextButton=(Button)findViewById(R.id.mobilechange_next);
	}
	
	@Override
	public void initData() {
		Intent intent=getIntent();
		if(intent!=null){
			// The bean is only checked for presence. The phone shown comes from stored
			// preferences, not from the bean.
			UserinfoBean bean=(UserinfoBean)intent.getSerializableExtra("bean");
			if(bean!=null){
				formerPhoneView.setText(spUtil.getTel());
			}
		}	
	}

	@Override
	public void setListener() {
		// 获取验证码
		getCodeButton.setOnClickListener(new MeMobileChangeGetCodeClickListener(this));
	}

	@Override
	public int getLayout() {
		return R.layout.activity_mobialchange;
	}
}
