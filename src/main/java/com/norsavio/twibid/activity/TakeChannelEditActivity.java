/*
 * Form for creating a subscription or editing an existing one. initData chooses the mode from the
 * "bean" extra: a missing bean, or one with an empty id, means create. The choice controls which
 * pair of buttons is visible. saveChannel checks the keywords, sets result 13, clears cached rows
 * for the subscription and posts the form. The area and owner pickers return through
 * onActivityResult under request codes 1 and 2. loadBidMessages and checkBidMessage post follow-up
 * requests whose handlers receive the toSubscribeListPage flag.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;

/**
 * 新建/编辑订阅器
 *
 */
public class TakeChannelEditActivity extends YebBaseActivity{
	private TextView titleView;
	EditText keywordEdit;//关键字
	TextView bidderView;//筛选业主
	TextView bidCompanyView;//筛选机构
	TextView areaView;//区域
	private Button saveButton;
	private Button cancelButton;
	private Button createSaveButton;
	private Button createGoonButton;
	private ImageView backButton;
	private LinearLayout areaLayout;//点击区域选择事件
	private LinearLayout bidderLayout;//点击业主选择事件
	/**
	 * Stays false if getIntent() returns null, which shows the edit buttons.
	 */
	boolean isCreate = false;//是否是新建
	/**
	 * The two request codes must differ, because onActivityResult tells the pickers apart only by
	 * them.
	 */
	int requestAreaCode = 1;
	int requestBidderCode = 2;
	
	private String subscribeId;
	
