/*
 * Routes swipe-menu taps by item index: 0 calls edit, 1 calls postDelete, and any other index does
 * nothing. Exceptions from either call are caught and dropped with no message.
 */
package com.norsavio.twibid.fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class TakeChannelMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
		private final TakeChannelFragment fragment;
		TakeChannelMenuItemClickListener(TakeChannelFragment takeChannelFragment) {
			this.fragment = takeChannelFragment;
		}
		@Override
		public void onMenuItemClick(int position, SwipeMenu menu, int index) {
			switch (index) {
			case 0:
				try {
					fragment.edit(position);
				} catch (Exception e) {
				}
				break;
			case 1:
				try {
					fragment.postDelete(position);
				} catch (Exception e) {
				}
				break;
			}

		}
	}
