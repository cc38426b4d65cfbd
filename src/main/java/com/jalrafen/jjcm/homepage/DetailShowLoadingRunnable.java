/*
 * When run, passes the stored activity to ProjectDetailActivity_.callSuperShowLoading, on whatever
 * thread runs it.
 */
package com.jalrafen.jjcm.homepage;

/**
 * Main-thread step that calls the superclass showLoading.
 */
final class DetailShowLoadingRunnable implements Runnable {
	final ProjectDetailActivity_ activity;

	DetailShowLoadingRunnable(ProjectDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ProjectDetailActivity_.callSuperShowLoading(activity);
	}
}
