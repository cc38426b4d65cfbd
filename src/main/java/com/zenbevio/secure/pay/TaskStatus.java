package com.zenbevio.secure.pay;

/**
 * The life of a BaseTask: it runs once, from PENDING through RUNNING to FINISHED.
 */
public enum TaskStatus {
	PENDING, RUNNING, FINISHED
}
