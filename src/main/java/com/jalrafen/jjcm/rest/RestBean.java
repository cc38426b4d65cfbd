package com.jalrafen.jjcm.rest;

import java.io.Serializable;

/**
 * The envelope of every server answer: a code ("C_000" on success), a message and the payload.
 * The beans in rest.beans fix T in a concrete subclass so Gson can read the payload type.
 */
public class RestBean<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
