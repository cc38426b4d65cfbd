/*
 * A raw HashMap used as a request body; every new instance holds a "device" entry and prints as
 * JSON.
 */
package com.jalrafen.jjcm.model;

import com.google.gson.Gson;

import java.util.HashMap;

public class PostData extends HashMap {
    private static final long serialVersionUID = -3918611306392239968L;

    public PostData() {
        this.put("device", new DeviceInfo());
    }

    public String toString() {
        return new Gson().toJson(this);
    }

}
