/*
 * Shows the details of one bidding project: a cached copy is loaded from the local database and
 * shown at once, then fresh data is requested from the server and shown again by showDetail.
 * initView binds the widgets and sets up the embedded WebView, initData reads the launch extras
 * and hides rows by project type, and setListener wires the clickable parts to separate listener
 * classes that receive this activity. The widget fields, projectDetailBean and the collected state
 * are shared with those listener and response handler classes, so they are left package-visible.
 */
package com.norsavio.twibid.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norsavio.twibid.ObjectStreamUtils;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.ProjectDetailBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;
import com.norsavio.twibid.view.ShareDialog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDetailActivity extends YebBaseActivity {
	TextView titleView;
	TextView dateView;
	TextView bidderView;
	TextView agencyView;
	TextView bidCodeView;
	TextView areaView;
	TextView linkmanView;
	TextView phoneView;
	TextView faxView;
	TextView emailView;
	TextView buyFeeView;
	TextView openDateView;
	TextView relateCountView;
	TextView scopeView;
	WebView detailWebView;
	LinearLayout relateListLayout;
	LinearLayout noticeDetailLayout;
	LinearLayout purviewLayout;
	LinearLayout relateContent;

	/**
	 * Both come from the launch extras, are sent with every detail request, and are null if the
	 * activity was started without an intent.
	 */
	String projectId;
	String projectType;

	ImageView relateArrow;// 相关公告展示控件
	ImageView detailArrow;// 公告详情展开收起控件
	ImageView iconView;
	ImageView storeButton;
	ImageView editButton;

	ImageView upArrow;// 回到顶部
	/**
	 * Only when true are the rows of the related-notices list made clickable.
	 */
	boolean fromList = false;// 是否来自列表

	ProjectDetailBean projectDetailBean;
	ShareDialog shareDialog;

	private LinearLayout extraLayout;
	private LinearLayout bidderLayout;
	private LinearLayout agencyLayout;
	private LinearLayout bidCodeLayout;
	private LinearLayout addressLayout;
	private LinearLayout contactLayout;
	private LinearLayout phoneLayout;
	private LinearLayout faxLayout;
	private LinearLayout emailLayout;
	private LinearLayout buyFeeLayout;
	private LinearLayout openDateLayout;
	private String subscribeId;

	private TextView detailTitleView;
	private TakeChannelBean channelBean;
	private RelativeLayout relateLayout;
	ScrollView scrollView;

	/**
	 * Holds "isHC" as "1" or "0", kept in step with the collected flag by each showDetail call.
	 */
	final Map<String, String> isCollectedParams = new HashMap<String, String>();
	boolean collected = false;
	private String pendingText;

	@Override
	public void initView() {
		relateLayout = (RelativeLayout) findViewById(R.id.pdetail_relate_rl);
		editButton = (ImageView) findViewById(R.id.title_edit);
		scrollView = (ScrollView) findViewById(R.id.pdetail_scroll);
		iconView = (ImageView) findViewById(R.id.pdetail_icon);
		storeButton = (ImageView) findViewById(R.id.pdetail_store);
		titleView = (TextView) findViewById(R.id.pdetail_title);
		dateView = (TextView) findViewById(R.id.pdetail_date);
		bidderView = (TextView) findViewById(R.id.pdetail_zhaobiaoren);
		agencyView = (TextView) findViewById(R.id.pdetail_dailijigou);
		areaView = (TextView) findViewById(R.id.pdetail_area);
		linkmanView = (TextView) findViewById(R.id.pdetail_linkman);
		phoneView = (TextView) findViewById(R.id.pdetail_phone);
		relateContent = (LinearLayout) findViewById(R.id.pdetail_relate_content);
		faxView = (TextView) findViewById(R.id.pdetail_portraiture);
		emailView = (TextView) findViewById(R.id.pdetail_email);
		buyFeeView = (TextView) findViewById(R.id.pdetail_biaoshugoumai);
		openDateView = (TextView) findViewById(R.id.pdetail_kaibiaotime);
		detailWebView = (WebView) findViewById(R.id.pdetail_detail);
		bidCodeView = (TextView) findViewById(R.id.pdetail_zhaobiaocode);
		relateListLayout = (LinearLayout) findViewById(R.id.pdetail_relate_ll);
		noticeDetailLayout = (LinearLayout) findViewById(R.id.pdetail_gonggaodetail);
		purviewLayout = (LinearLayout) findViewById(R.id.pdetail_zhaobiaopurview);
		relateCountView = (TextView) findViewById(R.id.pdetail_relate_count);
		scopeView = (TextView) findViewById(R.id.pdetail_fanwei);
		relateArrow = (ImageView) findViewById(R.id.pdetail_glgg_jt);
		detailTitleView = (TextView) findViewById(R.id.pdetail_ggdetail);
		detailArrow = (ImageView) findViewById(R.id.pdetail_ggdetail_jt);
		extraLayout = (LinearLayout) findViewById(R.id.pdetail_hehehe);
		bidderLayout = (LinearLayout) findViewById(R.id.zbr_ll);
		agencyLayout = (LinearLayout) findViewById(R.id.dljg_ll);
		bidCodeLayout = (LinearLayout) findViewById(R.id.zbbh_ll);
		addressLayout = (LinearLayout) findViewById(R.id.dz_ll);
		contactLayout = (LinearLayout) findViewById(R.id.lxr_ll);
		phoneLayout = (LinearLayout) findViewById(R.id.dh_ll);
		faxLayout = (LinearLayout) findViewById(R.id.cz_ll);
		emailLayout = (LinearLayout) findViewById(R.id.email_ll);
		buyFeeLayout = (LinearLayout) findViewById(R.id.bsgm_ll);
		openDateLayout = (LinearLayout) findViewById(R.id.kbsj_ll);

		upArrow = (ImageView) findViewById(R.id.pdetail_up);
		setupWebView(detailWebView);
	}

	@Override
	public void initData() {
		// Replaced a few lines below by the database result, which may be null when nothing is
		// cached.
		projectDetailBean = new ProjectDetailBean();
		Intent intent = getIntent();
		// Requires initView to have run, since the branches below change the visibility of the
		// bound layouts.
		if (intent != null) {
			channelBean = (TakeChannelBean) intent.getSerializableExtra("bean");// 获取频道信息
			fromList = intent.getBooleanExtra("fromList", false);// 是否来自列表，展示相关投标资讯
			projectId = intent.getStringExtra("projectId");
			projectType = intent.getStringExtra("projectType");
			if (intent.getStringExtra("subscribeId") != null) {
				subscribeId = intent.getStringExtra("subscribeId");
			}

			// 根据项目类型隐藏或展示某些内容
			if ("0".equals(projectType)) {
				// Type "0" keeps only the bidder, agency, buy-fee and open-date rows; any other
				// type, including null, hides all of them and opens the related-notices block
				// instead.
				bidCodeLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.GONE);
				contactLayout.setVisibility(View.GONE);
				phoneLayout.setVisibility(View.GONE);
				faxLayout.setVisibility(View.GONE);
				emailLayout.setVisibility(View.GONE);
			} else {
				bidderLayout.setVisibility(View.GONE);
				agencyLayout.setVisibility(View.GONE);
				bidCodeLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.GONE);
				contactLayout.setVisibility(View.GONE);
				phoneLayout.setVisibility(View.GONE);
				faxLayout.setVisibility(View.GONE);
				emailLayout.setVisibility(View.GONE);
				buyFeeLayout.setVisibility(View.GONE);
				openDateLayout.setVisibility(View.GONE);

				// 展示关联公告列表，默认展开
				relateContent.setVisibility(View.VISIBLE);
				relateArrow.setImageResource(R.drawable.to_to_down);
			}
			// Both types start with the notice detail expanded; showDetail hides the WebView again
			// if no detail text is found.
			detailWebView.setVisibility(View.VISIBLE);
			detailArrow.setImageResource(R.drawable.to_to_down);
		}

		// 获取详情，先判断本地数据库是否有缓存数据，有则先展示数据，再请求网络
		projectDetailBean = dbHelper.loadProjectDetail(projectId);
		// With a cached copy the page is filled without a loading indicator; the network request
		// below runs in either case and refreshes it.
		if (projectDetailBean != null) {
			showDetail(projectDetailBean);
		} else {
			showLoading();
		}
		loadDetail();
	}

	/**
	 * Builds the detail request from projectId and projectType plus any subscription and channel
	 * filters, and posts it; the result arrives in ProjectDetailResponseHandler.
	 */
	private void loadDetail() {
		ParamsBean params = RequestUtils.createParams(mContext);
		params.getUser().put("projectId", projectId);
		params.getUser().put("projectType", projectType);
		// A subscribeId means the page was opened from a subscription, so besides sending it the
		// value "0" is saved under "updates" through ObjectStreamUtils.
		if (subscribeId != null) {
			params.getUser().put("subscribeId", subscribeId);
			ObjectStreamUtils.saveObject(mContext, "0", "updates");
		}
		// The channel keyword is always sent when a channel is present, while bidder, area and
		// bidCompany are added only when non-empty.
		if (channelBean != null) {
			params.getUser().put("keyword", channelBean.getKeyword());
			if (!StringUtil.isEmptyOrNull(channelBean.getBidder())) {
				params.getUser().put("bidder", channelBean.getBidder());
			}
			if (!StringUtil.isEmptyOrNull(channelBean.getArea())) {
				params.getUser().put("area", channelBean.getArea());
			}
			if (!StringUtil.isEmptyOrNull(channelBean.getBidCompany())) {
				params.getUser().put("bidCompany", channelBean.getBidCompany());
			}

		}
		post(mContext,
				RequestUtils.buildUrl("/projectService/getDetailMessage", params),
				null,
				new ProjectDetailResponseHandler(ProjectDetailActivity.this));
	}

	@SuppressLint("NewApi")
	protected void showDetail(ProjectDetailBean bean) {
		// Called for the cached bean and again for the server bean, so every branch sets
		// visibility both ways or rebuilds views instead of appending.
		if (bean != null) {

			storeButton.setVisibility(View.VISIBLE);
			// A project type of "-1" or an empty type hides both the collect button and the share
			// button.
			if ("-1".equals(bean.getProjectType())
					|| StringUtil.isEmptyOrNull(bean.getProjectType())) {
				storeButton.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
			}

			// Falls back to the id field when projectId is empty, and looks that key up in the
			// local collection table to set the collected flag and isHC.
			String id = StringUtil.isEmptyOrNull(bean.getProjectId()) ? bean
					.getId() : bean.getProjectId();
			boolean tracked = dbHelper.isCollectDataExist(id);
			if (tracked) {
				isCollectedParams.put("isHC", "1");
				collected = true;
				storeButton.setImageResource(R.drawable.icon_collect_checked);
			} else {
				collected = false;
				isCollectedParams.put("isHC", "0");
			}

			RequestUtils.loadImage(this, iconView, bean.getLogo());
			titleView.setText(Html.fromHtml(bean.getProjectName()));
			// The time is parsed to a long before formatting, so getTime must hold a numeric
			// value.
			String date = RequestUtils.formatTime(Long.valueOf(bean.getTime()));
			dateView.setText(date);

			bidderView.setText(bean.getMainSiteName());
			agencyView.setText(bean.getOrgCompany());
			bidCodeView.setText(bean.getProjectNo());

			areaView.setText(bean.getBidProxyAddress());
			linkmanView.setText(bean.getLinkMan());
			phoneView.setText(bean.getTelephone());
			faxView.setText(bean.getFax());
			emailView.setText(bean.getEmail());
			// Shown as one range, e.g. start "2020-01-01" and end "2020-01-10" become
			// "2020-01-01至2020-01-10".
			buyFeeView.setText(bean.getFileBuyStartDate() + "至"
					+ bean.getFileBuyEndDate());

			openDateView.setText(bean.getProjectOpenDate());
			// The detail HTML and the scope text are both taken from the same projectIntro field
			// through separate extractors.
			String detailHtml = RequestUtils.extractDetail(bean.getProjectIntro());
			
			if (!StringUtil.isEmptyOrNull(detailHtml)
					) {
				// The fragment is wrapped in a full page first so its viewport and image width
				// rules apply; a null base URL and history URL are passed.
				detailWebView.loadDataWithBaseURL(null, wrapHtml(detailHtml), "text/html", "UTF-8",
						null);
			} else {
				detailWebView.setVisibility(View.GONE);
			}
			
			String scope = RequestUtils.extractScope(bean.getProjectIntro());
			
			if(!StringUtil.isEmptyOrNull(scope)){
				scopeView.setText(Html.fromHtml(scope));
			}else{
				scopeView.setVisibility(View.GONE);
			}

			// Rows are rebuilt only when the child count differs from the list size; for example,
			// a cached list of 3 followed by a server list of 3 keeps the first 3 rows unchanged.
			List<ProjectDetailBean> relationProjectList = bean
					.getRelationProject();
			if (relationProjectList != null && relationProjectList.size() > 0) {
				relateCountView.setVisibility(View.VISIBLE);
				relateCountView.setText(relationProjectList.size() + "");

				if (relateContent.getChildCount() != relationProjectList.size()) {
					relateContent.removeAllViews();

					for (ProjectDetailBean relationBean : relationProjectList) {
						TextView textView = new TextView(mContext);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						// Margins are in pixels, while setTextSize takes scaled pixels.
						layoutParams.setMargins(10, 10, 0, 0);
						textView.setLayoutParams(layoutParams);
						textView.setTextSize(10);
						textView.setText(relationBean.getProjectName());
						textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						// The related row opens its project through ProjectOpenClickListener only
						// when the page came from a list; otherwise it is plain underlined text.
						if (fromList) {
							textView.setClickable(true);
							textView.setOnClickListener(new ProjectOpenClickListener(this,relationBean));
						} else {
							textView.setClickable(false);
						}
						relateContent.addView(textView);
					}
				}
			} else {
				relateCountView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * URL-encodes a value as UTF-8; any exception, including one from a null value, yields an
	 * empty string.
	 */
	public String encode(String value) {
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Both the detail title and its arrow toggle the same block, and the related-notices header
	 * has its own expand listener.
	 */
	@Override
	public void setListener() {
		upArrow.setOnClickListener(new ScrollTopClickListener(this));
		detailTitleView.setOnClickListener(new ToggleBlockClickListener(this));
		detailArrow.setOnClickListener(new ToggleBlockClickListener(this));
		purviewLayout.setOnClickListener(new ToggleVisibilityClickListener(this));
		storeButton.setOnClickListener(new TrackClickListener(this));
		editButton.setOnClickListener(new ShareClickListener(this));
		relateLayout.setOnClickListener(new ToggleExpandClickListener(this));
	}

	@Override
	public int getLayout() {
		return R.layout.activity_projectdetail;
	}

	/**
	 * Turns off zoom controls, scroll bars, caching and form saving, enables JavaScript and DOM
	 * storage, and fits the content into a single column with a default font size of 11.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void setupWebView(WebView view) {
		view.getSettings().setBuiltInZoomControls(false);
		view.getSettings().setSupportZoom(false);
		view.getSettings().setDisplayZoomControls(false);

		view.setVerticalScrollBarEnabled(false);
		view.setHorizontalScrollBarEnabled(false);
		view.getSettings().setDomStorageEnabled(true);
		view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		view.requestFocus();

		view.getSettings().setUseWideViewPort(true);
		view.getSettings().setSaveFormData(false);

		view.getSettings().setJavaScriptEnabled(true);

		view.getSettings().setDefaultFontSize(11);
		view.getSettings().setDefaultTextEncodingName("UTF-8");
		// The chrome and page clients are separate classes that receive this activity.
		view.setWebChromeClient(new ProjectWebChromeClient(this));
		view.setWebViewClient(new ProjectWebViewClient(this));

		view.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		view.setVerticalScrollBarEnabled(false);
		view.setVerticalScrollbarOverlay(false);
		view.setHorizontalScrollBarEnabled(false);
		view.setHorizontalScrollbarOverlay(false);
		view.getSettings().setUseWideViewPort(true);
	}
	
	/**
	 * Wraps an HTML fragment in a page with a device-width viewport that blocks user scaling, and
	 * a style that limits images to the screen width while keeping their aspect ratio.
	 */
	private String wrapHtml(String content){
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head>").append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
		.append("<style>img{max-width: 100%; width:auto; height:auto;}</style>")
		.append("</head><body>").append(content).append("</body></html>");
		return sb.toString();
		
	}
}
