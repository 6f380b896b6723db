package com.norsavio.twibid.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norsavio.twibid.R;
import com.norsavio.twibid.adapter.DataAdapter;
import com.norsavio.twibid.adapter.SubscribeAdapter;
import com.norsavio.twibid.model.HomeResultBean;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.SubscribeBean;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.view.SearchHistoryDialog;

import java.util.List;

/**
 * Home tab: the counters header and the rows of subscriptions, tracked projects and message
 * channels, cached in home_datas; the search box shows its history in place of the list.
 */
public class HomeFragment extends YebBaseFragment {
	HomeStatsProvider spUtil;
	SearchHistoryDialog searchDialog;
	public PullToRefreshListView listView;
	public ListView historyList;
	public TextView viewTitle;
	public View viewBack;
	EditText searchedit;
	SubscribeAdapter adapter;
	HistoryAdapter historyAdapter;
	/**
	 * The adapter's own list: SubscribeAdapter puts its header bean at index 0.
	 */
	List<SubscribeBean> datas;
	HomeResultBean homeResultBean;
	/**
	 * Page of the next request; pull down sets it to 1, pull up adds one.
	 */
	int page = 1;

	public HomeFragment(Context context) {
		super(context);
		// Built here, before initView, because the adapter made there needs both spUtil and the
		// dialog.
		spUtil = new HomeStatsProvider(context);
		searchDialog = new SearchHistoryDialog(context);
		searchDialog.setOnDismissListener(new HomeDialogDismissListener(this));
	}

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_news, container, false);
		viewTitle = (TextView) view.findViewById(R.id.news_theme);
		viewBack = view.findViewById(R.id.home_back);
		searchedit = (EditText) view.findViewById(R.id.news_searchcontent_edit);
		listView = (PullToRefreshListView) view.findViewById(R.id.news_lv);
		// BOTH allows pull down to reload and pull up to add the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Starts with no rows; initData hands it datas.
		adapter = new SubscribeAdapter(mContext, imageLoader, null, spUtil, searchDialog);
		listView.setAdapter(adapter);
		historyList = (ListView) view.findViewById(R.id.search_history_lv);
		View footView = inflater.inflate(R.layout.footview_historylist, null);
		footView.findViewById(R.id.clear_history).setOnClickListener(new HomeBackClickListener(this));
		// The footer is added before setAdapter, which older ListViews require.
		historyList.addFooterView(footView);
		historyAdapter = new HistoryAdapter(this);
		historyList.setAdapter(historyAdapter);
	}

	@Override
	public void setListener() {
		listView.setOnRefreshListener(new HomeRefreshListener(this));
		listView.setOnItemClickListener(new HomeItemClickListener(this));
		viewBack.setOnClickListener(new HomeSearchCancelClickListener(this));
		view.findViewById(R.id.news_search).setOnClickListener(new HomeSearchSubmitClickListener(this));
		view.findViewById(R.id.news_search_ic).setOnClickListener(new HomeSearchClickListener(this));
		searchedit.setOnClickListener(new HomeShowHistoryClickListener(this));
		searchedit.setOnFocusChangeListener(new HomeSearchFocusListener(this));
		searchedit.setOnEditorActionListener(new HomeSearchEditorActionListener(this));
		searchedit.addTextChangedListener(new HomeSearchTextWatcher(this));
	}

	/**
	 * Shows the stored rows first (the loading view only when there are none), then asks the
	 * server for the current page.
	 */
	@Override
	public void initData() {
		// datas becomes the adapter's own list in setListDatas, with the header bean added there.
		datas = dbHelper.loadHomeDatas();
		// With an empty cache there is nothing to show while waiting, so the loading view covers
		// the screen.
		if (datas.size() == 0)
			showLoading();
		setListDatas();
		// Asks for the current page, which is 1 on first load.
		postData("1");
	}

	/**
	 * hasCache is "1" when the list is reloaded from page 1, "0" when a further page is added.
	 */
	public void postData(String hasCache) {
		ParamsBean paramsBean = RequestUtils.createParams(mContext);
		paramsBean.getInitParam().put("hasCache", hasCache);
		paramsBean.getInitParam().put("pageNo", String.valueOf(page));
		// 20 rows per page here, unlike the 15 of the tracked list.
		paramsBean.getInitParam().put("pageSize", "20");
		post(mContext, RequestUtils.buildUrl("/projectService/getBidMessage", paramsBean), null,
				new HomeListResponseHandler(this));
	}

	/**
	 * Tells the server whether the rows of getBidMessage were taken ("1") or not ("0").
	 */
	public void postHuizhi(String isSure) {
		ParamsBean paramsBean = RequestUtils.createParams(mContext);
		// isSure goes as the value under this key, "1" or "0".
		paramsBean.getUser().put("isSucess", isSure);
		post(mContext, RequestUtils.buildUrl("/projectService/checkBidMessage", paramsBean), null,
				new HomeEmptyResponseHandler(this));
	}

	void setListDatas() {
		adapter.setData(datas);
	}

	/**
	 * MainActivity calls this when a subscription's list (request code 66) closes.
	 */
	public void updateData() {
		// Reloads from page 1, as pull down does.
		page = 1;
		postData("1");
	}

	/**
	 * Rows of the search history; a tap runs that search (HomeHistoryItemClickListener).
	 */
	static class HistoryAdapter extends DataAdapter<String> {
		/**
		 * The fragment, under the name HomeHistoryItemClickListener reads.
		 */
		final HomeFragment fragment;

		HistoryAdapter(HomeFragment fragment) {
			// No rows until setData gives it the history.
			super(fragment.mContext, fragment.imageLoader, null);
			this.fragment = fragment;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.item_search_history, null);
			((TextView) convertView.findViewById(R.id.item_search_tv)).setText(data.get(position));
			// A new listener on each bind, so a recycled row runs the search for its current
			// position.
			convertView.setOnClickListener(new HomeHistoryItemClickListener(this, position));
			return convertView;
		}
	}
}
