/*
 * Holds a city's name, code and its districts, the middle level between Province and District; the
 * class exposes getters only, with no setters.
 */
package com.jalrafen.jjcm.account.model;

import com.jalrafen.jjcm.model.Dto;
import java.util.List;

/**
 * A city in procity.json with its districts.
 */
public class City extends Dto {

    private String name;
    private String code;
    private List<District> childrenList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<District> getChildrenList() {
        return childrenList;
    }
}
