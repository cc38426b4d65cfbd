/*
 * Around-advice closure. Its run ignores args and calls queryPhoneNumber on the RestClient in
 * state[0] with the String in state[1].
 */
package com.jalrafen.jjcm.rest;

import org.aspectj.runtime.internal.AroundClosure;

public final class QueryPhoneNumberClosure extends AroundClosure {
    public QueryPhoneNumberClosure(Object[] state) {
        super(state);
    }

    @Override
    public final Object run(Object[] args) {
        Object[] state = this.state;
        return ((RestClient)state[0]).queryPhoneNumber(((String)state[1]));
    }
}
