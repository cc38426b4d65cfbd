package com.jalrafen.jjcm.account.model;

import com.jalrafen.jjcm.model.Dto;

/**
 * The payment order the server prepares for the payment SDK, as key/value pairs.
 */
public class BankcardUrl extends Dto {

    private String tradeId;
    private String[] paramKeys;
    private String[] paramValues;

    public String getTradeId() {
        return tradeId;
    }

    public String[] getParamKeys() {
        return paramKeys;
    }

    public String[] getParamValues() {
        return paramValues;
    }
}
