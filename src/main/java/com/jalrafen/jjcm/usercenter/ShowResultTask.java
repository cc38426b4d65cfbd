/*
 * Holds a RestBean so that TradeDetailFragment_.superShowResult can be called with it later, on
 * whatever thread runs this Runnable.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.RestBean;

final class ShowResultTask implements Runnable {
	final TradeDetailFragment_ fragment;
	final RestBean result;

	ShowResultTask(final TradeDetailFragment_ fragment, final RestBean result) {
		this.fragment = fragment;
		this.result = result;
	}

	@Override
	public final void run() {
		fragment.superShowResult(result);
	}
}
