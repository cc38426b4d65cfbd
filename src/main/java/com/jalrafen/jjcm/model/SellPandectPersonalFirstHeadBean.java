package com.jalrafen.jjcm.model;

/**
 * Answer of mySaleAmount: the saler's machines sold in all, this month, and the customer count,
 * shown above the personal sales list.
 */
public class SellPandectPersonalFirstHeadBean extends Dto {

    private String totalCount;
    private String monthCount;
    private String customerCount;

    public String getTotalCount() {
        return totalCount;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public String getCustomerCount() {
        return customerCount;
    }
}
