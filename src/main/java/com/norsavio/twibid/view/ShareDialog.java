/*
 * Builds a share sheet pinned to the bottom of the screen, with buttons for several platforms and
 * a cancel button. The content and url fields are filled through the setters and read when
 * sharing. Each platform has its own share listener, built when the dialog is created.
 * postShareSuccess reports a share to the user service with its type and the current content.
 */
package com.norsavio.twibid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareListener;
import com.norsavio.twibid.R;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.RequestUtils;

/**
 * 分享自定义对话框
 *
 */
public class ShareDialog extends Dialog
{

	Context context;

	private ImageView qq;

	private ImageView msg;

	private ImageView sina;

	private ImageView wechatMoment;

	private ImageView wechat;

	private TextView cancle;

	private com.umeng.analytics.social.m uss;

	String content = "";

	String url = "";

	UMShareListener qqShareListener = new QqShareListener(this);

	UMShareListener wechatShareListener = new WeixinFriendShareListener(this);

	UMShareListener wechatMomentShareListener = new WeixinMomentsShareListener(this);

	UMShareListener sinaShareListener = new SinaShareListener(this);

	public ShareDialog(Context context)
	{
		// The window is laid out at the bottom and sized to its content. Touches outside do not
		// cancel the dialog.
		super(context, R.style.myFullDialogTheme);
		this.context = context;
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_share);

		qq = findViewById(R.id.share_qq);
		sina = findViewById(R.id.share_sina);
		msg = findViewById(R.id.share_msg);
		wechatMoment = findViewById(R.id.share_wechatmoments);
		wechat = findViewById(R.id.share_wechat);
		cancle = findViewById(R.id.share_cancle);

		qq.setOnClickListener(new QqShareClickListener(this));
		wechat.setOnClickListener(new WeixinShareClickListener(this));
		wechatMoment.setOnClickListener(new ShareDialogWeChatMomentListener(this));
		sina.setOnClickListener(new ShareDialogSinaListener(this));
		msg.setOnClickListener(new ShareDialogSmsListener(this));
		cancle.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * The share type is sent as its decimal string along with the content last set through
	 * setContent. This needs context to be a YebBaseActivity.
	 */
	public void postShareSuccess(final int shareType)
	{
		ParamsBean user = RequestUtils.createParams(context);
		user.getUser().put("shareType", String.valueOf(shareType));
		user.getUser().put("shareContent", content);
		((YebBaseActivity) context).post(context, RequestUtils.buildUrl("/userService/userShareMessage", user), new RequestParams(), new ShareHttpHandler(this));
	}

	/**
	 * Set this before sharing, since postShareSuccess reads content at call time. It defaults to
	 * an empty string.
	 */
	public void setContent(String content)
	{
		this.content = content;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

}
