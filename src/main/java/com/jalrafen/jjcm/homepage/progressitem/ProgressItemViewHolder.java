/*
 * Caches the views of one homepage_projectprogress_item row for ProgressRecyclerAdapter, which
 * writes to these public fields when binding. The constructor looks each view up once by id in the
 * given row, so that row must contain all six ids or the matching field stays null. Unlike the
 * holder in ProgressListAdapter, no logo container is kept.
 */
package com.jalrafen.jjcm.homepage.progressitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;

public final class ProgressItemViewHolder extends RecyclerView.ViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView label;
	public TextView description;
	public TextView time;
	public View divider;

	public ProgressItemViewHolder(View itemView) {
		super(itemView);
		icon = (ImageView) itemView
				.findViewById(R.id.homepage_projectprogress_item_icon);
		title = (TextView) itemView
				.findViewById(R.id.homepage_projectprogress_item_bt);
		label = (TextView) itemView
				.findViewById(R.id.homepage_projectprogress_item_label);
		description = (TextView) itemView
				.findViewById(R.id.homepage_projectprogress_item_desc);
		time = (TextView) itemView
				.findViewById(R.id.homepage_projectprogress_item_time);
		divider = (View) itemView
				.findViewById(R.id.homepage_projectprogress_div);
	}
}
