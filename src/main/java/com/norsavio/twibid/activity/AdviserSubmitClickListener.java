/*
 * Checks the feedback text in the AdviserActivity when its submit view is clicked and, if the text
 * passes, posts it to the feedback service. The text is read again from adviceEdit at each step,
 * so every check and the request see the same current contents.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;

class AdviserSubmitClickListener implements View.OnClickListener {
	final AdviserActivity activity;
	AdviserSubmitClickListener(AdviserActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Empty or null text only shows a toast, and nothing is sent.
		if (StringUtil.isEmptyOrNull(activity.adviceEdit.getText().toString())) {
			activity.showToast("反馈建议不能为空");
		} else {
			// Length counts Java chars, so 400 characters are sent and 401 are refused with a
			// toast.
			if (activity.adviceEdit.getText().toString().length()>400) {
				RequestUtils.showToast(activity.mContext,"建议反馈不能超过400个字符");
			} else {
				// The text is added to the user map of freshly built request params under the key
				// "message".
				ParamsBean bean = RequestUtils.createParams(activity.mContext);
				bean.getUser().put("message",
						activity.adviceEdit.getText().toString());
				activity.post(activity.mContext, RequestUtils
						.buildUrl("/userService/feedBack", bean), null,
						new MessageResponseHandler(this));
			}
		}
	}
}
