/*
 * Turns bytes into a lower-case hex MD5 digest.
 */
package com.zenbevio.secure.res;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of bytes as 32 lower-case hex digits.
 */
public final class HashEncoder {
	public String hash(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// OR with 0x100 forces three hex digits, and substring(1) keeps the last two, so
				// byte 0x0a gives "10a" and then "0a".
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Returns an empty string if the platform lacks MD5.
			return "";
		}
	}
}
