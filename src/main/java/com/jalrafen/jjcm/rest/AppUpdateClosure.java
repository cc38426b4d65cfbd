package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class AppUpdateClosure extends AroundClosure {
	public AppUpdateClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Proceeds with captured state. state[0] is the client and state[1] the request body.
		Object[] props = this.state;
		return ((RestClient)props[0]).checkUpdate((PostData)props[1]);
	}
}
