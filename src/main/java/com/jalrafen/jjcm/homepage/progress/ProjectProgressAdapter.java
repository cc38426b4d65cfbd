/*
 * Builds a two-row list for the home page. Row 0 inflates the map layout and opens the progress
 * list on a click of its top view. Row 1 inflates a container holding a nested list that shares
 * this adapter's bean list, whose item clicks open the detail screen of the tapped bean.
 */
package com.jalrafen.jjcm.homepage.progress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.EnlargedListView;
import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Two rows: a map header that opens the progress list, then the progress items.
 */
public final class ProjectProgressAdapter extends BaseAdapter {
	/**
	 * Both fields are final with constant initializers, which makes them compile-time constants
	 * and lets getItem and getView use them as case labels.
	 */
	final int viewTypeMap = 0;
	final int viewTypeList = viewTypeMap + 1;
	Context context;
	public List<ProjectProgressBean> beans = new ArrayList<ProjectProgressBean>();

	public ProjectProgressAdapter(Context context,
			List<ProjectProgressBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the position itself, so row 0 is the map row and row 1 the progress
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int arg0) {
		switch (arg0) {
		case viewTypeMap:
			// Row 0 gets a new placeholder Object, row 1 the whole bean list, and any other
			// position null.
			return new Object();
		case viewTypeList:
			return beans;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		switch (getItemViewType(position)) {
		case viewTypeMap:
			// The recycled view is ignored; every call inflates a fresh layout and, for row 1, a
			// fresh nested adapter.
			view = LayoutInflater.from(context).inflate(
					R.layout.homepage_item_map, null);
			view.findViewById(R.id.homepage_projectprogress_top)
					.setOnClickListener(new ProgressMapClickListener(this));
			break;
		case viewTypeList:
			view = LayoutInflater.from(context).inflate(
					R.layout.homepage_item_projectpregress, null);
			EnlargedListView listView = (EnlargedListView) view
					.findViewById(R.id.homepage_projectprogress_container);
			// The nested adapter gets the same bean list, so its positions match the indexes
			// ProgressItemClickListener reads from this adapter's beans.
			final ProgressListAdapter adapter = new ProgressListAdapter(
					view.getContext(), beans);
			listView.setOnItemClickListener(new ProgressItemClickListener(
					this));
			listView.setAdapter(adapter);
			break;
		}

		return view;
	}



}
