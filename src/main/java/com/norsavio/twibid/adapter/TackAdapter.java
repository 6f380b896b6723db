/*
 * Binds tracked project items to rows with a title, a short date, a logo and a collection icon.
 * For each row it asks the CardDatabase built in the constructor whether the bean's id is
 * collected, picks the icon to match and writes "1" or "0" into the bean. Taps on the icon go
 * through TackClickListener to the TackActionListener with the row position, so the caller does
 * the actual collect or uncollect.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.CardDatabase;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;
import com.syvolio.android.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class TackAdapter extends DataAdapter<TackBean>{
	
	/**
	 * Reassigned on every getView, so it is meaningful only during one bind.
	 */
	TackHolder holder;
	TackActionListener listener;
	private CardDatabase collectManager;
	
	public interface TackActionListener{
		public void onCollectClick(int position);
	}
	
	public TackAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader,
			List<TackBean> data, TackActionListener listener) {
		super(context, imageLoader, data);
		this.listener = listener;
		collectManager = new CardDatabase(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new TackHolder();
			convertView = inflater.inflate(R.layout.item_tacklist, null);
			holder.title = (TextView) convertView.findViewById(R.id.tacklist_title);
			holder.date = (TextView) convertView.findViewById(R.id.tacklist_date);
			holder.icon = (ImageView) convertView.findViewById(R.id.tacklist_icon);
			holder.collect = (ImageView) convertView.findViewById(R.id.tacklist_collect);
			convertView.setTag(holder);
		}else{
			holder = (TackHolder) convertView.getTag();
		}
		
		TackBean bean = getData().get(position);
		// An empty name clears the recycled row's previous title.
		if(!StringUtil.isEmptyOrNull(bean.getProjectName())){
			if(!bean.getProjectName().contains("font")){
				holder.title.setText(bean.getProjectName());
			}else{
				holder.title.setText(Html.fromHtml(bean.getProjectName()));
			}
			
		}else{
			holder.title.setText("");
		}
		// getTime must be a decimal string of milliseconds, or Long.parseLong throws
		// NumberFormatException. Only month and day are shown.
		holder.date.setText(DateUtils.formatDate(new Date(Long.parseLong(bean.getTime())), "MM-dd"));
		RequestUtils.loadImage(context, holder.icon,bean.getLogo());
		// The database is queried on every bind, so a change made through the listener appears
		// once the list redraws.
		if(collectManager.isCollectDataExist(bean.getId())){
			holder.collect.setImageResource(R.drawable.icon_collection_yes);
			// The bean's isHc flag is refreshed from the database each time the row is drawn, so
			// it matches the stored state as of the last bind.
			bean.setIsHc("1");
		}else{
			holder.collect.setImageResource(R.drawable.icon_collection_no);
			bean.setIsHc("0");
		}
		// A new listener per bind captures this row's current position, so a recycled view reports
		// the right item.
		holder.collect.setOnClickListener(new TackClickListener(this, position));
		return convertView;
	}

	private class TackHolder{
		private TextView title,date;
		private ImageView icon,collect;
	}
	
}
