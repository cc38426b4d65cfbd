/*
 * The top of the location tree: a province's name and code plus its cities, each of which carries
 * its own districts; getters only.
 */
package com.jalrafen.jjcm.account.model;

import com.jalrafen.jjcm.model.Dto;
import java.util.List;

/**
 * A province in procity.json with its cities.
 */
public class Province extends Dto {

    private String name;
    private String code;
    private List<City> childrenList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<City> getChildrenList() {
        return childrenList;
    }
}
