/*
 * On each click, creates a Umeng FeedbackAgent on the MeFragment's context and opens its feedback
 * screen.
 */
package com.norsavio.twibid.fragment;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class MeFeedbackClickListener implements View.OnClickListener {

	private final MeFragment fragment;

	MeFeedbackClickListener(MeFragment meFragment) {
		fragment = meFragment;
	}

	@Override
	public void onClick(View arg0) {
		// A fresh agent is built per click and nothing is kept on the fragment, so repeated clicks
		// share no agent state.
		FeedbackAgent feedbackAgent = new FeedbackAgent(fragment.mContext);
		feedbackAgent.startFeedbackActivity();
	}
}
