/*
 * Opens a subscription's result list when its row is tapped. It passes that row's name, id and
 * whole bean from datas to TackListActivity, started for result with code 14 on the hosting
 * activity. It then sets count to 0 for that id in home_datas.
 */
package com.norsavio.twibid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsavio.twibid.activity.TackListActivity;
import com.norsavio.twibid.model.TakeChannelBean;

class TakeChannelItemClickListener implements AdapterView.OnItemClickListener {
		private final TakeChannelFragment fragment;
		TakeChannelItemClickListener(TakeChannelFragment takeChannelFragment) {
			this.fragment = takeChannelFragment;
		}
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			
			// The tapped position is used directly as the index into datas, so list rows must map
			// one to one onto its entries.
			TakeChannelBean takeChannelBean = fragment.datas.get(position);
			Intent intent = new Intent(fragment.mContext, TackListActivity.class);
			intent.putExtra("subscribeName", takeChannelBean.getName());
			intent.putExtra("subscribeId", takeChannelBean.getId());
			intent.putExtra("bean", takeChannelBean);
			((Activity) fragment.mContext).startActivityForResult(
					intent, 14);
			// The count is reset right after the start request, without waiting for a result; the
			// id is bound as a query parameter, not pasted into the SQL.
			fragment.dbHelper.database.execSQL("update home_datas set count=0 where id=?",
					new Object[] { takeChannelBean.getId() });
		}
	}
