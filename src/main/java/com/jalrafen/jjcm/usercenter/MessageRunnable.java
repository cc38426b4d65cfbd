/*
 * Runnable that holds a message and passes it to superShowToast on PresellDetailActivity_ when
 * run.
 */
package com.jalrafen.jjcm.usercenter;

final class MessageRunnable implements Runnable {

	MessageRunnable(PresellDetailActivity_ presellDetailActivity_, String string) {
		activity = presellDetailActivity_;
		message = string;
	}

	@Override
	public final void run() {
		activity.superShowToast(message);
	}

	final PresellDetailActivity_ activity;
	final String message;
}
