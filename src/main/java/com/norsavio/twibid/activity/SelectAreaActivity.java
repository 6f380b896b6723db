/*
 * Lets the user pick several areas from a list, or several owner units from a grid, and keeps the
 * choice as a comma-separated string. The "dw" extra selects the mode, and the "content" extra
 * seeds the current selection; the confirm button's listener receives this activity and reads the
 * result from it.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.adapter.AreaAdapter;
import com.norsavio.twibid.adapter.SearchGridAdapter;
import com.norsavio.twibid.model.SystemZlBean;
import com.norsavio.twibid.util.StringUtil;

public class SelectAreaActivity extends YebBaseActivity implements
		AreaAdapter.AreaSelectListener {

	private ListView listView;
	private GridView gridView;
	private AreaAdapter areaAdapter;
	private SearchGridAdapter bidderAdapter;
	/**
	 * Once non-empty it always starts with a comma, e.g. ",A,B", so every name can be matched as
	 * ",name,".
	 */
	String selectedAreas = "";// 已选择的内容
	private TextView titleView;
	private TextView sureButton;
	private String savedText = "";
	boolean isArea = false;// 是否是选择地区

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.select_area_lv);
		gridView = (GridView) findViewById(R.id.select_area_gv);
		titleView = (TextView) findViewById(R.id.select_area_title);
		sureButton = (TextView) findViewById(R.id.select_area_sure);
	}

	@Override
	public void setListener() {
		sureButton.setOnClickListener(new SelectAreaConfirmClickListener(this));
	}

	@Override
	public void initData() {
		SystemZlBean linkUrls = spUtil.getSystemConfig();
		Intent intent = getIntent();

		if (intent.getStringExtra("content") != null)
			selectedAreas = intent.getStringExtra("content");

		// A prefill of "A,B" becomes ",A,B" here, while an empty or null prefill stays empty.
		if (!StringUtil.isEmptyOrNull(selectedAreas)
				&& !selectedAreas.startsWith(",")) {
			selectedAreas = "," + selectedAreas;
		}

		// A missing or empty "dw" extra means area mode, with the list and isArea true; otherwise
		// the bidder grid is shown and its own listener handles selection.
		if (StringUtil.isEmptyOrNull(intent.getStringExtra("dw"))) {
			areaAdapter = new AreaAdapter(mContext, imageLoader,
					linkUrls.getAreas(), this, selectedAreas);
			areaAdapter.setFilter(selectedAreas);
			listView.setAdapter(areaAdapter);
			titleView.setText("选择地区");
			isArea = true;
		} else {
			isArea = false;
			titleView.setText("选择业主单位");
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			bidderAdapter = new SearchGridAdapter(mContext, imageLoader,
					linkUrls.getBidder(), new BidderSelectListener(this, linkUrls),
					selectedAreas, true);
			gridView.setAdapter(bidderAdapter);
		}
	}

	@Override
	public int getLayout() {
		return R.layout.activity_selectarea;
	}

	@Override
	public void onAreaToggled(String name, boolean isSelect) {
		if (isSelect) {
			selectedAreas = selectedAreas + "," + name;
		} else {
			// Appending a comma lets the last name match too; for example, removing "B" from
			// ",A,B,C" gives ",A,C," and then ",A,C" once the trailing comma is dropped. Every
			// copy of the name is removed.
			selectedAreas = (selectedAreas + ",").replace("," + name + ",", ",").replaceAll(",$", "");
		}
		// The adapter receives the new selection so its rows reflect it.
		areaAdapter.setFilter(selectedAreas);
	}
}
