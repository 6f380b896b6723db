/*
 * Supplies the three welcome pages of a ViewPager, each inflated from the same layout with one of
 * three drawables stretched to fill. Only the last page shows the text block, and only there does
 * the image become a button that opens the login screen through LoginClickListener. Pages are
 * added to the container on instantiate and removed on destroy, with the page view itself serving
 * as the key object.
 */
package com.norsavio.twibid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.util.RequestUtils;

public class ImagesPagerAdapter extends PagerAdapter {
	
	/**
	 * Indexed by position, so its length must match the count of 3.
	 */
	private int[] imageIds={R.drawable.welcome_a,R.drawable.welcome_b,R.drawable.welcome_c_bg};

	Context context;
	public ImagesPagerAdapter(Context context) {
		this.context=context;
	}
	@Override
	public int getCount() {
		// Fixed to match imageIds; a larger count would index past the array in instantiateItem.
		return 3;
	}

	@SuppressLint("InflateParams") 
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_welcome_vp, null);
		ImageView iv=(ImageView) convertView.findViewById(R.id.item_welcome_iv);
		LinearLayout ll=(LinearLayout) convertView.findViewById(R.id.welcome_c_ll);
		TextView tv=(TextView) convertView.findViewById(R.id.welcome_c_tv);
		// The HTML text with its highlighted span is set on every page, though only page 2 makes
		// its container visible.
		tv.setText(Html.fromHtml("通过推标电力版应用程序，<br>您可以对"+RequestUtils.highlight("#09a4e6", "[全行业的招投标动态]")+"随时掌控！<br>让我们现在就开始吧！"));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(imageIds[position]);
		if(position == 2){
			iv.setOnClickListener(new LoginClickListener(this));
			ll.setVisibility(View.VISIBLE);
		}else{
			ll.setVisibility(View.GONE);
		}
		
		container.addView(convertView);
		return convertView;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the page view itself as the key.
		return view.equals(object);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View)object);
	}

}
