/*
 * Holds a string list through DataAdapter without building rows: getView returns the convertView
 * passed in, which is null when the list has no recycled view to offer.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class YebStringAdapter extends DataAdapter<String>{

	public YebStringAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader, List<String> data) {
		super(context, imageLoader, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

}
