package com.jalrafen.jjcm.rest;

import org.aspectj.runtime.internal.AroundClosure;
import org.springframework.util.MultiValueMap;

// AspectJ around-advice closure: proceeds with the captured client and multipart body.
public final class MultiValueMapClosure extends AroundClosure {
	public MultiValueMapClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// state[1] must be the MultiValueMap built by the caller, or the cast throws.
		Object[] props = this.state;
		return ((RestClient)props[0]).uploadImageMultipart((MultiValueMap)props[1]);
	}
}