	@Override
	public void initView() {
		keywordEdit = (EditText) findViewById(R.id.edit_keywords);
		createSaveButton = (Button) findViewById(R.id.edit_create_save);
		backButton = (ImageView) findViewById(R.id.title_back);
		createGoonButton = (Button) findViewById(R.id.edit_create_goon);
		areaView = (TextView) findViewById(R.id.takechannel_area);
		bidderView = (TextView) findViewById(R.id.takechannel_yezhu);
		bidCompanyView = (TextView) findViewById(R.id.takechannel_jigou);
		saveButton = (Button) findViewById(R.id.edit_save);
		cancelButton = (Button) findViewById(R.id.edit_cancel);
		areaLayout = (LinearLayout) findViewById(R.id.edit_area);
		bidderLayout = (LinearLayout) findViewById(R.id.edit_yezhu);
		titleView = (TextView) findViewById(R.id.edittack_title);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if(intent!=null){
			TakeChannelBean channelBean = (TakeChannelBean) intent.getSerializableExtra("bean");
			if(channelBean!=null){
				subscribeId = channelBean.getId();
				// A bean with an empty id counts as a new subscription, but its fields still
				// prefill the form below.
				if(StringUtil.isEmptyOrNull(subscribeId)){
					titleView.setText("创建订阅频道");
					isCreate = true;
				}
				keywordEdit.setText(channelBean.getKeyword());
				areaView.setText(channelBean.getArea());
				bidderView.setText(channelBean.getBidder());
				bidCompanyView.setText(channelBean.getBidCompany());
			}else{
				titleView.setText("创建订阅频道");
				isCreate = true;
			}
		}
		// Exactly one pair is visible: create-save and continue when creating, save and cancel
		// when editing.
		if(isCreate){
			createGoonButton.setVisibility(View.VISIBLE);
			createSaveButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
		}else{
			createGoonButton.setVisibility(View.GONE);
			createSaveButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setListener() {
		backButton.setOnClickListener(new FinishClickListener(this));
		cancelButton.setOnClickListener(new CloseClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		createSaveButton.setOnClickListener(new SaveAgainClickListener(this));
		createGoonButton.setOnClickListener(new CancelClickListener(this));
		
		areaLayout.setOnClickListener(new AreaPickClickListener(this));
		bidderLayout.setOnClickListener(new BidderPickClickListener(this));
		
		keywordEdit.addTextChangedListener(new LeadingSpaceWatcher(this));
		areaView.addTextChangedListener(new AreaFilterWatcher(this));
		bidderView.addTextChangedListener(new OwnerFilterWatcher(this));
	}
	
	
	/**
	 * 保存订阅器
	 */
	protected void saveChannel(final boolean toSubscribeListPage) {
		com.umeng.analytics.MobclickAgent.onEvent(mContext, "changeSub");
		// Trimming makes a whitespace-only entry count as empty.
		String keyword = keywordEdit.getText().toString().trim();
		if(StringUtil.isEmptyOrNull(keyword)){
			showToast("关键词不能为空");
			return;
		}
		
		// Splits on runs of spaces, so "a  b" gives 2 entries toward the limit of 5.
		String[] keyWords = keyword.split(" +");
		if(keyWords.length>5){
			showToast("最多五个关键词");
			return;
		}

		// The result code and the cache deletion come after validation, so a save rejected
		// above returns nothing and keeps the cache.
		setResult(13);
		// In create mode subscribeId is null, and in SQL "subtake = NULL" is never true, so no
		// rows are deleted.
		dbHelper.database.execSQL("delete from project_datas where subtake=?", new Object[]{subscribeId});

		showPostLoading();
		ParamsBean params = RequestUtils.createParams(mContext);
		// Only an edit sends the id.
		if(!isCreate)params.getUser().put("subscribeId", subscribeId);//编辑时候需要id 新增时候不需要id
		
		params.getUser().put("operType", isCreate?"0":"1");//操作类型 0 添加 1编辑
		// The keyword is trimmed again before sending, and the spacing between words is kept as
		// typed.
		params.getUser().put("keyword", keywordEdit.getText().toString().trim());//关键字 
		// The three optional filters are sent untrimmed, and only when their text is non-empty.
		if(!StringUtil.isEmptyOrNull(bidderView.getText().toString()))params.getUser().put("bidder", bidderView.getText().toString());//业主 
		if(!StringUtil.isEmptyOrNull(areaView.getText().toString()))params.getUser().put("area", areaView.getText().toString());//区域 
		if(!StringUtil.isEmptyOrNull(bidCompanyView.getText().toString()))params.getUser().put("bidCompany", bidCompanyView.getText().toString());//招标机构名称

		String url = RequestUtils.buildUrl("/projectService/createOrupdateSubscrbe", params);
		post(mContext, url, null, new SaveChannelResponseHandler(this, toSubscribeListPage));
	}
	
	
	/**
	 * 加载招标信息
	 */
	final void loadBidMessages(final boolean toSubscribeListPage){
		ParamsBean params = RequestUtils.createParams(mContext);
		// Asks for page 1 with 60 items and a fixed hasCache flag, whatever the form holds.
		params.getInitParam().put("hasCache", "1");
		//分页参数
		/** 当前的页码 */
		params.getInitParam().put("pageNo",String.valueOf(1));
		/** 分页的数量 */
		params.getInitParam().put("pageSize",String.valueOf(60));

		String url = RequestUtils.buildUrl("/projectService/getBidMessage", params);
		post(mContext, url, null, new SubscribeListResponseHandler(this, toSubscribeListPage));
	}
	
	/**查看数据
	 * @param isSure
	 * @param toSubscribeListPage
	 */
	
	public void checkBidMessage(String isSure,final boolean toSubscribeListPage){
		ParamsBean params = RequestUtils.createParams(mContext);
		// The caller's string is sent unchanged under the key "isSucess".
		params.getUser().put("isSucess", isSure);

		String url = RequestUtils.buildUrl("/projectService/checkBidMessage", params);
		post(mContext, url, null, new ToastFinishResponseHandler(this, toSubscribeListPage));
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==requestAreaCode){
			//区域过滤返回
			if(data!=null){
				String area = data.getStringExtra("area");
				if(!StringUtil.isEmptyOrNull(area)){
					// One leading comma is stripped, so ",A,B" is shown as "A,B"; an empty or
					// missing extra clears the view, and null data leaves it unchanged.
					if(area.startsWith(",")){
						areaView.setText(area.substring(1));
					}else{
						areaView.setText(area);
					}
				}else{
					areaView.setText("");
				}
			}
		}else if(requestCode==requestBidderCode){
			//业主过滤返回
			if(data!=null){
				String bidder = data.getStringExtra("dw");
				if(!StringUtil.isEmptyOrNull(bidder)){
					if(bidder.startsWith(",")){
						bidderView.setText(bidder.substring(1));
					}else{
						bidderView.setText(bidder);
					}
				}else{
					bidderView.setText("");
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_edittackchannel;
	}
}
