package com.zenbevio.secure.res;

import com.zenbevio.secure.model.PayData;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of running payments: each PayData under the key its pages carry.
 */
public final class PayDataRegistry {
	private static final Map<String, PayData> payDataMap = new HashMap<String, PayData>();
	/** The key of the payment started last; pages started without a key use it. */
	public static String currentKey = "";

	public static synchronized void putPayData(String key, PayData payData) {
		payDataMap.put(key, payData);
		currentKey = key;
	}

	public static synchronized PayData getPayData(String key) {
		return payDataMap.get(key);
	}

	public static synchronized void removePayData(String key) {
		payDataMap.remove(key);
	}
}
