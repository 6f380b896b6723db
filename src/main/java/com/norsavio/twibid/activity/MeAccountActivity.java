/*
 * Account screen: initData fills the avatar, name and phone from the UserinfoBean passed in the
 * intent under "bean". It shows the stored account integer followed by a reward label, then
 * requests fresh user data from the user message endpoint with a handler that receives this
 * activity.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.UserinfoBean;
import com.norsavio.twibid.util.RequestUtils;

public class MeAccountActivity extends YebBaseActivity {

	ImageView avatarView;// 我的帐户头像
	TextView nameView;// 我的帐户名称
	TextView phoneView;// 我的帐户用户手机号
	TextView accountView;// 我的普通账户

	@Override
	public void initView() {
		avatarView = (ImageView) findViewById(R.id.myaccount_usericon);
		nameView = (TextView) findViewById(R.id.myaccount__name);
		phoneView = (TextView) findViewById(R.id.myaccount_userphone);
		accountView = (TextView) findViewById(R.id.myaccount__moneyamount);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			UserinfoBean userInfo = (UserinfoBean) intent
					.getSerializableExtra("bean");

			// 头像
			imageLoader.displayImage(userInfo.getHeadImage(), this.avatarView);
			// 名字
			nameView.setText(userInfo.getName());
			phoneView.setText(userInfo.getTel());
		}
		// 账户
		SharedPreferences spf = spUtil.preferences;
		// account defaults to 0 when it was never saved, so the view then reads 0 followed by the
		// label.
		accountView.setText(String.valueOf(spf.getInt("account", 0))
				+ "推币奖励");
		// 获取网络的我的账户信息
		loadUserInfo();
	}

	/**
	 * The common parameters travel in the URL built by buildUrl for this path, and the third
	 * argument to post is null.
	 */
	public void loadUserInfo() {
		String API_ADDRESS = "/userService/getUserMessage";
		post(mContext, RequestUtils.buildUrl(API_ADDRESS,
				RequestUtils.createParams(mContext)), null,
				new MeAccountResponseHandler(this));
	}

	@Override
	public void setListener() {
	}

	@Override
	public int getLayout() {
		return R.layout.activity_myaccount;
	}

}
