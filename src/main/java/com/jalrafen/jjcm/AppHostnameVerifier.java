/*
 * Checks HTTPS hostnames by handing each hostname, with its session, to the platform default
 * verifier captured when the instance is built.
 */
package com.jalrafen.jjcm;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名校验，委托给创建时的系统默认校验器
 */
class AppHostnameVerifier implements HostnameVerifier {
	ApplicationContext context;
	/**
	 * Captured before ApplicationContext installs this object as the default, so verify calls the
	 * earlier verifier rather than itself.
	 */
	private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	AppHostnameVerifier(ApplicationContext context) {
		this.context = context;
	}

	@Override
	public boolean verify(String string, SSLSession session) {
		return defaultVerifier.verify(string, session);
	}
}
