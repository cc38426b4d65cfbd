package com.zenbevio.secure.pay;

import java.util.concurrent.Callable;

/**
 * A Callable that carries the arguments execute was given.
 */
abstract class TaskCallable implements Callable {
	Object[] args;

	TaskCallable(byte b) {
	}
}
