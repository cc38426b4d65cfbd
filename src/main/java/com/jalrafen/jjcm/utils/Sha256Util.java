/*
 * Returns the SHA-256 digest of a byte array as 64 lowercase hex characters.
 */
package com.jalrafen.jjcm.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Util {

  public static String sha256Hex(byte[] data) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] result = digest.digest(data);
      BigInteger bigInt = new BigInteger(1, result);
      // toString(16) drops leading zero digits, so a digest starting with byte 0x0a gives only 63
      // characters until the loop prepends "0".
      String hexString = bigInt.toString(16);
      while (hexString.length() < 64) {
        hexString = "0" + hexString;
      }
      return hexString;
    } catch (NoSuchAlgorithmException ex) {
      throw new RuntimeException(ex);
    }
  }
}
