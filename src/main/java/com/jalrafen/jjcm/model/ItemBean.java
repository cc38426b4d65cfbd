/*
 * Describes a sellable item: its id, name, remaining time, sale status, discount text, whether it
 * can be bought, and a list of ItemTypeBean entries. It does not extend Dto, so it is not
 * Serializable and toString is Object's default.
 */
package com.jalrafen.jjcm.model;

import java.util.List;

public class ItemBean {

    private String itemId;
    private String itemName;
    private String remainingTime;
    private String saleStatus;
    /**
     * discountInfo is not a parameter of the full constructor, so it stays null unless
     * setDiscountInfo is called.
     */
    private String discountInfo;
    private boolean buyable;
    /**
     * The list reference is stored as passed by the constructor and setter and returned as is by
     * the getter, so changes made through any holder of it show up here.
     */
    private List<ItemTypeBean> itemTypes;

    public ItemBean(){}

    public ItemBean(String itemId, String itemName, String remainingTime, String saleStatus, boolean buyable, List<ItemTypeBean> itemTypes){

        this.itemId = itemId;
        this.itemName = itemName;
        this.remainingTime = remainingTime;
        this.saleStatus = saleStatus;
        this.buyable = buyable;
        this.itemTypes = itemTypes;
    }


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public boolean isBuyable() {
        return buyable;
    }

    public void setBuyable(boolean buyable) {
        this.buyable = buyable;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public List<ItemTypeBean> getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(List<ItemTypeBean> itemTypes) {
        this.itemTypes = itemTypes;
    }
}
