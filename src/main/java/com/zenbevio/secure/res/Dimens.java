/*
 * Keeps one lazily created holder of the Wi-Fi and telephony services, from which requests read
 * their device values.
 */
package com.zenbevio.secure.res;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * The device services the requests read their device fields from.
 */
public final class Dimens {
	private static Dimens instance;

	public WifiManager wifiManager;
	public TelephonyManager telephonyManager;

	private Dimens(Context context) {
		// Prefers the application context, so the singleton does not keep an activity alive.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Synchronized so that two threads calling first cannot each build an instance; the context
	 * from the first call is the one kept.
	 */
	public static synchronized Dimens getInstance(Context context) {
		if (instance == null) {
			instance = new Dimens(context);
		}
		return instance;
	}

	public String getImsi() {
		try {
			// Without phone-state permission this throws SecurityException, and an empty string is
			// returned.
			return telephonyManager.getSubscriberId();
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// Empty, not null, when the package sets no version name.
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
