package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class BalanceClosure extends AroundClosure {
	public BalanceClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Proceeds with the captured client and body. The args parameter is ignored.
		Object[] props = this.state;
		return ((RestClient)props[0]).withdrawal((PostData)props[1]);
	}
}
