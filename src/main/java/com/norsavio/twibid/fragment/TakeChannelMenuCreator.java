/*
 * Builds the two-item swipe menu for each subscription row: first a grey item, then a red-orange
 * one. Each is 90 dp wide through the fragment's dp2px and has a white size-15 title. The order
 * matters: TakeChannelMenuItemClickListener treats index 0 as edit and index 1 as delete.
 */
package com.norsavio.twibid.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

class TakeChannelMenuCreator implements SwipeMenuCreator {
		private final TakeChannelFragment fragment;
		TakeChannelMenuCreator(TakeChannelFragment takeChannelFragment) {
			this.fragment=takeChannelFragment;
		}
		@Override
		public void create(SwipeMenu menu) {
			// Both items take the application context through getActivity(), so the menu can only
			// be built while the fragment is attached.
			SwipeMenuItem editItem = new SwipeMenuItem(fragment.getActivity()
					.getApplicationContext());
			editItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
					0xC9, 0xCE)));
			editItem.setWidth(fragment.dp2px(90));
			editItem.setTitle("\u7f16\u8f91");
			editItem.setTitleSize(15);
			editItem.setTitleColor(Color.WHITE);
			menu.addMenuItem(editItem);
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
