/*
 * Shows the projects matched by one subscription and lets the user edit or delete that
 * subscription or track single projects. initData reads the subscription from the launching
 * Intent, shows any rows cached in dbHelper under its id, and then always posts a page request to
 * the server. The request methods build a ParamsBean, turn it into a URL with
 * RequestUtils.buildUrl and hand the reply to a handler that gets this activity. initView must run
 * before setListener and initData, because both use the views and adapter it creates. State shared
 * across calls is pageNo, subscribeId and channelBean; a result of 13 from the edit screen clears
 * the cache and reloads from page 1.
 */
package com.norsavio.twibid.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.norsavio.twibid.R;
import com.norsavio.twibid.adapter.TackAdapter;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;
import com.norsavio.twibid.view.TbMakeSureDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投标订阅 接下来对数据进行筛选显示
 */
public class TackListActivity extends YebBaseActivity implements TackAdapter.TackActionListener{

	private TextView titleView;
	private View popupView;//订阅器列表右上角弹窗
	PopupWindow popupWindow;
	TextView typeView;//订阅器列表右上角弹窗 列表过滤
	private TextView editView;//订阅器列表右上角弹窗 编辑订阅器
	private TextView deleteView;//订阅器列表右上角弹窗 删除订阅器
	ImageView operateButton;//订阅器列表右上角按钮
	private LinearLayout popupLayout;
	
	PullToRefreshListView listView;
	TackAdapter adapter;
	List<TackBean> tackList;
	
	/**
	 * Page number sent by loadProjects and searchProjects; onActivityResult resets it to 1 after
	 * an edit.
	 */
	int pageNo=1;
	/**
	 * Only searchProjects sends this; loadProjects sends a page number without a page size.
	 */
	private int pageSize = 15;
	
	BaseBean baseBean;//请求的结果
	String subscribeId;//订阅器id
	private String subscribeName;//订阅器名称
	TakeChannelBean channelBean;//订阅器过滤条件
	
	TbMakeSureDialog confirmDialog;
	boolean firstLoad = true;//是否是第一次加载
	
	@Override
	public void initView() {
		Log.e("开始加载", "initview开始");
		//统计订阅器查看
		com.umeng.analytics.MobclickAgent.onEvent(mContext, "collectionSub");
		titleView = (TextView) findViewById(R.id.tack_title);
		operateButton = (ImageView) findViewById(R.id.tack_operate);
		listView = (PullToRefreshListView) findViewById(R.id.tack_lv);
		// BOTH lets the user pull from the top and from the bottom, and the same refresh listener
		// receives both gestures.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter starts with no data; initData calls setData only when the cache has rows.
		adapter = new TackAdapter(mContext, imageLoader, null, this);
		listView.setAdapter(adapter);
		
		popupView = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
		popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_popup);
		typeView = (TextView) popupView.findViewById(R.id.item_popupwindows_tack_type);
		editView = (TextView) popupView.findViewById(R.id.item_popupwindows_tack_edit);
		deleteView = (TextView) popupView.findViewById(R.id.item_popupwindows_tack_del);
		
		// The fourth argument makes the popup focusable; its width is then widened to fill the
		// parent.
		popupWindow = new PopupWindow(popupView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A background is needed, even one wrapping no bitmap, so that outside touches and the
		// back key dismiss the popup on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
		
		// The dialog is built once and reused; its confirm listener holds this activity to run the
		// deletion.
		confirmDialog = new TbMakeSureDialog(mContext, "确定要删除订阅器！", "确定", new TackConfirmClickListener(this));
		Log.e("开始加载", "initview结束");
	}
	
	@Override
	public void setListener() {
		listView.setOnRefreshListener(new TackListRefreshListener(this));
		listView.setOnItemClickListener(new TackItemClickListener(this));
		operateButton.setOnClickListener(new TackPopupShowListener(this));
		typeView.setOnClickListener(new TackFilterClickListener(this));
		editView.setOnClickListener(new TackReloadClickListener(this));
		deleteView.setOnClickListener(new TackDialogShowListener(this));
	}

	@Override
	public void initData() {
		Log.e("加载数据", "加载数据开始");
		Intent intent = getIntent();
		// If extras are missing, subscribeId stays null and that null is passed to the cache
		// lookup and to the request.
		if(intent!=null){
			subscribeId = intent.getStringExtra("subscribeId");
			subscribeName = intent.getStringExtra("subscribeName");
			channelBean = (TakeChannelBean) intent.getSerializableExtra("bean");//订阅器过滤条件
			titleView.setText(subscribeName);
		}
		//先从本地加载，再请求网络数据
		tackList = dbHelper.loadProjectDatas(subscribeId);
		if(tackList!=null&&tackList.size()>0){
			adapter.setData(tackList);
		}else{
			showLoading();
		}
		Log.e("加载数据", "加载数据结束");
		loadProjects();
	}
	
