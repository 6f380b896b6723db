/*
 * Reacts to the outcome of a QQ share with a toast through the dialog's context, which must be a
 * YebBaseActivity. Only success reports back to the dialog.
 */
package com.norsavio.twibid.view;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsavio.twibid.activity.YebBaseActivity;

/**
 * QQ好友分享回调
 */
class QqShareListener implements UMShareListener {
	final ShareDialog shareDialog;

	QqShareListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		((YebBaseActivity) shareDialog.context).showToast("成功分享给QQ好友");
		// Each share listener passes its own code to postShareSuccess: 1 here, 2 for WeChat
		// friend, 3 for Moments, 4 for Weibo.
		shareDialog.postShareSuccess(1);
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
