package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class WithdrawalStatusClosure extends AroundClosure {
	public WithdrawalStatusClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Uses captured state only. A state array with a different order makes these casts throw.
		Object[] props = this.state;
		return ((RestClient)props[0]).getWithdrawalStatus((PostData)props[1]);
	}
}
