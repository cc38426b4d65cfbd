/*
 * BackgroundExecutor task with zero delay that runs the detail activity's base loadProgress
 * through callSuperLoadProgress. Any Throwable goes to the default uncaught-exception handler
 * instead of being lost on the executor thread.
 */
package com.jalrafen.jjcm.homepage;

import org.androidannotations.api.BackgroundExecutor;

final class DetailLoadTask extends BackgroundExecutor.Task {
	final ProjectDetailActivity_ activity;

	DetailLoadTask(ProjectDetailActivity_ activity, String id, String tag) {
		super(id, 0L, tag);
		this.activity = activity;
	}

	@Override
	public final void execute() {
		try {
			ProjectDetailActivity_.callSuperLoadProgress(activity);
		} catch (Throwable e) {
			Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			handler.uncaughtException(Thread.currentThread(), e);
		}
	}
}
