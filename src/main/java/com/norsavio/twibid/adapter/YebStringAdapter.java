package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvolio.android.base.YebBaseAdapter;

import java.util.List;

/**
 * getView hands back the recycled view unchanged, so it returns null whenever the list has no view
 * to reuse.
 */
public class YebStringAdapter extends YebBaseAdapter<String>{

	public YebStringAdapter(Context context, com.nostra13.universalimageloader.core.d imageLoader, List<String> data) {
		super(context, imageLoader, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

}
