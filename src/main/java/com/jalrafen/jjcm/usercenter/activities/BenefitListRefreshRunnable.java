/*
 * Posted after a successful load. It reruns onCreateOptionsMenu with a null menu, so the
 * right-hand button is updated from the current records.
 */
package com.jalrafen.jjcm.usercenter.activities;

final class BenefitListRefreshRunnable implements Runnable{

	BenefitListRefreshRunnable(BenefitLoadCallback callback)
    {
        this.callback = callback;
    }

	@Override
	public final void run() {
		callback.activity.onCreateOptionsMenu(null);
	}
	
	final BenefitLoadCallback callback;
}
