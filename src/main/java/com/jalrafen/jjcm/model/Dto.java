/*
 * Base for serializable data objects; toString renders the instance's fields as JSON through a
 * fresh Gson.
 */
package com.jalrafen.jjcm.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class Dto implements Serializable {
    private static final long serialVersionUID = -771802013551470328L;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
