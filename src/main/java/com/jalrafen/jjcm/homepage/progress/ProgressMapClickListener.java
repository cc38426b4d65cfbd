/*
 * Opens the project progress list screen on a click, starting that activity with no extras from
 * the context of the ProjectProgressAdapter it holds.
 */
package com.jalrafen.jjcm.homepage.progress;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.homepage.ProjectgressListActivity_;

final class ProgressMapClickListener implements View.OnClickListener {
	final ProjectProgressAdapter adapter;

	ProgressMapClickListener(ProjectProgressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProjectgressListActivity_.class);
		adapter.context.startActivity(intent);
	}
}
