package com.jalrafen.jjcm.model;

/**
 * Answer of the update check: the newest version and where to get it.
 */
public class UpDateInfo extends Dto {

    private int versionCode;
    private String versionName;
    private String url;
    private String msg;
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isForce() {
        return force;
    }
}
