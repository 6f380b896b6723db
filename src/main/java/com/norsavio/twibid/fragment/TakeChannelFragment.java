/*
 * Lists the user's subscriptions in a swipe-menu list. initData loads the list from the local
 * database on each view creation and resume. postData, called from the context constructor,
 * fetches the server list; its handler replaces datas and writes each record back to the database.
 * Swipe actions call edit, which opens the editor for result with code 1, or postDelete, which
 * sends the item id. datas is shared by position with the item, menu and response handlers, so its
 * order must match the adapter's rows.
 */
package com.norsavio.twibid.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;
import com.norsavio.twibid.R;
import com.norsavio.twibid.activity.TakeChannelEditActivity;
import com.norsavio.twibid.adapter.TakeChannelAdapter;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;

import java.util.List;

@SuppressLint("NewApi")
public class TakeChannelFragment extends YebBaseFragment {
	/**
	 * TakeChannelListResponseHandler decrements this by one when a list request fails.
	 */
	int pageNo = 1;
	private int pageSize = 20;
	TakeChannelAdapter adapter;
	private ImageView title_creat;
	private SwipeMenuListView refreshlv;
	View viewNull;
	private View btnNull;
	List<TakeChannelBean> datas;

	public TakeChannelFragment() {
	}

	public TakeChannelFragment(Context context) {
		super(context);
		// The request goes out from the constructor before any view exists, so the reply can
		// arrive while adapter is still null; the list handler checks adapter for that case.
		postData();
	}

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_takechannel, container, false);
		// The empty-state view is shown early when HomeStatsProvider reports the installed version
		// code as new; initNullView later sets it again from the data.
		viewNull = view.findViewById(R.id.nulls_data);
		PackageManager manager = mContext.getPackageManager();
		try {
			PackageInfo packageInfo = manager.getPackageInfo(
					mContext.getPackageName(), 0);
			if(new HomeStatsProvider(mContext).isNewVersion(packageInfo.versionCode))
				viewNull.setVisibility(View.VISIBLE);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		btnNull=view.findViewById(R.id.btn_nulls);
		refreshlv = (SwipeMenuListView) view.findViewById(R.id.takechannel_lv);
		// Starts with null data; initData hands it the database list once setListener has run.
		adapter = new TakeChannelAdapter(mContext, imageLoader, null);
		refreshlv.setAdapter(adapter);
		SwipeMenuCreator creator = new TakeChannelMenuCreator(this);
		refreshlv.setMenuCreator(creator);
		refreshlv.setOnMenuItemClickListener(new TakeChannelMenuItemClickListener(this));
		title_creat = (ImageView) view.findViewById(R.id.title_creat);
	}

	public void edit(int position) {
		Intent intent = new Intent(mContext, TakeChannelEditActivity.class);
		// The whole bean of that row goes to the editor as the "bean" extra, and a result comes
		// back with request code 1.
		intent.putExtra("bean", datas.get(position));
		startActivityForResult(intent, 1);
	}

	/**
	 * position must index datas, since that item's id is put under "subscribeId" in the params'
	 * user map before the URL is built.
	 */
	public void postDelete(int position) {

		showPostLoading();
		ParamsBean paramsBean = RequestUtils
				.createParams(mContext);
		paramsBean.getUser().put("subscribeId",
				datas.get(position).getId());
		post(mContext, RequestUtils.buildUrl("/projectService/deleteSubscribe", paramsBean),null,
				new TakeChannelDeleteResponseHandler(this, position));
	}

	@Override
	public void setListener() {

		refreshlv.setOnItemClickListener(new TakeChannelItemClickListener(this));
		title_creat.setOnClickListener(new TakeChannelAddClickListener(this));
		btnNull.setOnClickListener(new TakeChannelEmptyClickListener(this));
	}

	@Override
	public void initData() {
		MobclickAgent.onEvent(mContext, "DYFW");
		// Replaces datas with the stored copy on each call, so a resume shows saved rows without
		// waiting for the network.
		datas = dbHelper.loadTackDatas();
		adapter.setData(datas);
		initNullView();
	}

	public void postData() {
		ParamsBean paramsBean = RequestUtils
				.createParams(mContext);
		post(mContext, RequestUtils.buildUrl("/projectService/getSubscribeList", paramsBean),null,
				new TakeChannelListResponseHandler(this));
	}

	@Override
	public void onResume() {
		// Runs before super.onResume; together with the call from onCreateView, a new view loads
		// the database list twice.
		initData();
		MobclickAgent.onPageStart("TackChannel");
		super.onResume();
	}

	public void onPause() {
		MobclickAgent.onPageEnd("TackChannel");
		super.onPause();
	}
	/**
	 * Shows the empty view for a null or empty list and hides it otherwise: for example, three
	 * rows hide it and zero rows show it.
	 */
	final void initNullView(){
		if (datas == null||datas.size()<=0) {
			viewNull.setVisibility(View.VISIBLE);
		} else {
			viewNull.setVisibility(View.GONE);
		}
	}
}
