/*
 * Gives each pool thread a numbered name.
 */
package com.zenbevio.secure.pay;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "PayTask #n".
 */
final class DefaultThreadFactory implements ThreadFactory {
	/**
	 * Atomic, so threads created at the same time still get distinct numbers; the first one is
	 * "PayTask #1".
	 */
	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public final Thread newThread(Runnable r) {
		return new Thread(r, "PayTask #" + count.getAndIncrement());
	}
}
