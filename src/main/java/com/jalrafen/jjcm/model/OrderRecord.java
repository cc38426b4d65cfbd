/*
 * Records one order with its code, date, trading account, holding types and contract id, all as
 * strings; as a Dto it prints as JSON.
 */
package com.jalrafen.jjcm.model;

public class OrderRecord extends Dto {

    String orderCode;
    String date;
    String tradeAccount;
    String ownTypes;
    String contractId;

    /**
     * The no-argument constructor leaves every field null, for callers that fill the record
     * through setters.
     */
    public OrderRecord(){}

    /**
     * Takes values in field order; since all five are Strings, swapping two arguments still
     * compiles, so callers must keep the order.
     */
    public OrderRecord(String orderCode, String date, String tradeAccount, String ownTypes, String contractId){
        this.orderCode = orderCode;
        this.date = date;
        this.tradeAccount = tradeAccount;
        this.ownTypes = ownTypes;
        this.contractId = contractId;
    }


    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    public String getOwnTypes() {
        return ownTypes;
    }

    public void setOwnTypes(String ownTypes) {
        this.ownTypes = ownTypes;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
