/*
 * Reloads the fragment's departments and then its seller list on every run, without checking
 * whether they were loaded before.
 */
package com.jalrafen.jjcm.usercenter;

final class RefreshRunnable implements Runnable {
	RefreshRunnable(SellPandectCompanyFragment fragment) {
		this.fragment = fragment;
	}

	final SellPandectCompanyFragment fragment;

	@Override
	public final void run() {
		fragment.loadDepartments();
		fragment.loadSalers();
	}
}
