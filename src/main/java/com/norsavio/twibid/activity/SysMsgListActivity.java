/*
 * Lists system messages in a pull-to-refresh list that can be pulled from the top or the bottom.
 * initData first shows the message list cached as JSON in shared preferences, then requests page
 * pageNo from the server; the refresh, item-click and response classes all receive this activity
 * and share its messages, adapter and paging fields.
 */
package com.norsavio.twibid.activity;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norsavio.twibid.R;
import com.norsavio.twibid.adapter.SysMsgAdapter;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.SysMsgBean;
import com.norsavio.twibid.util.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class SysMsgListActivity extends YebBaseActivity {
	PullToRefreshListView listView;
	SysMsgAdapter adapter;
	List<SysMsgBean> messages;
	private String msgId;
	/**
	 * Pages start at 1 and are sent with each request by loadPage.
	 */
	int pageNo = 1;
	private int pageSize = 15;

	@Override
	public void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.sysmsg_lv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new SysMsgAdapter(mContext, imageLoader, null);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		listView.setOnRefreshListener(new SysMsgListRefreshListener(this));
		listView.setOnItemClickListener(new SysMsgItemClickListener(this));
	}

	@Override
	public void initData() {
		messages = new ArrayList<SysMsgBean>();
		Gson gson = new Gson();
		// The cached JSON is parsed with a type token from SysMsgListTypeToken; if the result is
		// null the list stays empty until the server answers.
		BaseBean bean = gson.fromJson(spUtil.getSysMsgJson(),
				new SysMsgListTypeToken(this).getType());
		if (bean != null) {
			messages = (List<SysMsgBean>) bean.getDatas() ;
			adapter.setData(messages);
		}
		msgId = getIntent().getStringExtra("id");
		loadPage();
	}

	/**
	 * Sends the message id and the current pageNo, but no page size, to the list endpoint.
	 */
	public void loadPage() {
		ParamsBean params = RequestUtils.createParams(mContext);
		params.getUser().put("id", msgId);
		params.getInitParam().put("pageNo", pageNo + "");
		post(mContext, RequestUtils.buildUrl("/projectService/getSystemMessageList",
				params), null, new SysMsgListResponseHandler(this));
	}

	/**
	 * Builds a URL from the initial parameters with pageNo and a page size of 15, without the
	 * message id.
	 */
	private String buildUrl(String path) {
		ParamsBean param = RequestUtils.createParams(mContext);
		param.getInitParam().put("pageNo", String.valueOf(pageNo));
		param.getInitParam().put("pageSize", String.valueOf(pageSize));
		return RequestUtils.buildUrl(path, param);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_sysmsg_list;
	}
}
