/*
 * Wraps javax.crypto AES so that callers pass a raw key, a transformation string and an optional
 * IV, and adds a hex-to-bytes helper. Each shorter encrypt or decrypt overload fills in a default
 * and delegates to the next one. The chain ends in the four-argument form, which builds a fresh
 * Cipher on every call.
 */
package com.dorvator.ble.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static final String MODEL_ECB_NOPADDING = "AES/ECB/NoPadding";
    public static final String MODEL_CBC_PKCS7PADDING = "AES/CBC/PKCS7Padding";
    /**
     * Defaults to ECB without padding, so clear must be a multiple of 16 bytes or doFinal throws.
     * raw must be 16, 24 or 32 bytes long.
     */
    public static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        return encrypt(raw, MODEL_ECB_NOPADDING, clear);
    }
    public static byte[] encrypt(byte[] raw, String model, byte[] clear) throws Exception {
        return encrypt(raw, model, null, clear);
    }
    public static byte[] encrypt(byte[] raw, String model, byte[] ivRaw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(model);// "算法/模式/补码方式"
        if (ivRaw != null) {
            IvParameterSpec iv = new IvParameterSpec(ivRaw);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        }
        return cipher.doFinal(clear);
    }

    public static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        return decrypt(raw, MODEL_ECB_NOPADDING, encrypted);
    }

    public static byte[] decrypt(byte[] raw, String model, byte[] encrypted) throws Exception {
        return decrypt(raw, model, null, encrypted);
    }

    public static byte[] decrypt(byte[] raw, String model, byte[] ivRaw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(model);
        // A null IV selects key-only init, which is what ECB uses; CBC decryption needs the IV
        // passed in.
        if (ivRaw != null) {
            IvParameterSpec iv = new IvParameterSpec(ivRaw);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        } else {
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        }
        return cipher.doFinal(encrypted);
    }

    /**
     * 十六进制字符串转为byte数组
     * @param str 源字符串
     * @return  byte数组
     */
    public static byte[] toByte(String str) {
        // Reads two hex digits per byte, so an odd trailing character is ignored. For example,
        // "0aFF" gives {0x0A, -1}, because 255 wraps to -1 in byteValue. A non-hex pair throws
        // NumberFormatException.
        int length = str.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            String substring = str.substring(i * 2, 2 + i * 2);
            result[i] = Integer.valueOf(substring, 16).byteValue();
        }
        return result;
    }
}
