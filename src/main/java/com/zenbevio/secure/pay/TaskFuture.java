/*
 * Calls back to its task when the future finishes, either normally or by cancellation.
 */
package com.zenbevio.secure.pay;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Posts a result even when the worker never ran (the task was cancelled first).
 */
final class TaskFuture extends FutureTask {
	final BaseTask task;

	TaskFuture(BaseTask task, TaskCallable callable) {
		super(callable);
		this.task = task;
	}

	@Override
	protected final void done() {
		try {
			// get() does not block here, because done() runs only after completion.
			BaseTask.postResultIfNotInvoked(task, get());
		} catch (InterruptedException e) {
		} catch (ExecutionException e) {
			// An exception from doInBackground comes out as a RuntimeException that carries the
			// original cause.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			// Cancellation still posts, with a null result.
			BaseTask.postResultIfNotInvoked(task, null);
		}
	}
}
