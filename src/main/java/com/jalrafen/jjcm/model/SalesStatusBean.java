/*
 * Pairs a sales date with the count sold on it; both are strings with getters only.
 */
package com.jalrafen.jjcm.model;

/**
 * Machines sold on one date.
 */
public class SalesStatusBean extends Dto {

    private String salesDate;
    private String count;

    public String getSalesDate() {
        return salesDate;
    }

    public String getCount() {
        return count;
    }
}
