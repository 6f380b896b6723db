/*
 * Keeps SubscribeBean data through DataAdapter without drawing rows. getView returns the recycled
 * convertView unchanged, or null when none is supplied, so no row content is ever bound.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norsavio.twibid.model.SubscribeBean;

import java.util.List;

public class EmptySubscribeAdapter extends DataAdapter<SubscribeBean>{

	public EmptySubscribeAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader,
                                 List<SubscribeBean> data) {
		super(context, imageLoader, data);
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

}
