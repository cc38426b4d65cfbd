package com.jalrafen.jjcm.account.model;

import com.jalrafen.jjcm.model.Dto;

/**
 * One shipping address of the user: where a machine (product code and type) is placed.
 */
public class ItemAdress extends Dto {

    private String productCode;
    private String ownType;
    private String adress;
    private String date;

    public String getProductCode() {
        return productCode;
    }

    public String getOwnType() {
        return ownType;
    }

    public String getAdress() {
        return adress;
    }

    public String getDate() {
        return date;
    }
}
