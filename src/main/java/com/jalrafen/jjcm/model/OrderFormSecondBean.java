package com.jalrafen.jjcm.model;

/**
 * Answer of joinIn: the new order and its contract.
 */
public class OrderFormSecondBean extends Dto {

    private String orderId;
    private String contractId;

    public String getOrderId() {
        return orderId;
    }

    public String getContractId() {
        return contractId;
    }
}
