package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class MessageDetailClosure extends AroundClosure {
	public MessageDetailClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Uses the captured state, not args. A different order in state fails the casts.
		Object[] props = this.state;
		return ((RestClient)props[0]).getMessageDetail((PostData)props[1]);
	}
}
