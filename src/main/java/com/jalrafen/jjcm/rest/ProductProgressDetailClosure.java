/*
 * Around-advice closure. Its run ignores args and calls getProductProgressDetail on the RestClient
 * in state[0] with the PostData in state[1].
 */
package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

public final class ProductProgressDetailClosure extends AroundClosure {
    public ProductProgressDetailClosure(Object[] state) {
        super(state);
    }

    @Override
    public final Object run(Object[] args) {
        Object[] state = this.state;
        return ((RestClient)state[0]).getProductProgressDetail(((PostData)state[1]));
    }
}
