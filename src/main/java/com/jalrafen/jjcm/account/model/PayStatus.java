package com.jalrafen.jjcm.account.model;

import com.jalrafen.jjcm.model.Dto;

/**
 * State of a recharge order; 1 means paid.
 */
public class PayStatus extends Dto {

    private int status;

    public int getStatus() {
        return status;
    }
}
