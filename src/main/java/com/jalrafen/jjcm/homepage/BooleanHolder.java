/*
 * Mutable holder for one boolean, so a flag can be read and changed through a shared reference.
 */
package com.jalrafen.jjcm.homepage;

public final class BooleanHolder {
	public boolean value;

	public BooleanHolder(boolean value) {
		this.value = value;
	}
}
