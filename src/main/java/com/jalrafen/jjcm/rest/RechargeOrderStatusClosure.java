package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class RechargeOrderStatusClosure extends AroundClosure {
	public RechargeOrderStatusClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// state must be ordered as client then PostData, or the casts fail at runtime.
		Object[] props = this.state;
		return ((RestClient)props[0]).getRechargeOrderStatus((PostData)props[1]);
	}
}
