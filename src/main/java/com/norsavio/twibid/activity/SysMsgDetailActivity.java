/*
 * Shows one system message in four text views. A normal launch passes the whole message as a
 * serialized extra and it is shown at once; a launch carrying a "push" extra instead saves "0"
 * under "updates" and fetches the message by its "msgID" extra, with SysMsgDetailResponseHandler
 * receiving the result.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.widget.TextView;

import com.norsavio.twibid.ObjectStreamUtils;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.SysMsgBean;
import com.norsavio.twibid.util.RequestUtils;
import com.syvolio.android.utils.DateUtils;

import java.util.Date;

public class SysMsgDetailActivity extends YebBaseActivity {
	TextView titleView;
	TextView contentView;
	TextView dateView;
	TextView senderView;

	@Override
	public void initView() {
		titleView = (TextView) findViewById(R.id.sysmsg_detail_title);
		contentView = (TextView) findViewById(R.id.sysmsg_detail_content);
		dateView = (TextView) findViewById(R.id.sysmsg_detail_date);
		senderView = (TextView) findViewById(R.id.sysmsg_detail_sender);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			try {
			// The branch depends only on whether a "push" extra is present, not on its value.
			if(intent.getStringExtra("push")==null){
				showMessage((SysMsgBean) intent.getSerializableExtra("sysMsgBean"));
			}else{
				ObjectStreamUtils.saveObject(mContext, "0",
						"updates");
				loadMessage(intent.getStringExtra("msgID"));
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void showMessage(SysMsgBean bean) {
		titleView.setText(bean.getTitle());
		contentView.setText(bean.getDetails());
		// The time is read as epoch milliseconds and shown as year/month/day.
		dateView.setText(DateUtils.formatDate(new Date(bean.getTime()),
				"yyyy/MM/dd"));
		senderView.setText(bean.getSender());
	}

	@Override
	public int getLayout() {
		return R.layout.activity_sysmsg_detail;
	}

	@Override
	public void setListener() {
	}

	/**
	 * Sends the message id to the detail endpoint; the handler is expected to show the result on
	 * this activity.
	 */
	public void loadMessage(String id) {
		ParamsBean bean = RequestUtils.createParams(mContext);
		bean.getUser().put("id", id);
		post(mContext, RequestUtils.buildUrl("/projectService/getSystemMessageDetail",
				bean), null, new SysMsgDetailResponseHandler(this));
	}
}
