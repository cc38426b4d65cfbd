package com.jalrafen.jjcm.homepage;

/**
 * On run, calls HomepageFragmentWrapper.callSuperRefreshList. The field is named activity but
 * holds the wrapper.
 */
final class RetryListRunnable implements Runnable {
	final HomepageFragmentWrapper activity;

	RetryListRunnable(HomepageFragmentWrapper activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HomepageFragmentWrapper.callSuperRefreshList(activity);
	}
}
