package com.jalrafen.jjcm.model;

/**
 * A presell order as listed: id, order code and date.
 */
public class ReserveOrderBasicBean extends Dto {

    private String orderId;
    private String orderCode;
    private String date;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getDate() {
        return date;
    }
}
