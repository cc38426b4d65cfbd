/*
 * Timer task that, on each tick, decrements the owner's remaining-second count and sends the new
 * value to the owner's handler as the message code.
 */
package com.jalrafen.jjcm.utils;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

	final VerifyCodeSender owner;

	CountdownTask(VerifyCodeSender verifyCodeSender) {
		super();
		this.owner = verifyCodeSender;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = --owner.remainingSeconds;
		owner.handler.sendMessage(msg);
	}
}
