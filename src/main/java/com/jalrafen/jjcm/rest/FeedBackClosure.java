package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class FeedBackClosure extends AroundClosure {
	public FeedBackClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// The run arguments are ignored. The client and body come from the captured state.
		Object[] props = this.state;
		return ((RestClient)props[0]).feedback((PostData)props[1]);
	}
}
