/*
 * The leaf of the province, city and district tree: a name and a code, read through getters only.
 */
package com.jalrafen.jjcm.account.model;

import com.jalrafen.jjcm.model.Dto;

/**
 * A district in procity.json.
 */
public class District extends Dto {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
