/*
 * Reloads the fragment's departments only when they are not loaded yet, then reloads its seller
 * list on every run.
 */
package com.jalrafen.jjcm.usercenter;

final class DelayedRefreshRunnable implements Runnable {
	DelayedRefreshRunnable(SellPandectCompanyFragment fragment) {
		this.fragment = fragment;
	}

	final SellPandectCompanyFragment fragment;

	@Override
	public final void run() {
		if (!fragment.departmentsLoaded) fragment.loadDepartments();
		fragment.loadSalers();
	}
}
