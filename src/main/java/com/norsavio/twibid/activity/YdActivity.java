/*
 * Guide screen that shows one of five images in a single ImageView. guideIndex starts at 0 and
 * indexes guideImages, whose valid range is 0 to 4; taps go to GuideNextClickListener, which holds
 * this activity.
 */
package com.norsavio.twibid.activity;

import android.widget.ImageView;

import com.norsavio.twibid.R;

/**
 * 引导界面
 * 
 */
public class YdActivity extends YebBaseActivity {
	ImageView guideView;
	int guideIndex = 0;

	int[] guideImages = new int[] { R.drawable.yd_a, R.drawable.yd_b, R.drawable.yd_c, R.drawable.yd_d, R.drawable.yd_e};

	@Override
	public void initView() {
		guideView = (ImageView) findViewById(R.id.yd_iv);
	}

	@Override
	public void setListener() {
		guideView.setOnClickListener(new GuideNextClickListener(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public int getLayout() {
		return R.layout.activity_yd;
	}

}
