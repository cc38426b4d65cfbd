/*
 * Runnable posted by the base showRestMessage onto the handler's thread. It shows the result's
 * message as a short toast using the application context.
 */
package com.jalrafen.jjcm.utils;

import android.widget.Toast;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.rest.RestBean;

final class ShowRestMessageTask implements Runnable {
	final VerifyCodeSender owner;
	final RestBean bean;

	ShowRestMessageTask(VerifyCodeSender sender, RestBean b) {
		this.owner = sender;
		this.bean = b;
	}

	@Override
	public final void run() {
		Toast.makeText(ApplicationContext.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT).show();
	}
}
