package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class BankcardUrlClosure extends AroundClosure {
	public BankcardUrlClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Reads client and body from state. The run arguments passed in are not used.
		Object[] props = this.state;
		return ((RestClient)props[0]).getBankcardUrl((PostData)props[1]);
	}
}
