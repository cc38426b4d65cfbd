package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class ProjectProgressClosure extends AroundClosure {
	public ProjectProgressClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Ignores args and proceeds using state[0] as the client and state[1] as the body.
		Object[] props = this.state;
		return ((RestClient)props[0]).getProductProgress((PostData)props[1]);
	}
}
