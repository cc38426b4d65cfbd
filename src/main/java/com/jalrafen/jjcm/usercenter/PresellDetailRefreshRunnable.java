/*
 * Runnable that calls refresh on the PresellDetailActivity_ it holds when it is run.
 */
package com.jalrafen.jjcm.usercenter;

final class PresellDetailRefreshRunnable implements Runnable {

	PresellDetailRefreshRunnable(PresellDetailActivity_ presellDetailActivity_) {
		activity = presellDetailActivity_;
	}

	@Override
	public final void run() {
		activity.refresh();
	}

	final PresellDetailActivity_ activity;
}
