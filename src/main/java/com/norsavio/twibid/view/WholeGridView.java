/*
 * Grid view that lays out at the full height of its rows, so every item is shown instead of
 * scrolling.
 */
package com.norsavio.twibid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WholeGridView extends GridView
{

	public WholeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public WholeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WholeGridView(Context context) {
		super(context);
	}
	
	/**
	 * AT_MOST with Integer.MAX_VALUE>>2 lets the grid take whatever height its rows need. The
	 * shift keeps the value within a MeasureSpec's 30 size bits, since the top two bits hold the
	 * mode.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按全部内容展开
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
