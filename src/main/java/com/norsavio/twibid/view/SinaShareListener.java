/*
 * Reacts to the outcome of a Sina Weibo share by showing a toast through the dialog's context,
 * which must be a YebBaseActivity. Only a successful share is also reported to the dialog.
 */
package com.norsavio.twibid.view;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsavio.twibid.activity.YebBaseActivity;

/**
 * 新浪微博分享回调
 */
class SinaShareListener implements UMShareListener {
	
	final ShareDialog shareDialog;
	
	SinaShareListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		((YebBaseActivity) shareDialog.context).showToast("成功分享到新浪微博");
		// Code 4 is what postShareSuccess receives for Weibo.
		shareDialog.postShareSuccess(4);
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
