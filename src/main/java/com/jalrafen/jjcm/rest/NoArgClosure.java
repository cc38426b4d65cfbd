package com.jalrafen.jjcm.rest;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client only.
public final class NoArgClosure extends AroundClosure {
	public NoArgClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Only state[0] is read, so any further captured entries are ignored.
		Object[] props = this.state;
		return ((RestClient)props[0]).markMessageRead();
	}
}
