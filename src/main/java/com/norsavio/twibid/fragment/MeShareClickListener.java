package com.norsavio.twibid.fragment;

import android.view.View;

import com.norsavio.twibid.util.HomeStatsProvider;

/**
 * Shares a message with the user's invitation code appended.
 */
class MeShareClickListener implements View.OnClickListener {

	private final MeFragment fragment;

	MeShareClickListener(MeFragment meFragment) {
		fragment = meFragment;
	}

	@Override
	public void onClick(View arg0) {

		if (fragment.spUtil == null) {
			fragment.spUtil = new HomeStatsProvider(fragment.mContext);
		}
		fragment.shareDialog.setContent(fragment.spUtil.getSystemConfig().getShare_message()
					+ "invitationCode=" + fragment.spUtil.getInvitationCode());
			// the share link is the part of the message that follows "http"; a message without one shares no link
			String[] parts = fragment.spUtil.getSystemConfig().getShare_message().split("http");
			fragment.shareDialog.setUrl(parts.length < 2 ? "" : "http"
					+ parts[1]
					+ "invitationCode=" + fragment.spUtil.getInvitationCode());
			fragment.shareDialog.show();
	}

}
