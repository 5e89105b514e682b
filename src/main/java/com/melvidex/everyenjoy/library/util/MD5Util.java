/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex via HexUtil.
 */
package com.melvidex.everyenjoy.library.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * The 32-character lower-case hex MD5 of the UTF-8 bytes of str; null input gives "".
     */
    public static String getMD5(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Fixing UTF-8 makes non-ASCII text hash the same whatever the device's default
            // charset.
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            // The 16-byte digest becomes 32 hex characters.
            return HexUtil.formatHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
