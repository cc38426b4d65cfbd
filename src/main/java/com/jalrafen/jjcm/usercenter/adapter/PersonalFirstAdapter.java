/*
 * Binds a list of sales status records to rows showing how many machines were sold and on which
 * date. The constructor treats a null list as empty. getView inflates each row once and keeps its
 * two text views in a ViewHolder tag for reuse.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.SalesStatusBean;

import java.util.ArrayList;
import java.util.List;

public final class PersonalFirstAdapter extends BaseAdapter {
	private List<SalesStatusBean> statuses;
	private LayoutInflater inflater;
	
	public PersonalFirstAdapter(List<SalesStatusBean> statuses, Context context) {
		// A null list becomes an empty one, so getCount returns 0.
		if (statuses == null) {
			statuses = new ArrayList<SalesStatusBean>();
		}
		// The caller's list reference is kept, so later edits are seen on the next getCount and
		// getView.
		this.statuses = statuses;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return statuses.size();
	}

	@Override
	public Object getItem(int position) {
		return statuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions and change when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder _viewHolder = null;
		// Recycled rows reuse the holder from their tag instead of inflating and looking up views
		// again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_sellpandect_personal_first, null);
			
			_viewHolder = new ViewHolder();
			_viewHolder.salesCountView = (TextView) convertView.findViewById(R.id.sellPandect_personal_first_tv1);
			_viewHolder.salesDateView = (TextView) convertView.findViewById(R.id.sellPandect_personal_first_tv2);
			
			convertView.setTag(_viewHolder);
		} else {
			_viewHolder = (ViewHolder) convertView.getTag();
		}
		
		SalesStatusBean _status = (SalesStatusBean) getItem(position);
		
		// The count sits between a fixed sales prefix and the unit character; string concatenation
		// turns a null count into the text null.
		_viewHolder.salesCountView.setText(String.valueOf("销售" + _status.getCount() + "台"));
		_viewHolder.salesDateView.setText(_status.getSalesDate());
		
		return convertView;
	}
	
	/**
	 * Holds the count and date views, found once per inflated row.
	 */
	private final class ViewHolder {
		TextView salesCountView;
		TextView salesDateView;
	}
	
}
