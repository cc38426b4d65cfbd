/*
 * Carries the order form between the order steps and the coupon picker as a mutable bean. Items
 * maps a string key to an integer quantity, while itemsStr is a separate string field. Count and
 * paymentAmount are held as text, so any arithmetic on them needs parsing first.
 */
package com.jalrafen.jjcm.model;

import java.util.Map;

/**
 * The order being filled in, handed from step one to step two and to the coupon picker.
 */
public class OrderFormBean extends Dto {

    private String itemId;
    /**
     * Nothing in this class keeps items and itemsStr in step; setting one leaves the other as it
     * was.
     */
    private Map<String, Integer> items;
    private String itemsStr;
    private int largessCount;
    /**
     * Stored as given, with no check that the text is numeric or non-null.
     */
    private String count;
    private String paymentAmount;
    private String content;
    private String salerPhone;
    private String billTitle;
    private String adress;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Map<String, Integer> getItems() {
        return items;
    }

    public void setItems(Map<String, Integer> items) {
        this.items = items;
    }

    public String getItemsStr() {
        return itemsStr;
    }

    public void setItemsStr(String itemsStr) {
        this.itemsStr = itemsStr;
    }

    public void setLargessCount(int largessCount) {
        this.largessCount = largessCount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSalerPhone() {
        return salerPhone;
    }

    public void setSalerPhone(String salerPhone) {
        this.salerPhone = salerPhone;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}
