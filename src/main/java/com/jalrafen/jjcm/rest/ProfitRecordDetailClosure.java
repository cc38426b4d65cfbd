package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure: proceeds with the captured client and request body.
public final class ProfitRecordDetailClosure extends AroundClosure {
	public ProfitRecordDetailClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// Uses the captured state, not args. Client first and body second, else the casts fail.
		Object[] props = this.state;
		return ((RestClient)props[0]).getMyProfitRecordDetail((PostData)props[1]);
	}
}
