/*
 * Reacts to the outcome of a WeChat friend share. Success shows the activity's toast plus a short
 * Toast and reports code 2 to the dialog, while errors and cancels only show a toast. The dialog's
 * context must be a YebBaseActivity.
 */
package com.norsavio.twibid.view;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsavio.twibid.activity.YebBaseActivity;

/**
 * 微信好友分享回调
 */
class WeixinFriendShareListener implements UMShareListener {
	final ShareDialog shareDialog;

	WeixinFriendShareListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		((YebBaseActivity) shareDialog.context).showToast("成功分享给微信好友");
		Toast.makeText(shareDialog.context, "成功分享给微信好友", Toast.LENGTH_SHORT).show();
		// Code 2 is what postShareSuccess receives for a WeChat friend share.
		shareDialog.postShareSuccess(2);
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		((YebBaseActivity) shareDialog.context).showToast("分享失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		((YebBaseActivity) shareDialog.context).showToast("分享取消");
	}
}
