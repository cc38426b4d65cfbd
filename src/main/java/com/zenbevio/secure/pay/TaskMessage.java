package com.zenbevio.secure.pay;

/**
 * What ResultHandler receives: the task and its result.
 */
final class TaskMessage {
	final BaseTask task;
	final Object[] data;

	TaskMessage(BaseTask task, Object... data) {
		this.task = task;
		this.data = data;
	}
}
