package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class ItemAdressClosure extends AroundClosure {
	public ItemAdressClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Captured state supplies both the client and body. The args parameter goes unused.
		Object[] props = this.state;
		return ((RestClient)props[0]).getItemAddress((PostData)props[1]);
	}
}
