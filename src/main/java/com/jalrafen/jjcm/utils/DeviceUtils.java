/*
 * Caches device facts in static fields. Screen metrics and status bar height are read once from
 * resources, and a device id is kept in memory and in preferences under a key chosen by the
 * caller. A cached zero or null means "not loaded yet", so a failed lookup is simply tried again
 * on the next call.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.jalrafen.jjcm.ApplicationContext;

import java.util.UUID;

public class DeviceUtils {
    static int screenWidth = 0;
    static int screenHeight = 0;
    static int screenDensity = 0;
    static int statusBarHeight = 0;
    protected static String deviceId = null;

    public static int getScreenWidth() {
        // Width, height and density are filled together on first use, but only the width is
        // returned here.
        if (screenWidth == 0) {
            DisplayMetrics dm = ApplicationContext.getInstance().getResources()
                    .getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            screenDensity = dm.densityDpi;
        }
        return screenWidth;
    }

    public static int getStatusBarHeight() {
        if (statusBarHeight == 0) {
           int currentResId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
           if(currentResId > 0) {
               statusBarHeight = Resources.getSystem().getDimensionPixelSize(currentResId);
           }
        }
        return statusBarHeight;
    }

    public static String getDeviceId2(String key) {

        // Once any id is cached, it is returned whatever key is passed.
        if (deviceId != null) {
            return deviceId.toString();
        }

        Context context = ApplicationContext.getInstance();
        synchronized (DeviceUtils.class) {
            String val = PreferenceUtil.getString2(context, key);
            if (val != null) {
                deviceId = val;
                return val;
            }

            String newDeviceId = null;
            // Without READ_PHONE_STATE the id is the current time in milliseconds as a decimal
            // string; with that permission, the telephony device id is used.
            if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_DENIED) {
                newDeviceId = String.valueOf(System.currentTimeMillis());
            }
            else {
                TelephonyManager telephonyManager = ((TelephonyManager)context.getSystemService("phone"));
                newDeviceId = telephonyManager.getDeviceId();
            }

            // This one specific id value is swapped for a random UUID before it is stored.
            if ("9774d56d682e549c".equals(newDeviceId)) {
                newDeviceId = UUID.randomUUID().toString();
            }
            PreferenceUtil.putString(context, key, newDeviceId);
            deviceId = newDeviceId;
        }

        return deviceId;
    }
}
