package com.norsavio.twibid.activity;

import com.norsavio.twibid.adapter.SearchGridAdapter;
import com.norsavio.twibid.model.SystemZlBean;

/**
 * Keeps selectedAreas as a string where each picked value is preceded by a comma.
 */
class BidderSelectListener implements SearchGridAdapter.OnGridItemClickListener {
	final SelectAreaActivity activity;
private final SystemZlBean bean;
	BidderSelectListener(SelectAreaActivity activity, SystemZlBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	@Override
	public void onGvItemClick(int position, boolean isChecked) {
		if(isChecked){
			activity.selectedAreas=activity.selectedAreas+","
					+bean.getBidder().get(position);
		}else{
			// Removes the whole entry ",value" only, so an entry that starts with the same text
			// stays.
			activity.selectedAreas=(activity.selectedAreas+",").replace(","
					+bean.getBidder().get(position)+",", ",").replaceAll(",$", "");
		}
	}
}
