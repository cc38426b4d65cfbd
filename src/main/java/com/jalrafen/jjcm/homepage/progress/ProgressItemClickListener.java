/*
 * Opens the project detail screen for a tapped progress row. On each click it reads the context
 * and bean list of the ProjectProgressAdapter it was built with, takes the bean at the clicked
 * position, and passes its progress id, turned into a String, as the "progressId" extra.
 */
package com.jalrafen.jjcm.homepage.progress;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrafen.jjcm.homepage.ProjectDetailActivity_;
import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;

final class ProgressItemClickListener implements AdapterView.OnItemClickListener {
	final ProjectProgressAdapter adapter;

	ProgressItemClickListener(ProjectProgressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(adapter.context, ProjectDetailActivity_.class);
		intent.putExtra("progressId", String.valueOf(adapter.beans.get(position).getProgressId()));
		adapter.context.startActivity(intent);
	}
}
