package com.zenbevio.secure.pay;

/**
 * One server transaction: its transcode and the path it is posted to.
 */
public final class TransType {
	public final String transcode;
	public final String path;

	TransType(String transcode, String path) {
		this.transcode = transcode;
		this.path = path;
	}
}
