package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class OrderRecordClosure extends AroundClosure {
	public OrderRecordClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Proceeds with state[0] as client and state[1] as body. The run arguments are ignored.
		Object[] props = this.state;
		return ((RestClient)props[0]).getOrderRecord((PostData)props[1]);
	}
}
