/*
 * Supplies the library's vertical pull-to-refresh base with a SwipeMenuListView as its refreshable
 * child, built with the inflation attributes passed in.
 */
package com.norsavio.twibid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * Pull-to-refresh around a SwipeMenuListView. Like PullToRefreshListView, the list gets a header
 * row, so item click positions start at 1.
 */
public class PullToRefreshSwipeMenuListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

	public PullToRefreshSwipeMenuListView(Context context) {
		super(context);
	}

	public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
		SwipeMenuListView lv = new SwipeMenuListView(context, attrs);
		// The platform list id lets code that looks up android.R.id.list find this view.
		lv.setId(android.R.id.list);
		// The header is an empty FrameLayout with null data and isSelectable false, so it shows
		// nothing and cannot be clicked.
		lv.addHeaderView(new FrameLayout(context), null, false);
		return lv;
	}
}
