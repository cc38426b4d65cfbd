/*
 * Around-advice closure. Its run ignores args and calls getTradeRecords on the RestClient in
 * state[0] with the PostData in state[1].
 */
package com.jalrafen.jjcm.rest;

import com.jalrafen.jjcm.model.PostData;

import org.aspectj.runtime.internal.AroundClosure;

public final class TradeRecordsClosure extends AroundClosure {
    public TradeRecordsClosure(Object[] state) {
        super(state);
    }

    @Override
    public final Object run(Object[] args) {
        Object[] state = this.state;
        return ((RestClient)state[0]).getTradeRecords(((PostData)state[1]));
    }
}
