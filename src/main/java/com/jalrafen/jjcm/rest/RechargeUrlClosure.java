package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class RechargeUrlClosure extends AroundClosure {
	public RechargeUrlClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// state[0] must be the RestClient and state[1] the PostData, else ClassCastException.
		Object[] props = this.state;
		return ((RestClient)props[0]).getRechargeUrl((PostData)props[1]);
	}
}
