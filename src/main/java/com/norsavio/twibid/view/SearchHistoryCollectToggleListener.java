/*
 * Toggles a result's favourite state when the row's collect button is pressed.
 */
package com.norsavio.twibid.view;

import com.norsavio.twibid.adapter.TackAdapter;
import com.norsavio.twibid.model.TackBean;

class SearchHistoryCollectToggleListener implements TackAdapter.TackActionListener {
	final SearchHistoryDialog dialog;

	SearchHistoryCollectToggleListener(SearchHistoryDialog historyDialog) {
		dialog = historyDialog;
	}

	public void onCollectClick(int position) {
		TackBean bean = dialog.lvDatas.get(position);
		// The local database, not the row's hc flag, decides the direction. An id already stored
		// sends a delete; otherwise an add is sent with the name and time.
		if (dialog.dbHelper.isCollectDataExist(bean.getId()))
			dialog.postDeleteCollect(bean.getId(), position);
		else
			dialog.postCollect(bean.getId(), position, bean.getProjectName(), bean.getTime());
	}
}
