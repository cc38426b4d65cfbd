/*
 * Holds one profit record as read-only strings. Month, yearMonth and date are separate text fields
 * and nothing here derives one from another. OwnCount and profit also stay text, so sorting or
 * summing them needs parsing first.
 */
package com.jalrafen.jjcm.model;

/**
 * One month of profit.
 */
public class ProfitRecord extends Dto {

    private String recordId;
    private String month;
    private String yearMonth;
    private String date;
    private String ownCount;
    private String ownType;
    private String profit;

    public String getRecordId() {
        return recordId;
    }

    public String getMonth() {
        return month;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public String getDate() {
        return date;
    }

    public String getOwnCount() {
        return ownCount;
    }

    public String getOwnType() {
        return ownType;
    }

    public String getProfit() {
        return profit;
    }
}
