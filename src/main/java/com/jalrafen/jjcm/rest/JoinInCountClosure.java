/*
 * Around-advice closure. Its run ignores args and calls getJoinInCount on the RestClient in
 * state[0] with the PostData in state[1].
 */
package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

public final class JoinInCountClosure extends AroundClosure {
    public JoinInCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public final Object run(Object[] args) {
        Object[] state = this.state;
        return ((RestClient)state[0]).getJoinInCount(((PostData)state[1]));
    }
}
