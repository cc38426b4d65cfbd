/*
 * Runnable posted by the base showToast onto the handler's thread. It shows the stored message as
 * a short toast using the application context.
 */
package com.jalrafen.jjcm.utils;

import android.widget.Toast;

import com.jalrafen.jjcm.ApplicationContext;

final class ShowToastTask implements Runnable {

	final VerifyCodeSender owner;
	final String message;

	ShowToastTask(VerifyCodeSender sender, String m) {
		this.owner = sender;
		this.message = m;
	}

	@Override
	public final void run() {
		Toast.makeText(ApplicationContext.getInstance(), message, Toast.LENGTH_SHORT).show();
	}
}
