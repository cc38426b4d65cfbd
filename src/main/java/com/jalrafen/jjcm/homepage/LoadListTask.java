/*
 * BackgroundExecutor task with zero delay that runs HomepageFragment_.callSuperGetData off the UI
 * thread. Any Throwable is passed to the default uncaught-exception handler rather than lost in
 * the executor.
 */
package com.jalrafen.jjcm.homepage;

import org.androidannotations.api.BackgroundExecutor;

final class LoadListTask extends BackgroundExecutor.Task {
	final HomepageFragment_ activity;

	LoadListTask(HomepageFragment_ activity, String id, String tag) {
		super(id, 0L, tag);
		this.activity = activity;
	}

	@Override
	public final void execute() {
		try {
			HomepageFragment_.callSuperGetData(activity);
		} catch (Throwable e) {
			Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			handler.uncaughtException(Thread.currentThread(), e);
		}
	}
}
