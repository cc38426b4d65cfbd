/*
 * Runs a task's doInBackground on the executor thread and posts the result.
 */
package com.zenbevio.secure.pay;

final class TaskWorker extends TaskCallable {
	
	TaskWorker(BaseTask task) {
		super((byte) 0);
		owner = task;
	}

	@Override
	public final Object call() {
		// Set before running so postResultIfNotInvoked does not post a second result.
		owner.taskInvoked.set(true);
		return owner.postResult(owner.doInBackground(args));
	}

	final BaseTask owner;
}
