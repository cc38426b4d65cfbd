/*
 * Runs on the Looper of the thread that creates BaseTask's static instance; message 1 delivers a
 * task result and message 2 calls BaseTask.onIdle.
 */
package com.zenbevio.secure.pay;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {
	private ResultHandler() {
	}

	@Override
	public final void handleMessage(Message message) {
		TaskMessage tmsg = (TaskMessage) message.obj;
		switch (message.what) {
		case 1:
			BaseTask task = tmsg.task;
			if (!task.cancelled.get())
				task.onPostExecute(tmsg.data[0]);
			task.status = TaskStatus.FINISHED;
			break;

		case 2:
			BaseTask.onIdle();
			break;

		default:
			break;
		}
	}

	ResultHandler(byte b) {
		this();
	}
}
