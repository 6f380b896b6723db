package com.norsavio.twibid.activity;

import android.text.Html;
import android.view.View;

import com.norsavio.twibid.view.ShareDialog;

/**
 * Shares the project's name with the app's share message; the link is the part of the message
 * that follows "http", none when the message has no "http".
 */
class ShareClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	ShareClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.shareDialog == null) {
			activity.shareDialog = new ShareDialog(activity);
		}
		String message = activity.spUtil.getSystemConfig().getShare_message();
		// Html.fromHtml drops the name's markup, so the shared text is plain.
		activity.shareDialog.setContent(Html.fromHtml(activity.projectDetailBean.getProjectName()).toString() + " " + message);
		// Example: message "A httpB httpC" gives the link "httpB ", which ends where a second
		// "http" begins.
		String[] parts = message.split("http");
		activity.shareDialog.setUrl(parts.length < 2 ? "" : "http" + parts[1]);
		activity.shareDialog.show();
	}
}
