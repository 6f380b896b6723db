/*
 * Holds a list of strings through DataAdapter but draws nothing: getView hands back whatever
 * convertView it was given, which is null when the list has no view to recycle.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EmptyStringAdapter extends DataAdapter<String>{

	public EmptyStringAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader,
                              List<String> data) {
		super(context, imageLoader, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

}
