/*
 * Runnable that, when run, passes the stored RestBean to handleErrorResult on
 * PresellDetailActivity_, so that call can be queued on another thread.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.RestBean;

final class ErrorRunnable implements Runnable {

	ErrorRunnable(PresellDetailActivity_ presellDetailActivity_, RestBean restBean) {
		activity = presellDetailActivity_;
		response = restBean;
	}

	@Override
	public final void run() {
		activity.handleErrorResult(response);
	}

	final PresellDetailActivity_ activity;
	final RestBean response;
}
