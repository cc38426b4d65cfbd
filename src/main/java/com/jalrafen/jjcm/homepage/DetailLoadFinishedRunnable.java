/*
 * Runnable posted by ProjectDetailActivity_.hideLoading. It runs the base class's hideLoading on
 * the UI thread.
 */
package com.jalrafen.jjcm.homepage;

final class DetailLoadFinishedRunnable implements Runnable {
	final ProjectDetailActivity_ activity;

	DetailLoadFinishedRunnable(ProjectDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ProjectDetailActivity_.callSuperHideLoading(activity);
	}
}
