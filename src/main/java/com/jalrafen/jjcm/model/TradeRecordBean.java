/*
 * Holds one trade as four read-only strings; profit and status are text, so callers must parse
 * them before comparing or summing.
 */
package com.jalrafen.jjcm.model;

/**
 * One trade of the user.
 */
public class TradeRecordBean extends Dto {

    private String tradeName;
    private String date;
    private String profit;
    private String status;

    public String getTradeName() {
        return tradeName;
    }

    public String getDate() {
        return date;
    }

    public String getProfit() {
        return profit;
    }

    public String getStatus() {
        return status;
    }
}
