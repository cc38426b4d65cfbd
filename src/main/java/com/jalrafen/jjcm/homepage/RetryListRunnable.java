package com.jalrafen.jjcm.homepage;

/**
 * On run, calls HomepageFragment_.callSuperRefreshList. The field is named activity but
 * holds the wrapper.
 */
final class RetryListRunnable implements Runnable {
	final HomepageFragment_ activity;

	RetryListRunnable(HomepageFragment_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HomepageFragment_.callSuperRefreshList(activity);
	}
}
