/*
 * Holds a coupon's fields, each with a getter only, plus a select flag that has a setter. select
 * is false on each new object until setSelect changes it.
 */
package com.jalrafen.jjcm.model;

/**
 * A coupon; select is only kept on the client, for the coupon picker.
 */
public class ItemCoupon extends Dto {

    private String couponId;
    private String name;
    private String desc;
    private String expireDate;
    /**
     * The amount is held as a double, so it can carry a fractional part.
     */
    private double money;
    private boolean select;

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public double getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
