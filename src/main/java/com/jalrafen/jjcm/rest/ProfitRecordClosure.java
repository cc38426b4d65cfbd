package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class ProfitRecordClosure extends AroundClosure {
	public ProfitRecordClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// state[0] must be the client and state[1] the PostData, or the casts throw.
		Object[] props = this.state;
		return ((RestClient)props[0]).getMyProfitRecord((PostData)props[1]);
	}
}
