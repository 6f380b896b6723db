/*
 * Profile settings screen: initView logs an analytics event and binds the views, initData fills
 * the fields from stored preferences, and setListener wires logout, save and a do-nothing click on
 * the phone view. saveProfile shows a loading view and posts the edited email, company, real name
 * and nickname with a handler that receives this activity.
 */
package com.norsavio.twibid.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.UserinfoBean;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.view.TbMakeSureDialog;

public class MeSettingActivity extends YebBaseActivity {
	ImageView avatarView;// 头像
	TextView nameView;// 用户名
	TextView phoneView;// 用户手机
	TextView inviteCodeView;// 邀请码
	TextView saveView;// 保存信息
	TextView exitView;// 退出登录
	EditText nicknameEdit;// 昵称
	EditText realNameEdit;// 姓名
	EditText companyEdit;// 公司
	EditText emailEdit;// 邮箱
	TbMakeSureDialog confirmDialog;
	UserinfoBean userInfo = null;

	@Override
	public void initView() {
		com.umeng.analytics.MobclickAgent.onEvent(mContext, "editMessage");
		avatarView = (ImageView) findViewById(R.id.meinfoset_usericon);
		nameView = (TextView) findViewById(R.id.meinfoset_name);
		phoneView = (TextView) findViewById(R.id.meinfoset_userphone);
		inviteCodeView = (TextView) findViewById(R.id.meinfoset_groomcode);
		saveView = (TextView) findViewById(R.id.me_save_tv);
		exitView = (TextView) findViewById(R.id.meinfoset_exit);
		nicknameEdit = (EditText) findViewById(R.id.meinfoset_nickname);// 可编辑
		realNameEdit = (EditText) findViewById(R.id.meinfoset_name_edit);
		companyEdit = (EditText) findViewById(R.id.meinfoset_company);
		emailEdit = (EditText) findViewById(R.id.meinfoset_email);
	}

	@Override
	public void initData() {
		// Creates the preferences helper here if it is still null, because every line below reads
		// from it.
		if(spUtil==null){
			spUtil=new HomeStatsProvider(mContext);
		}
		// 名字
		nameView.setText(spUtil.getRealName());
		// 显示用户名
		realNameEdit.setText(spUtil.getRealName());
		// 邮箱
		emailEdit.setText(spUtil.getEmail());
		// 昵称
		nicknameEdit.setText(spUtil.getNickname());
		// 公司
		companyEdit.setText(spUtil.getCompanyName());
		// 邀请码
		inviteCodeView.setText("我的推荐码：" + spUtil.getInvitationCode());
		// 手机号
		phoneView.setText(spUtil.getTel());
	}

	@Override
	public void setListener() {
		// 添加退出监听
		exitView.setOnClickListener(new LogoutClickListener(this));
		saveView.setOnClickListener(new SettingCallClickListener(this));
		// 禁止点击
		phoneView.setOnClickListener(new EmptyClickListener(this));
	}

	/**
	 * 保存个人信息
	 */
	protected void saveProfile() {
		showLoading();
		String API_ADDRESS = "/userService/setPersonMessage";
		ParamsBean paramsBean = RequestUtils.createParams(mContext);

		// 填写编辑框的信息
		paramsBean.getUser().put("email", emailEdit.getText().toString());
		paramsBean.getUser().put("companyName", companyEdit.getText().toString());
		paramsBean.getUser().put("realName", realNameEdit.getText().toString());
		paramsBean.getUser().put("name", nicknameEdit.getText().toString());
		post(mContext, RequestUtils.buildUrl(API_ADDRESS, paramsBean),
				null, new SaveSettingResponseHandler(this));
	}

	@Override
	public int getLayout() {
		return R.layout.activity_meinfosetting;
	}

}
