/*
 * Runnable posted by ProjectDetailActivity_.showToast. It passes the message to the base class's
 * showToast on the UI thread.
 */
package com.jalrafen.jjcm.homepage;

final class DetailErrorRunnable implements Runnable {
	final ProjectDetailActivity_ activity;
	final String message;

	DetailErrorRunnable(ProjectDetailActivity_ activity, final String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		ProjectDetailActivity_.callSuperShowToast(activity, message);
	}
}
