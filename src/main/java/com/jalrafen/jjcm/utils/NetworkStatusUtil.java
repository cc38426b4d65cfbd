/*
 * Holds one enum that names the kinds of network connection: none, wifi, mobile or other.
 */
package com.jalrafen.jjcm.utils;

public final class  NetworkStatusUtil {

    public enum NetworkStatus {
        none,
        wifi,
        mobile,
        other
    };

}
