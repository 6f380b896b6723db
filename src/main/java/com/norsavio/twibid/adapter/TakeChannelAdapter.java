/*
 * Each row shows a subscription's name, keyword and formatted time, plus a badge with the count
 * the database holds for that subscription's id. The adapter opens its own CardDatabase and
 * queries it in every getView. Rows reuse their views through a holder kept in the view's tag.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.CardDatabase;
import com.norsavio.twibid.util.RequestUtils;

import java.util.List;

/**
 * Subscription rows: name, keyword, time and the count of new projects that the home
 * table holds for the subscription.
 */
public class TakeChannelAdapter extends DataAdapter<TakeChannelBean> {
	private CardDatabase dbHelper;

	public TakeChannelAdapter(Context context,
			com.nostra13.universalimageloader.core.ImageLoader imageLoader, List<TakeChannelBean> data) {
		super(context, imageLoader, data);
		dbHelper = new CardDatabase(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TakeChannelHolder holder;
		// A new row inflates the layout and caches its five views in the tag. A recycled row takes
		// them back from the tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_takechannel, null);
			holder = new TakeChannelHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.tackchannel_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tackchannel_title);
			holder.content = (TextView) convertView.findViewById(R.id.tackchannel_content);
			holder.date = (TextView) convertView.findViewById(R.id.tackchannel_date);
			holder.count = (TextView) convertView.findViewById(R.id.tackchannel_number);
			convertView.setTag(holder);
		} else {
			holder = (TakeChannelHolder) convertView.getTag();
		}
		TakeChannelBean bean = data.get(position);
		holder.icon.setImageResource(R.drawable.icon_takechannel);
		holder.title.setText(bean.getName());
		holder.content.setText(bean.getKeyword());
		holder.date.setText(RequestUtils.formatTime(bean.getTime()));
		// TakeChannelItemClickListener sets this count to 0 when the subscription is opened.
		int count = dbHelper.loadHomeDataById(bean.getId()).getCount();
		// A count of zero or less hides the badge. Above 99 it shows "99+", so 150 reads 99+ and 7
		// reads 7.
		if (count > 0) {
			holder.count.setText(count > 99 ? "99+" : String.valueOf(count));
			holder.count.setVisibility(View.VISIBLE);
		} else {
			holder.count.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class TakeChannelHolder {
		private ImageView icon;
		private TextView title, content, date, count;
	}
}
