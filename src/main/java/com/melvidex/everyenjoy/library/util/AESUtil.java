/*
 * Wraps AES encryption and decryption for three kinds of input. encryptAES128 and encryptTK fit a
 * string to whole 16-byte blocks and encrypt it with a caller key in ECB mode without padding.
 * encryptRequestParam and decryptResponse share one fixed key and IV in CBC mode with PKCS7
 * padding, and the first returns its result through HexUtil.formatHexString. decrypt(String,
 * String) derives a key from a seed with getRawKey, turns hex into bytes with toByte and decrypts
 * in ECB without padding, so it needs a multiple of 16 bytes.
 */
package com.melvidex.everyenjoy.library.util;

import android.annotation.SuppressLint;
import android.os.Build;

import com.melvidex.everyenjoy.library.base.util.Trace;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("DefaultLocale")
public class AESUtil {

    public AESUtil() {
        super();
    }

    /**
     * 加密
     *
     * @param encryptString 待加密
     * @param encryptKey    加密密钥
     */
    public static byte[] encryptAES128(String encryptString, byte[] encryptKey) throws Exception {
        StringBuilder builder = new StringBuilder(encryptString);
        // NoPadding accepts only whole blocks, so a short string is filled up with timestamp
        // digits; for 20 characters, 20 % 16 is 4 and the last 12 characters of the joined
        // timestamps are appended, giving 32.
        if (encryptString.length() % 16 > 0) {
            // Two millisecond timestamps are joined so the string is long enough to supply up to
            // 15 padding digits.
            String longString = String.valueOf(System.currentTimeMillis()) + System.currentTimeMillis();
            encryptString = builder.append(longString.substring(longString.length() - 16 + encryptString.length() % 16)).toString();
        }
        Trace.e("final message length : " + encryptString.length());
        return encrypt(encryptKey, encryptString.getBytes());
    }

    public static byte[] encryptTK(String encryptString, byte[] encryptKey) throws Exception {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd", Locale.SIMPLIFIED_CHINESE);
        String strTime = formatter.format(date);
        // Seven characters are appended, six from the yyMMdd date and a trailing "0", and nothing
        // else pads the result; the input must therefore be 9 characters past a multiple of 16, so
        // that 9 characters become 16.
        String edTk = encryptString + strTime + "0";
        Trace.e("final temp length : " + edTk.length());
        return encrypt(encryptKey, edTk.getBytes());
    }


    private static byte[] getRawKey(String seed) throws Exception {
        // From Android P the SHA1PRNG path below is skipped, and the seed's US-ASCII bytes go to
        // InsecureSHA1PRNGKeyDerivator.deriveInsecureKey with a length of 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            byte[] seedBytes = seed.getBytes(StandardCharsets.US_ASCII);
            return InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seedBytes, 16);
        } else {
            byte[] keyStart = seed.getBytes();
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom sr;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            } else {
                sr = SecureRandom.getInstance("SHA1PRNG");
            }
            // The key generator draws its 128 bits from this seeded generator, so the key produced
            // depends on the seed bytes.
            sr.setSeed(keyStart);

            kgen.init(128, sr);
            SecretKey skey = kgen.generateKey();
            return skey.getEncoded();
        }
    }


    private static byte[] encrypt(byte[] raw, byte[] message)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // ECB without padding encrypts each 16-byte block on its own and rejects any message whose
        // length is not a multiple of 16.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(message);
    }

    /**
     * 加密(16进制传输)
     *
     * @param message 待加密
     */
    public static String encryptRequestParam(byte[] message) throws Exception {
        // The same 16 bytes serve as both key and IV, and decryptResponse uses the identical pair,
        // so each method reverses the other.
        SecretKeySpec skeySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec iv = new IvParameterSpec("YOUR_AES_KEY_16B".getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        return HexUtil.formatHexString(cipher.doFinal(message));
    }

    /**
     * 解密
     *
     * @param message 待解密的byte[]
     */
    @SuppressLint("GetInstance")
    public static String decryptResponse(byte[] message) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec iv = new IvParameterSpec("YOUR_AES_KEY_16B".getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // doFinal strips the PKCS7 padding, and the remaining bytes are read as UTF-8.
        return new String(cipher.doFinal(message), "utf-8");
    }

    /**
     * 解密
     *
     * @param seed          AES密钥
     * @param encrypted     待解密的String(需16进制转byte)
     */
    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = getRawKey(seed);
        // The ciphertext arrives as hex, two characters per byte.
        byte[] enc = toByte(encrypted);
        byte[] result = decrypt(rawKey, enc);
        // new String without a charset decodes with the platform default.
        return new String(result);
    }

    //解密
    public static byte[] decrypt(byte[] raw, byte[] encryBytes) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encryBytes);
    }

    public static byte[] toByte(String hexString) {
        // Two hex digits make one byte, so an odd trailing character is dropped; "0aff" gives 0x0a
        // and 0xff, and byteValue turns 255 into -1. A non-hex pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }


}
