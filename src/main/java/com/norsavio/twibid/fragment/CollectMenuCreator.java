/*
 * Builds the swipe menu for each row of a list owned by a CollectFragment. It adds one item with a
 * red-orange background, a fixed title and white size-15 text. The item is 90 dp wide, converted
 * to pixels by the fragment.
 */
package com.norsavio.twibid.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

class CollectMenuCreator implements SwipeMenuCreator{
	 private final CollectFragment fragment;

		CollectMenuCreator(CollectFragment fragment){
			this.fragment=fragment;
		}
		@Override
		public void create(SwipeMenu menu) {
			
			// The item gets the application context through the fragment's activity, so create
			// must run while the fragment is attached; getActivity() returns null otherwise.
			SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity()
					.getApplicationContext());
			deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
					0x3F, 0x25)));
			deleteItem.setWidth(fragment.dp2px(90));
			deleteItem.setTitle("\u5220\u9664");
			deleteItem.setTitleSize(15);
			deleteItem.setTitleColor(Color.WHITE);
			menu.addMenuItem(deleteItem);
		}

}