	public void startEdit(){
		com.umeng.analytics.MobclickAgent.onEvent(mContext, "editSub");
		Intent intent = new Intent(mContext,TakeChannelEditActivity.class);
		intent.putExtra("bean", channelBean);
		// Request code 1; onActivityResult checks only the result code, not this request code.
		startActivityForResult(intent, 1);
	}
	
	public void deleteSubscribe(){
		showPostLoading();
		ParamsBean params = RequestUtils.createParams(mContext);
		// Uses channelBean's id rather than subscribeId, so the "bean" extra must have been
		// present.
		params.getUser().put("subscribeId", channelBean.getId());
		String url = RequestUtils.buildUrl("/projectService/deleteSubscribe", params);
		post(mContext, url, null, new TackDeleteResponseHandler(this));
	}
	
	public void loadProjects() {
		ParamsBean params = RequestUtils.createParams(mContext);
		params.getUser().put("subscribeId", subscribeId);
		params.getInitParam().put("pageNo", String.valueOf(pageNo));
		
		String url = RequestUtils.buildUrl("/projectService/getProjectListBySubcribe", params);
		post(mContext,url, null, new TackListResponseHandler(this));
	}

	@Override
	public int getLayout() {
		return R.layout.activity_tack;
	}
	
	/**
	 * 收藏点击监听
	 * @param position
	 */
	@Override
	public void onCollectClick(int position){
		showPostLoading();
		ParamsBean params = RequestUtils.createParams(mContext);
		// The position is used directly as an index into the adapter's current data.
		TackBean tackBean = adapter.getData().get(position);
		tackBean.setProjectId(tackBean.getId());
		Map<String, TackBean> result = new HashMap<String, TackBean>();
		String url = "/projectService/addProjectTrack";
		// The local track table decides the toggle: a tracked project sends only projectId to the
		// delete endpoint, an untracked one also sends type, bidder, name and time to the add
		// endpoint.
		boolean isCancel = dbHelper.isCollectDataExist(tackBean.getId());
		if(isCancel){
			//跟踪过 取消跟踪
			url = "/projectService/deleteProjectTrack";
		}else{
			params.getUser().put("projectType", tackBean.getProjectType());
			params.getUser().put("bidder", tackBean.getBidder());
			params.getUser().put("projectName", tackBean.getProjectName());
			params.getUser().put("time", tackBean.getTime());
		}
		params.getUser().put("projectId", tackBean.getId());
		String sUrl  = RequestUtils.buildUrl(url, params);
		post(mContext,sUrl, null, new TackCollectResponseHandler(this, tackBean));
	}
	
	/***************************订阅器列表弹窗******************************/
	public class TackPopupWindow extends PopupWindow{
		/**
		 * Inflates the same popup layout with focus and outside touches enabled; update() applies
		 * these flags.
		 */
		public TackPopupWindow(Context context,View dropDownView){
			super(context);
			View popupView = LayoutInflater.from(context).inflate(R.layout.item_popupwindows, null);
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(popupView);
			update();
		}
	}
	
	
	/**
	 * 按订阅器过滤条件搜索项目
	 */
	public void searchProjects(){
		showLoading();
		ParamsBean params = RequestUtils.createParams(mContext);
		params.getUser().put("keyword", channelBean.getKeyword());
		// Area and bidder are sent only when non-empty, while keyword is always sent.
		if(!StringUtil.isEmptyOrNull(channelBean.getArea()))params.getUser().put("area", channelBean.getArea());
		// projectType and searchTime are fixed values, sent whatever the subscription's filters
		// are.
		String projectType = "0";
		params.getUser().put("projectType", projectType);
		if(!StringUtil.isEmptyOrNull(channelBean.getBidder()))params.getUser().put("bidder", channelBean.getBidder());
		String searchTime = "2";
		params.getUser().put("searchTime", searchTime);
		//分页参数
		/** 当前的页码 */
		params.getInitParam().put("pageNo",String.valueOf(pageNo));
		/** 分页的数量 */
		params.getInitParam().put("pageSize",String.valueOf(pageSize));

		// The request body is empty; every value travels in the URL built from params.
		RequestParams requestParams = new RequestParams();
		String url = RequestUtils.buildUrl("/projectService/searchProjectPlus", params);
		post(mContext,url, requestParams, new TackDialogListResponseHandler(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 13 is the result set by TakeChannelEditActivity.saveChannel, and 14 is passed on to this
		// screen's caller. Cached rows for the subscription are deleted before reloading page 1 so
		// old matches are not shown again.
		if(resultCode==13){//编辑订阅器成功
			setResult(14);
			pageNo=1;
			if(data!=null)getIntent().putExtras(data);
			if(dbHelper!=null&&!StringUtil.isEmptyOrNull(subscribeId))dbHelper.database.execSQL("delete from project_datas where subtake=?", new Object[]{subscribeId});
			if(adapter!=null){
				// The cache rows were just deleted, so initData finds none, shows the loading
				// indicator and requests page 1.
				adapter.clearData();
				initData();
			}
		}
	}
	
}
