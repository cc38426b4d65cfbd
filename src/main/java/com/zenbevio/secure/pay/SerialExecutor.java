/*
 * Queues tasks in a ring buffer and hands only one at a time to the shared pool.
 */
package com.zenbevio.secure.pay;

import java.util.concurrent.Executor;

/**
 * Runs the tasks one after the other on BaseTask.THREAD_POOL_EXECUTOR.
 */
final class SerialExecutor implements Executor {
	final RingBuffer tasks = new RingBuffer();
	Runnable active;

	SerialExecutor(byte b) {
	}

	@Override
	public final synchronized void execute(final Runnable r) {
		tasks.offer(new Runnable() {
			public void run() {
				try {
					r.run();
				} finally {
					// This sits in a finally block, so a task that throws still starts the next
					// one.
					scheduleNext();
				}
			}
		});
		// active is null only when nothing is running, so this call starts the chain; otherwise
		// the running task's wrapper starts the next one.
		if (active == null) {
			scheduleNext();
		}
	}

	final synchronized void scheduleNext() {
		active = (Runnable) tasks.poll();
		if (active != null) {
			BaseTask.THREAD_POOL_EXECUTOR.execute(active);
		}
	}
}
