package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Base of the app's list adapters: holds the rows and the shared helpers; setData keeps the list
 * it is given (not a copy), so callers that change their list see it in the adapter.
 */
public abstract class DataAdapter<T> extends BaseAdapter {
	protected Context context;
	protected ImageLoader imageLoader;
	protected LayoutInflater inflater;
	protected List<T> data;

	public DataAdapter(Context context, ImageLoader imageLoader, List<T> data) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.data = data;
		// Inflates with the given context, so rows take its theme.
		inflater = LayoutInflater.from(context);
	}

	public List<T> getData() {
		return data;
	}

	/**
	 * A null list shows no rows.
	 */
	public void setData(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void clearData() {
		// Clears the caller's list too, since data is that list; a null data throws here.
		data.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no range check; position must be below getCount.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes when rows before it move.
		return position;
	}
}
