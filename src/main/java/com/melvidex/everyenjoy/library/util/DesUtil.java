/*
 * Encrypts and decrypts byte arrays with DES in ECB mode without padding, building a new Cipher on
 * every call from the caller's key bytes. Nothing pads the data, so its length must be a multiple
 * of 8 bytes or doFinal throws.
 */
package com.melvidex.everyenjoy.library.util;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("GetInstance")
public class DesUtil {
    private static final String encryptSet = "DES/ECB/NoPadding";

    /**
     * des加密(ECB模式)
     *
     * @param encryptString 待加密
     * @param encryptKey    加密密钥
     * @return 加密后的byte[]
     */
    public static byte[] encryptDES(byte[] encryptString, byte[] encryptKey) throws Exception {
        //获得对象
        SecretKeySpec secretKey = new SecretKeySpec(encryptKey, encryptSet);
        // The full transformation string also names the key algorithm in SecretKeySpec. decryptDES
        // repeats these steps in DECRYPT_MODE, so the same key bytes reverse encryptDES.
        Cipher cipher = Cipher.getInstance(encryptSet);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(encryptString);
    }

    /**
     * des解密(ECB模式)
     *
     * @param decrypString 待解密
     * @param decryptKey    解密密钥
     * @return 解密
     */
    public static byte[] decryptDES(byte[] decrypString, byte[] decryptKey) throws Exception {

        //获得对象
        SecretKeySpec secretKey = new SecretKeySpec(decryptKey, encryptSet);

        Cipher cipher = Cipher.getInstance(encryptSet);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(decrypString);

    }
}
