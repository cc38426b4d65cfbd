/*
 * Binds operation entries, each with an icon, a title string resource and a target type, to rows
 * of an icon-and-label layout. getView reuses row views through a ViewHolder kept in the view's
 * tag. It also records the entry's target type on that holder, whose toString returns it.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.usercenter.UsercenterFragment;

import java.util.ArrayList;

public final class OperationAdapter extends BaseAdapter {
	/**
	 * This starting empty list is replaced by whatever the constructor receives.
	 */
	private ArrayList<UsercenterFragment.OperationItem> items = new ArrayList<UsercenterFragment.OperationItem>();
	
	private Context context;

	public OperationAdapter(Context context, ArrayList<UsercenterFragment.OperationItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// A new row takes an inflater from the stored context; recycled rows skip inflation
			// and view lookup.
			convertView = LayoutInflater.from(context).inflate(R.layout.usercenter_operation_item, null);
			
			holder = new ViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.operation_icon);
			holder.labelView = (TextView) convertView.findViewById(R.id.operation_label);
			
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		UsercenterFragment.OperationItem item = items.get(position);
		holder.iconView.setImageResource(item.iconRes);
		// titleRes is unboxed and used as a string resource id, so setText shows the looked-up
		// text, not the number.
		holder.labelView.setText(item.titleRes.intValue());
		// Set on every bind, so a recycled row's holder carries the target type of its current
		// entry.
		holder.badge = item.targetType;
		
		
		return convertView;
	}

	/**
	 * Package-visible holder; its toString gives the bound target type, so code holding a row's
	 * tag can read it as text.
	 */
	final class ViewHolder{
		ImageView iconView;
		TextView labelView;
		Integer badge;
		
		@Override
		public String toString() {
			return badge.toString();
		}
	}


}
