/*
 * Background task for PresellDetailActivity_. execute calls loadData and hands any throwable to
 * the default uncaught-exception handler, so a failure there is reported as it would be on an
 * ordinary thread.
 */
package com.jalrafen.jjcm.usercenter;

import org.androidannotations.api.BackgroundExecutor;

final class ActivityTask extends BackgroundExecutor.Task {

	ActivityTask(PresellDetailActivity_ presellDetailActivity_, String id, String tag) {
		super(id, 0L, tag);
		activity = presellDetailActivity_;
	}

	@Override
	public final void execute() {
		try {
			activity.loadData();
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}

	final PresellDetailActivity_ activity;
}
