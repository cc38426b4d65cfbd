/*
 * Runnable posted by ProjectDetailActivity_.initActionBar. It runs the base initActionBar, which
 * fills the detail views, on the UI thread.
 */
package com.jalrafen.jjcm.homepage;

final class DetailRenderRunnable implements Runnable {
	final ProjectDetailActivity_ activity;

	DetailRenderRunnable(ProjectDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ProjectDetailActivity_.callSuperInitActionBar(activity);
	}
}
