/*
 * Runs a task once on a background executor and hands its result back through a shared Handler.
 * execute moves status from PENDING to RUNNING, calls onPreExecute on the calling thread and
 * submits the future that wraps a TaskWorker. The worker runs doInBackground, and postResult sends
 * the value to ResultHandler, which calls onPostExecute unless the task was cancelled and then
 * marks it FINISHED.
 */
package com.zenbevio.secure.pay;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTask {

	public final BaseTask execute(Object... aobj) {
		Executor exetor = defaultExecutor;
		// A second execute, while running or after finishing, throws, so each instance runs at
		// most once.
		if (status != TaskStatus.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed (a task can be executed only once)");
			default:
				break;
			}
		}
		status = TaskStatus.RUNNING;
		onPreExecute();
		worker.args = aobj;
		exetor.execute(future);
		return this;
	}

	protected abstract Object doInBackground(Object... aobj);

	protected static void onIdle() {
	}

	protected void onPostExecute(Object obj) {
	}

	protected void onPreExecute() {
	}

	Object postResult(Object obj) {
		handler.obtainMessage(1, new TaskMessage(this, obj))
				.sendToTarget();
		return obj;
	}

	/**
	 * Posts only when the worker never started, so a result that TaskWorker.call already posted is
	 * not sent again.
	 */
	static void postResultIfNotInvoked(BaseTask task, Object obj) {
		if (!task.taskInvoked.get()) {
			task.postResult(obj);
		}
	}

	/**
	 * Setting cancelled first makes ResultHandler skip onPostExecute even when a result is already
	 * queued; future.cancel(true) may interrupt the worker.
	 */
	public final boolean cancel() {
		cancelled.set(true);
		return future.cancel(true);
	}

	private static final ThreadFactory threadFactory;
	private static final BlockingQueue workQueue;
	public static final Executor THREAD_POOL_EXECUTOR;
	public static final Executor SERIAL_EXECUTOR;

	static {
		threadFactory = new DefaultThreadFactory();
		workQueue = new LinkedBlockingQueue(10);
		// Five core threads; extra threads, up to 128, start only once the 10-slot queue is full,
		// and idle extras stop after one second.
		THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L,
				TimeUnit.SECONDS, workQueue, threadFactory);
		SERIAL_EXECUTOR = new SerialExecutor((byte) 0);
	}

	private static final ResultHandler handler = new ResultHandler((byte) 0);
	private static volatile Executor defaultExecutor;

	static {
		// Static blocks run in order, so this one must come after the block that creates
		// SERIAL_EXECUTOR.
		defaultExecutor = SERIAL_EXECUTOR;
	}

	volatile TaskStatus status = TaskStatus.PENDING;

	public final AtomicBoolean cancelled = new AtomicBoolean();
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	private final TaskCallable worker = new TaskWorker(this);
	/**
	 * Declared after worker because field initializers run in textual order and the future wraps
	 * the worker.
	 */
	private final FutureTask future = new TaskFuture(this, worker);

}
