/*
 * Shows the user's profile page. The base class calls initView, setListener and initData in that
 * order, so every widget is bound before a listener uses it. initView fills name and phone from
 * HomeStatsProvider right away, and setListener attaches one package-private listener class per
 * row, each reading this fragment's fields directly. initData and every onResume post a user-info
 * request, and MeUserInfoResponseHandler then stores the reply in datas and refreshes the widgets.
 */
package com.norsavio.twibid.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.UserinfoBean;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.view.ShareDialog;

public class MeFragment extends YebBaseFragment{

	/**
	 * Field initialisers run after the superclass constructor, so with MeFragment(Context) the
	 * dialog gets the context set by YebBaseFragment; with the no-argument constructor mContext is
	 * still null here.
	 */
	ShareDialog shareDialog = new ShareDialog(mContext);
	LinearLayout me_account;
	LinearLayout me_msgremind;
	LinearLayout me_retroaction;
	LinearLayout me_aboutus;
	LinearLayout shaplayout;
	ImageView me_usericon;
	TextView me_shareregular;
	TextView me_name;
	TextView me_userstyle;
	TextView me_userphone;
	TextView me_account_count;
	Button friendCircle;
	Button me_share_bt;
	RelativeLayout title_me_rl;
	Button qq, weibo, weixin,duanxin;
	/**
	 * Shared with the listeners and the response handler. It is created once in initView and
	 * reused when the view is rebuilt.
	 */
	HomeStatsProvider spUtil;
	/**
	 * Holds the last reply whose result was "1". It stays null until then, and
	 * MeSettingClickListener does nothing while it is null.
	 */
	BaseBean<UserinfoBean> datas;
	
	/**
	 * Leaves mContext and dbHelper unset, yet initView, postData and the listeners all read
	 * mContext.
	 */
	public MeFragment(){};
	public MeFragment(Context context) {
		super(context);
	}
	@Override
	public void initView( LayoutInflater inflater,  ViewGroup container) {
		if(spUtil==null){
			spUtil = new HomeStatsProvider(mContext);
		}
		view = inflater.inflate(R.layout.activity_me, container, false);
		me_usericon = (ImageView) view.findViewById(R.id.me_usericon);
		
		me_shareregular = (TextView) view.findViewById(R.id.me_shareregular);
		me_name = (TextView) view.findViewById(R.id.me_name);
		// The stored name and phone show at once, so the page is filled before the network reply
		// replaces them.
		me_name.setText(spUtil.getRealName());
		me_userstyle = (TextView) view.findViewById(R.id.me_userstyle);
		me_userphone = (TextView) view.findViewById(R.id.me_userphone);
		me_userphone.setText(spUtil.getTel());
		
		me_account_count = (TextView) view.findViewById(R.id.me_account_count);
		me_account = (LinearLayout) view.findViewById(R.id.me_account);
		me_msgremind = (LinearLayout) view.findViewById(R.id.me_msgremind);
		me_retroaction = (LinearLayout) view.findViewById(R.id.me_retroaction);
		me_aboutus = (LinearLayout) view.findViewById(R.id.me_aboutus);
		me_share_bt = (Button) view.findViewById(R.id.me_share_bt);
		title_me_rl = (RelativeLayout) view.findViewById(R.id.title_me_rl);
		shaplayout = (LinearLayout) view.findViewById(R.id.me_shapvisibility);
		qq = (Button) view.findViewById(R.id.me_QQ);
		weibo = (Button) view.findViewById(R.id.me_weibo);
		weixin = (Button) view.findViewById(R.id.me_weixin);
		duanxin = (Button)view.findViewById(R.id.me_msg);
		friendCircle = (Button)view.findViewById(R.id.me_friendcircle);
	}

	@Override
	public void setListener() {
		me_account.setOnClickListener(new MeAccountClickListener(this));
		
		me_msgremind.setOnClickListener(new MeMessageMindClickListener(this));
		
		me_retroaction.setOnClickListener(new MeFeedbackClickListener(this));
		me_aboutus.setOnClickListener(new MeAboutClickListener(this));
		title_me_rl.setOnClickListener(new MeSettingClickListener(this));
		me_share_bt.setOnClickListener(new MeShareClickListener(this));
		me_shareregular.setOnClickListener(new MeShareRuleClickListener(this));
	}

	@Override
	public void initData() {
		postData();
	}

	/**
	 * The request body is null; every parameter from RequestUtils.createParams goes into the URL
	 * built by buildUrl.
	 */
	private void postData() {
		post(mContext, RequestUtils.buildUrl("/userService/getUserMessage", RequestUtils.createParams(mContext)),null,
				new MeUserInfoResponseHandler(this));
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Starts the "Me" analytics page, which onPause ends, so the two calls must stay paired.
		MobclickAgent.onPageStart("Me");
		// Re-reads the stored name, which the response handler updates through saveUserInfo, then
		// posts again. A newly created view therefore sends two requests: one from initData, one
		// here.
		me_name.setText(spUtil.getRealName());
		postData();
	}
	
	/**
	 * Ends the analytics page before super.onPause, the reverse of onResume, which starts it after
	 * super.onResume.
	 */
	public void onPause() {
		MobclickAgent.onPageEnd("Me");
		super.onPause();
	}
}
