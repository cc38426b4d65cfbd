/*
 * Runnable that calls reload on its PresellDetailActivity_ when run.
 */
package com.jalrafen.jjcm.usercenter;

final class ReloadRunnable implements Runnable {

	ReloadRunnable(PresellDetailActivity_ presellDetailActivity_) {
		activity = presellDetailActivity_;
	}

	@Override
	public final void run() {
		activity.reload();
	}

	final PresellDetailActivity_ activity;
}
