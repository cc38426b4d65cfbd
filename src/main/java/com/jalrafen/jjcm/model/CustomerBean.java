/*
 * Adds holding counts, holding types, a gift count and an order date to the user fields of
 * UserBasicBean.
 */
package com.jalrafen.jjcm.model;

public class CustomerBean extends UserBasicBean {

    private String ownCount;
    private String ownTypes;
    private String giftCount;
    private String orderDate;

    public CustomerBean(){}

    /**
     * Sets phone number and nickname through the inherited setters, since those fields live in
     * UserBasicBean; orderDate is not a parameter and stays null until setOrderDate is called.
     */
    public CustomerBean(String phoneNumber, String nickname, String ownCount, String ownTypes, String giftCount){
        this.ownCount = ownCount;
        this.ownTypes = ownTypes;
        this.giftCount = giftCount;
        setPhoneNumber(phoneNumber);
        setNickname(nickname);
    }

    public String getOwnCount() {
        return ownCount;
    }

    public void setOwnCount(String ownCount) {
        this.ownCount = ownCount;
    }

    public String getOwnTypes() {
        return ownTypes;
    }

    public void setOwnTypes(String ownTypes) {
        this.ownTypes = ownTypes;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
}
