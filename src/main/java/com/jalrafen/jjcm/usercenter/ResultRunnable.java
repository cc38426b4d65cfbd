/*
 * Runnable that passes its stored RestBean to superHandleRestResult on PresellDetailActivity_ when
 * run, so that call can be queued on another thread.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.RestBean;

final class ResultRunnable implements Runnable {

	ResultRunnable(PresellDetailActivity_ presellDetailActivity_, RestBean restBean) {
		activity = presellDetailActivity_;
		response = restBean;
	}

	@Override
	public final void run() {
		activity.superHandleRestResult(response);
	}

	final PresellDetailActivity_ activity;
	final RestBean response;
}
