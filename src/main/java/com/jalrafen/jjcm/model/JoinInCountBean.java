package com.jalrafen.jjcm.model;

/**
 * The count and amounts the server works out for a chosen set of machines.
 */
public class JoinInCountBean extends Dto {

    private String count;
    private String amount;
    private String paymentAmount;
    private String content;
    private String items;

    public String getCount() {
        return count;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getContent() {
        return content;
    }

    public String getItems() {
        return items;
    }
}
