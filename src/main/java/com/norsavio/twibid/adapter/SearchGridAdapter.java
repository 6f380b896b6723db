/*
 * Binds each label to a checkbox cell and attaches a fresh SearchCheckListener on every bind, so
 * toggles report the current position. The cell's state is first restored from its holder and then
 * overwritten from the selected string. Callbacks are suppressed through callbackEnabled during
 * that overwrite, so only user taps reach the OnGridItemClickListener.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norsavio.twibid.R;

import java.util.List;

/**
 * Grid of checkbox labels; checked state comes from whether the selected string holds the label
 * as an entry.
 */
public class SearchGridAdapter extends DataAdapter<String> {
	private String filter = "";
	/**
	 * Toggles are forwarded only when this is true; when it is false the holder still tracks the
	 * state, but nothing is reported.
	 */
	boolean multiChoice = false;
	OnGridItemClickListener listener;
	private String selected;

	public interface OnGridItemClickListener {
		public void onGvItemClick(int position, boolean checked);
	}

	class CheckHolder {
		private CheckBox checkBox;
		boolean checked;

		public CheckHolder(View view, boolean checked) {
			checkBox = (CheckBox) view.findViewById(R.id.item_search_bt);
			this.checked = checked;
			view.setTag(this);
		}
	}

	public SearchGridAdapter(Context context,
			com.nostra13.universalimageloader.core.ImageLoader imageLoader,
			List<String> data, OnGridItemClickListener listener, String selected, boolean multiChoice) {
		super(context, imageLoader, data);
		this.listener = listener;
		this.selected = selected;
		this.multiChoice = multiChoice;
	}

	/**
	 * Package-visible flag read by SearchCheckListener; getView clears it only around its own
	 * setChecked calls.
	 */
	boolean callbackEnabled = true;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_gv, null);
			new CheckHolder(convertView, false);
		}

		CheckHolder holder = (CheckHolder) convertView.getTag();
		holder.checkBox.setText(data.get(position));
		// The listener is swapped before any setChecked, so the recycled view's old listener, tied
		// to another position, never sees these changes.
		holder.checkBox.setOnCheckedChangeListener(new SearchCheckListener(this,holder, position));
		holder.checkBox.setChecked(holder.checked);
		
		callbackEnabled = false;
		// selected is ",A,B": a label counts only as a whole entry, so "A" is not selected by "AB".
		if ((selected + ",").contains("," + data.get(position) + ",")) {
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		callbackEnabled = true;

		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Only stores the value; cells reflect it on their next getView.
	 */
	public void setSelected(String selected) {
		this.selected = selected;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	
}
