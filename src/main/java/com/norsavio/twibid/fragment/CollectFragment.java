package com.norsavio.twibid.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norsavio.twibid.R;
import com.norsavio.twibid.adapter.CollectAdapter;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.view.PullToRefreshSwipeMenuListView;
import com.norsavio.twibid.view.SearchHistoryDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the tracked projects from the server; page 1 is cached in the database and shown when a
 * request fails. Pull down reloads, pull up loads the next page, a swipe untracks.
 */
@SuppressLint("NewApi")
public class CollectFragment extends YebBaseFragment {
	/**
	 * Set by CollectRefreshListener before postData; lowered again by a failed request.
	 */
	int pageNo = 1;
	/**
	 * Rows asked of the server per page.
	 */
	private int pageSize = 15;
	CollectAdapter adapter;
	PullToRefreshSwipeMenuListView refreshlv;
	View viewNulls;
	private View searchButton;
	SearchHistoryDialog searchDialog;
	List<TackBean> datas = new ArrayList<TackBean>();

	/**
	 * The system needs this empty constructor to recreate the fragment; screens use the one with a
	 * context.
	 */
	public CollectFragment() {
	}

	public CollectFragment(Context context) {
		super(context);
	}

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_collect, container, false);
		viewNulls = view.findViewById(R.id.nulls_data);
		searchButton = view.findViewById(R.id.title_back);
		refreshlv = (PullToRefreshSwipeMenuListView) view.findViewById(R.id.collect_lv);
		// BOTH allows pull down to reload and pull up to load the next page.
		refreshlv.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter shares datas, so changes to datas show after notifyDataSetChanged.
		adapter = new CollectAdapter(mContext, imageLoader, datas);
		refreshlv.setAdapter(adapter);
		SwipeMenuListView listView = refreshlv.getRefreshableView();
		listView.setMenuCreator(new CollectMenuCreator(this));
		listView.setOnMenuItemClickListener(new CollectMenuItemClickListener(this));
		// Built once and reused for every search.
		searchDialog = new SearchHistoryDialog(mContext);
	}

	@Override
	public void setListener() {
		refreshlv.setOnRefreshListener(new CollectRefreshListener(this));
		refreshlv.setOnItemClickListener(new CollectItemClickListener(this));
		searchButton.setOnClickListener(new CollectSearchClickListener(this));
		// Tracks changed in the search dialog show up when it closes.
		searchDialog.setOnDismissListener(new CollectDismissListener(this));
	}

	/**
	 * Asks the server for page 1 again.
	 */
	@Override
	public void initData() {
		// Back to page 1 before the request, so pull down and first load ask for the same page.
		pageNo = 1;
		postData();
	}

	public void postData() {
		ParamsBean paramsBean = RequestUtils.createParams(mContext);
		// The page values go in the init params; the user params stay as createParams made them.
		paramsBean.getInitParam().put("pageNo", String.valueOf(pageNo));
		paramsBean.getInitParam().put("pageSize", String.valueOf(pageSize));
		post(mContext, RequestUtils.buildUrl("/projectService/getProjectTrackList", paramsBean), null,
				new CollectListResponseHandler(this));
	}

	/**
	 * Untracks the row at this index of datas; the row leaves the list and the database only when
	 * the server agrees.
	 */
	public void postDelete(int position) {
		// Shows until CollectDeleteResponseHandler gets the reply.
		showPostLoading();
		ParamsBean paramsBean = RequestUtils.createParams(mContext);
		// position must still point to the swiped row when this runs; the server gets that row's
		// id.
		paramsBean.getUser().put("projectId", datas.get(position).getId());
		post(mContext, RequestUtils.buildUrl("/projectService/deleteProjectTrack", paramsBean), null,
				new CollectDeleteResponseHandler(this, position));
	}

	/**
	 * The empty view shows while no tracked project is listed.
	 */
	void initShowView() {
		// A null list counts as empty.
		if (datas == null || datas.size() == 0) {
			viewNulls.setVisibility(View.VISIBLE);
		} else {
			viewNulls.setVisibility(View.GONE);
		}
	}
}
