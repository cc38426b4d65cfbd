/*
 * Binds customer records to four-line rows: nickname with phone, machines owned with their types,
 * order date, and how many of those were gifts. A null list is treated as empty. Each row view is
 * inflated once and then reused through a ViewHolder stored as its tag.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.CustomerBean;

import java.util.ArrayList;
import java.util.List;

public final class PersonalSecondAdapter extends BaseAdapter {
	private List<CustomerBean> customers;
	private LayoutInflater inflater;
	
	public PersonalSecondAdapter(List<CustomerBean> customers, Context context) {
		// A null list becomes an empty one, so getCount returns 0.
		if (customers == null) {
			customers = new ArrayList<CustomerBean>();
		}
		// The caller's list reference is kept, so later edits show on the next getCount and
		// getView.
		this.customers = customers;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return customers.size();
	}

	@Override
	public Object getItem(int position) {
		return customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions and change when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder _viewHolder = null;
		// Recycled rows reuse the holder from their tag, so view lookup only happens on inflation.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_sellpandect_personal_second, null);
			
			_viewHolder = new ViewHolder();
			_viewHolder.nicknamePhoneView = (TextView) convertView.findViewById(R.id.sellPandect_personal_second_tv1);
			_viewHolder.ownCountView = (TextView) convertView.findViewById(R.id.sellPandect_personal_second_tv2);
			_viewHolder.orderDateView = (TextView) convertView.findViewById(R.id.sellPandect_personal_second_tv3);
			_viewHolder.giftCountView = (TextView) convertView.findViewById(R.id.sellPandect_personal_second_tv4);
			
			convertView.setTag(_viewHolder);
		} else {
			_viewHolder = (ViewHolder) convertView.getTag();
		}
		
		CustomerBean _customer = (CustomerBean) getItem(position);
		
		// Nickname and phone are joined by one space; string concatenation shows any null part as
		// the text null.
		_viewHolder.nicknamePhoneView.setText(_customer.getNickname() + " " + _customer.getPhoneNumber());
		// Shows the owned count with the unit character, then the types in parentheses: a count of
		// 2 with types text X gives 2台(X).
		_viewHolder.ownCountView.setText(_customer.getOwnCount() + "台(" + _customer.getOwnTypes() +")");
		_viewHolder.orderDateView.setText(_customer.getOrderDate());
		// The gift count is wrapped in fixed text before and after it.
		_viewHolder.giftCountView.setText("其中" + _customer.getGiftCount() + "台赠送");
		
		return convertView;
	}
	
	/**
	 * Holds the four text views, found once per inflated row.
	 */
	private final class ViewHolder {
		TextView nicknamePhoneView;
		TextView ownCountView;
		TextView orderDateView;
		TextView giftCountView;
	}
	
}
