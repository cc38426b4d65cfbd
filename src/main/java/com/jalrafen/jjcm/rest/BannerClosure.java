package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class BannerClosure extends AroundClosure {
	public BannerClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Ignores the run arguments. state[0] must be the client and state[1] the PostData.
		Object[] props = this.state;
		return ((RestClient)props[0]).getBanner((PostData)props[1]);
	}
}
