package com.jalrafen.jjcm.model;

/**
 * One machine type of an item.
 */
public class ItemTypeBean extends Dto {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
