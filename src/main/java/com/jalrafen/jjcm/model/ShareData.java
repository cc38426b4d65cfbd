/*
 * Groups app id, key and secret strings, plus a second id and secret pair, as public static
 * constants for use elsewhere.
 */
package com.jalrafen.jjcm.model;

public class ShareData {

    public static final String APP_ID = "YOUR_APP_ID";//appID
    public static final String APP_KEY = "YOUR_APP_KEY";//appkey
    public final static String APP_SECRET = "YOUR_APP_SECRET";


    public final static String WXAPP_ID = "YOUR_WX_APP_ID";
    public final static String WX_SCRET = "YOUR_WX_SECRET";
}
