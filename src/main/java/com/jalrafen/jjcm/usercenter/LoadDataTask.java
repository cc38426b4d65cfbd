/*
 * Background task that runs TradeDetailFragment_.superLoadData on the BackgroundExecutor, queued
 * under the given id and serial with zero delay.
 */
package com.jalrafen.jjcm.usercenter;

import org.androidannotations.api.BackgroundExecutor;

final class LoadDataTask extends BackgroundExecutor.Task {
	final TradeDetailFragment_ fragment;

	LoadDataTask(final TradeDetailFragment_ fragment, final String id, final String serial) {
		super(id, 0L, serial);
		this.fragment = fragment;
	}

	@Override
	public final void execute() {
		try {
			fragment.superLoadData();
		} catch (Throwable th) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), th);
		}
	}
}
