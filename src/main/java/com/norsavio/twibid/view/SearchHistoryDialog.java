/*
 * Provides a full-screen search dialog that queries projects by keyword and four filters: owner,
 * time, notice type and area. The popup grid lists owners and areas from the cached system config,
 * plus fixed time and type labels. A grid pick stores the choice and the label text, then resets
 * to page 1 and searches. postSearch builds the request from the current label texts, so those
 * labels are the filter state that matters. The network calls cast context to YebBaseActivity, so
 * the dialog must be created from one. Dismissing or cancelling resets every filter, the keyword
 * and the result list.
 */
package com.norsavio.twibid.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.norsavio.twibid.R;
import com.norsavio.twibid.activity.TakeChannelEditActivity;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.adapter.SearchGridAdapter;
import com.norsavio.twibid.adapter.TackAdapter;
import com.norsavio.twibid.adapter.TagGridAdapter;
import com.norsavio.twibid.model.AreaBean;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.SystemZlBean;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.CardDatabase;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDialog extends Dialog implements SearchGridAdapter.OnGridItemClickListener
{
	/**
	 * Holds the value for the owner filter that postSearch sends as bidder. It is set from the
	 * grid, and the owner label only decides whether to send it.
	 */
	private ArrayList<String> ids = new ArrayList<String>();

	/**
	 * 用于搜索的地区
	 */
	String searchArea = "";

	/**
	 * 用于搜索的招标信息的时间
	 */
	private String searchTime = "";

	/**
	 * 用于搜索的公告类型id
	 */
	private String searchType = "";

	/**
	 * 用于搜索的单位
	 */
	String searchDw = "";

	/**
	 * 热搜的grid对应的时间集合
	 */
	List<String> times = new ArrayList<String>();

	/**
	 * 热搜的grid对应的公告类型集合
	 */
	List<String> types = new ArrayList<String>();

	/**
	 * 热搜的grid对应的地区集合
	 */
	List<String> areas = new ArrayList<String>();

	/**
	 * 热搜的grid对应的单位集合
	 */
	List<String> bidders = new ArrayList<String>();

	CardDatabase dbHelper;

	/**
	 * 下拉框弹出的热搜grid布局
	 */
	private View popLayout;

	/**
	 * 热搜grid布局对应adapter
	 */
	TagGridAdapter gvAdapter;

	/**
	 * 获取缓存中的单位、地区列表的存储工具类
	 */
	private HomeStatsProvider spUtil;

	/**
	 * 获取缓存中的单位、地区列表的封装Bean
	 */
	private SystemZlBean bean;

	/**
	 * 过滤下拉框弹出控件
	 */
	PopupWindow popWindow;

	/**
	 * 输入框
	 */
	EditText searchContentEt;

	/**
	 * 更多条件的容器布局
	 */
	LinearLayout ll;

	/**
	 * 业主布局
	 */
	private LinearLayout danwei;

	/**
	 * 时间布局
	 */
	private LinearLayout time;

	/**
	 * 类型布局
	 */
	private LinearLayout type;

	/**
	 * 地区布局
	 */
	private LinearLayout area;
	/**
	 * 业主的过滤弹出控件的文本
	 */
	TextView danweiTv;

	/**
	 * 时间选择过滤弹出控件的文本
	 */
	TextView timeTv;

	/**
	 * 地区的过滤弹出控件的文本
	 */
	TextView areaTv;

	/**
	 * 类型选择过滤弹出控件的文本
	 */
	TextView typeTv;

	/**
	 * 搜索结果条数
	 */
	TextView countTv;

	/**
	 * 返回上一视图的btn
	 */
	private ImageView back;

	/**
	 * 执行搜索的图标Btn
	 */
	private ImageView goSearch;

	/**
	 * 创建通道btn
	 */
	private Button createBt;

	/**
	 * 搜索结果的可刷新listView
	 */
	PullToRefreshListView refreshListView;

	/**
	 * listView
	 */
	private ListView listView;

	/**
	 * 过滤弹出控件的热搜布局
	 */
	private GridView gridView;

	/**
	 * The page number requested by postSearch. A grid selection sets it back to 1.
	 */
	int page = 1;

	List<TackBean> lvDatas = new ArrayList<TackBean>();

	/**
	 * 结果列表的适配器
	 */
	TackAdapter lvAdapter;

	/**
	 * The page size, sent as the pageSize string.
	 */
	private String size = "15";

	/**
	 * When true, an empty keyword blocks the search with a toast. setContent clears it for its
	 * marker value, and clearStatus sets it back.
	 */
	private boolean isHome = true;

	Context context;

	/**
	 * Selects which list a grid click indexes in onGvItemClick: 0 for owners, 1 for times, 2 for
	 * types and 3 for areas.
	 */
	int tag;

	public SearchHistoryDialog(Context context)
	{
		super(context, android.R.style.Theme_Light_NoTitleBar);
		this.context = context;
		spUtil = new HomeStatsProvider(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Reads the config each time the dialog is created. The lists start with an "all" entry,
		// so grid position 0 means no filter.
		bean = new HomeStatsProvider(context).getSystemConfig();
		bidders.add("全部业主");
		bidders.addAll(bean.getBidder());

		areas.add("全部地区");
		// Flattens every area group's entries into one list after "all areas", in config order.
		for (AreaBean areaBean : bean.getAreas())
		{
			List<String> areaItems = areaBean.getArea_data();
			for (String item : areaItems)
			{
				areas.add(item);
			}
		}

		dbHelper = new CardDatabase(context);

		this.setContentView(R.layout.activity_searchlist);

		times.add("一周以内");
		times.add("一个月以内");
		times.add("三个月以内");
		times.add("一年以内");

		types.add("全部类型");
		types.add("招标公告");
		types.add("澄清/变更");
		types.add("中标公示");
		types.add("其他");

		searchContentEt = findViewById(R.id.news_searchcontent_edit);
		refreshListView = findViewById(R.id.search_lv);
		goSearch = findViewById(R.id.news_search);
		danweiTv = findViewById(R.id.search_dwtv);
		timeTv = findViewById(R.id.search_timetv);
		typeTv = findViewById(R.id.search_typetv);
		areaTv = findViewById(R.id.search_areatv);
		countTv = findViewById(R.id.search_count);

		createBt = findViewById(R.id.search_create);

		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		back = findViewById(R.id.title_back);

		listView = refreshListView.getRefreshableView();

		lvAdapter = new TackAdapter(context, com.nostra13.universalimageloader.core.ImageLoader.getInstance(), null,
				new SearchHistoryCollectToggleListener(this));

		listView.setAdapter(lvAdapter);

		listView.setOnItemClickListener(new SearchResultItemClickListener(this));

		this.popLayout = LayoutInflater.from(context)
				.inflate(R.layout.pop_inflate, null);
		gridView = popLayout.findViewById(R.id.pop_inflate_gv);
		// The grid starts with the owner list. The current four filter labels are passed in,
		// joined by commas in the order area, time, type, owner.
		gvAdapter = new TagGridAdapter(context, null, bidders, this,
				(areaTv.getText().toString() + "," + timeTv.getText().toString() + "," + typeTv.getText().toString() + "," + danweiTv.getText().toString()),
				true);
		gridView.setAdapter(gvAdapter);

		this.popWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setTouchable(true);
		popWindow.setOutsideTouchable(true);

		ll = findViewById(R.id.search_inflit_ll);
		danwei = findViewById(R.id.search_countryelectric);
		time = findViewById(R.id.search_week);
		type = findViewById(R.id.search_zhaobiaonotice);
		area = findViewById(R.id.search_area);

		danwei.setOnClickListener(new BidderPopupClickListener(this));
		goSearch.setOnClickListener(new SearchButtonClickListener(this));
		time.setOnClickListener(new TimePopupClickListener(this));
		type.setOnClickListener(new TypePopupClickListener(this));
		area.setOnClickListener(new AreaPopupClickListener(this));

		refreshListView.setOnRefreshListener(new SearchRefreshListener(this));
		back.setOnClickListener(new PopupCloseClickListener(this));

		createBt.setOnClickListener(new SearchHistoryCreateClickListener(this));
		searchContentEt.setOnEditorActionListener(new SearchHistoryEditorActionListener(this));
		searchContentEt.addTextChangedListener(new SearchHistoryTextWatcher(this));

	}

	/**
	 * Sends a request to remove the tracked project. The list position is passed to the response
	 * handler.
	 */
	public void postDeleteCollect(final String id, final int position)
	{
		((YebBaseActivity) context).showPostLoading();
		ParamsBean user = RequestUtils.createParams(context);
		user.getUser().put("projectId", id);
		((YebBaseActivity) context).post(context,
				RequestUtils.buildUrl("/projectService/deleteProjectTrack", user),
				new RequestParams(), new DeleteCollectResponseHandler(this, position));

	}

	/**
	 * Tracks a project with projectType fixed at "0". The owner label is sent as bidder only when
	 * it is not the "all owners" default.
	 */
	public void postCollect(final String id, final int position, String name, String time)
	{
		((YebBaseActivity) context).showPostLoading();
		ParamsBean user = RequestUtils.createParams(context);
		user.getUser().put("projectId", id);
		user.getUser().put("projectType", "0");
		user.getUser().put("projectName", name);
		user.getUser().put("time", time);
		if (!danweiTv.getText().toString().equals("全部业主"))
		{
			user.getUser().put("bidder", danweiTv.getText().toString());
		}
		((YebBaseActivity) context).post(context,
				RequestUtils.buildUrl("/projectService/addProjectTrack", user),
				new RequestParams(), new AddCollectResponseHandler(this, position));

	}

	public void postSearch()
	{

		// The keyword is recorded in history before the empty check, so only non-empty keywords
		// are added.
		if (!StringUtil.isEmptyOrNull(searchContentEt.getText().toString()))
		{
			addSearchHistory();
		}
		com.umeng.analytics.MobclickAgent.onEvent(context, "search");
		// An empty keyword is rejected only while isHome is true. After setContent has received
		// the marker, an empty keyword still runs a search.
		if (StringUtil.isEmptyOrNull(searchContentEt.getText().toString()) && isHome)
		{
			((YebBaseActivity) context).showToast("请输入关键词");
		}
		else
		{

			((YebBaseActivity) context).showLoading();

			ParamsBean user = RequestUtils.createParams(context);

			user.getUser().put("keyword", searchContentEt.getText().toString());

			if (!areaTv.getText().toString().equals("全部地区"))
			{
				user.getUser().put("area", areaTv.getText().toString());
			}

			String cate = typeTv.getText().toString();

			// Maps the type label to a code: "other" is 9, winning-bid notice is 2,
			// clarification/change is 1 and tender notice is 0. Any other label sends an empty
			// projectType.
			if (!cate.equals("全部类型"))
			{
				String projectType = "";

				if (cate.equals("其他"))
				{
					projectType = "9";
				}
				else if (cate.equals("中标公示"))
				{
					projectType = "2";
				}
				else if (cate.equals("澄清/变更"))
				{
					projectType = "1";
				}
				else if (cate.equals("招标公告"))
				{
					projectType = "0";
				}

				user.getUser().put("projectType", projectType);
			}

			if (!danweiTv.getText().toString().equals("全部业主"))
			{
				user.getUser().put("bidder", searchDw);
			}

			// Maps the time label to a code from 1 to 4, from one week to one year. A label
			// outside these four sends no searchTime.
			if (timeTv.getText().toString().equals("一周以内"))
			{
				user.getUser().put("searchTime", "1");
			}
			else if (timeTv.getText().toString().equals("一个月以内"))
			{
				user.getUser().put("searchTime", "2");
			}
			else if (timeTv.getText().toString().equals("三个月以内"))
			{
				user.getUser().put("searchTime", "3");
			}
			else if (timeTv.getText().toString().equals("一年以内"))
			{
				user.getUser().put("searchTime", "4");
			}

			user.getInitParam().put("pageNo", String.valueOf(page));
			user.getInitParam().put("pageSize", size);

			((YebBaseActivity) context).post(context,
					RequestUtils.buildUrl("/projectService/searchProjectPlus", user),
					new RequestParams(), new SearchResponseHandler(this));
		}

	}

	/**
	 * A keyword with spaces opens the channel editor through toCreate. A single word subscribes
	 * directly, sending empty strings for an owner or area left at its "all" default. For example,
	 * "a b" splits into 2 parts and goes to the editor.
	 */
	public void postCreate()
	{
		if (StringUtil.isEmptyOrNull(searchContentEt.getText().toString()))
		{
			((YebBaseActivity) context).showToast("关键词不能为空！");
		}
		else
		{
			if (searchContentEt.getText().toString().trim().split(" ").length != 1)
			{
				toCreate();
			}
			else
			{
				((YebBaseActivity) context).showPostLoading();

				ParamsBean user = RequestUtils.createParams(context);

				user.getUser().put("operType", "0");

				searchContentEt.getText().toString().lastIndexOf(" ");

				user.getUser().put("keyword", searchContentEt.getText().toString());
				user.getUser().put("bidder", danweiTv.getText().toString()
						.equals("全部业主") ? ""
						: danweiTv.getText().toString());

				user.getUser().put("area", areaTv.getText().toString()
						.equals("全部地区") ? "" : areaTv.getText().toString());

				user.getUser().put("bidCompany", "");

				((YebBaseActivity) context).post(context,
						RequestUtils.buildUrl("/projectService/createOrupdateSubscrbe", user),
						new RequestParams(), new SubscribeCreateResponseHandler(this));
			}
		}
	}

	/**
	 * Unlike postCreate, this passes the owner and area label texts as they are, including the
	 * "all" defaults, to the editor activity.
	 */
	public void toCreate()

	{
		Intent intent = new Intent(context, TakeChannelEditActivity.class);
		TakeChannelBean bean = new TakeChannelBean();
		bean.setArea(areaTv.getText().toString());
		bean.setBidder(danweiTv.getText().toString());
		bean.setKeyword(searchContentEt.getText().toString());
		bean.setBidCompany("");
		intent.putExtra("bean", bean);
		context.startActivity(intent);
	}

	/**
	 * 点击过滤弹出控件的热搜条目触发的回调事件
	 *
	 */
	@Override
	public void onGvItemClick(int position, boolean isCheck)
	{

		// The time code is the position plus one, so position 2, "within three months", gives "3".
		// The type code is the position itself. A tag outside 0 to 3 changes no filter but still
		// searches again.
		switch (tag)
		{
		case 0:
			searchDw = bidders.get(position);
			danweiTv.setText(searchDw);
			break;
		case 1:
			searchTime = String.valueOf(position + 1);
			timeTv.setText(times.get(position));
			break;
		case 2:
			searchType = String.valueOf(position);
			typeTv.setText(types.get(position));
			break;
		case 3:
			searchArea = areas.get(position);
			areaTv.setText(searchArea);
			break;


		}
		popWindow.dismiss();
		page = 1;
		postSearch();
	}

	/**
	 * 搜索历史
	 */
	private void addSearchHistory()
	{

		// Keeps at most five entries, newest first. When five are stored, the last is removed
		// before the duplicate check, but the shorter list is saved only if the keyword is new, so
		// a repeated keyword leaves the stored history unchanged.
		List<String> history = spUtil.getSearchHistory();
		if (history == null)
		{
			history = new ArrayList<String>();
		}
		if (history.size() == 5)
		{
			history.remove(4);
		}
		boolean isSame = false;

		for (String historyName : history)
		{
			if (historyName.equals(searchContentEt.getText().toString()))
			{
				isSame = true;
				break;
			}
		}

		if (!isSame)
		{
			history.add(0, searchContentEt.getText().toString());
			spUtil.saveSearchHistory(history);
		}
	}

	/**
	 * Back closes the filter popup first, and only closes the dialog when no popup is showing.
	 */
	@Override
	public void onBackPressed()
	{
		if (popWindow.isShowing())
		{
			popWindow.dismiss();
		}
		else
		{
			dismiss();
		}
	}

	/**
	 * Uses views found in onCreate, so it must be called after the dialog is shown. The "&**&"
	 * value leaves the keyword as it is and clears isHome. Every call then searches.
	 */
	public void setContent(String content)
	{
		if (!content.equals("&**&"))
		{
			searchContentEt.setText(content);
		}
		else
		{
			isHome = false;
		}
		postSearch();

	}

	@Override
	public void dismiss()
	{
		clearStatus();
		super.dismiss();
	}

	/**
	 * Restores each filter label to its default so that postSearch sends no filter. The time label
	 * goes back to "within one week", which sends searchTime 1.
	 */
	private void clearStatus()
	{
		searchArea = "";
		searchDw = "";
		searchTime = "";
		searchType = "";
		searchContentEt.setText("");
		danweiTv.setText("全部业主");
		timeTv.setText("一周以内");
		typeTv.setText("全部类型");
		areaTv.setText("全部地区");
		countTv.setText("共0条数据");
		lvAdapter.setData(null);
		isHome = true;
	}

	@Override
	public void cancel()
	{
		clearStatus();
		super.cancel();
	}

}
