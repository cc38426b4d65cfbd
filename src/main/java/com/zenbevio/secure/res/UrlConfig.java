package com.zenbevio.secure.res;

/**
 * The pay server roots; the system property jjcm.pay.url points them at another server.
 */
public final class UrlConfig {
	public static String baseUrl = System.getProperty("jjcm.pay.url",
			"https://secure.payments.example/secure_server/");
	public static String altBaseUrl = System.getProperty("jjcm.pay.url",
			"https://secure2.payments.example/secure_server/");
	public static String testBaseUrl = System.getProperty("jjcm.pay.url",
			"https://test.payments.example/secure_server/");
}
