/*
 * Provides triple-DES helpers in ECB mode without padding, plus hex conversion. get3DesString
 * encrypts text under a caller key with a fixed prefix and returns uppercase hex. The
 * getDe3DesString overloads decrypt Base64 text with a caller key, or hex text or raw bytes with
 * the class's fixed key. Every key string goes through build3DesKey to get exactly 24 bytes, and
 * the private cipher helpers turn every failure into a null return.
 */
package com.dorvator.ble.util;

import android.text.TextUtils;
import android.util.Base64;

import com.clj.fastble.utils.HexUtil;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    /**
     * With NoPadding, input must be a multiple of 8 bytes; otherwise doFinal throws and the
     * helpers return null.
     */
    private static final String Algorithm = "DESede/ECB/NoPadding"; // 定义 加密算法,可用 DES,DESede,Blowfish
    /**
     * This is the key used by the one-argument getDe3DesString overloads.
     */
    private static final String decryptKey = "YOUR_3DES_KEY";
    /**
     * 3des加密
     * @param key 密钥
     * @param src 加密内容
     * @return 加密内容byte数组
     */
    private static byte[] encryptMode(String key, byte[] src) {
        try {
            SecretKey deskey = new SecretKeySpec(build3DesKey(key), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.ENCRYPT_MODE, deskey);
            return c1.doFinal(src);
        } catch (java.security.NoSuchAlgorithmException e1) {// 异常处理
            e1.printStackTrace();
        } catch (javax.crypto.NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (java.lang.Exception e3) {
            e3.printStackTrace();
        }
        // This line is reached only after an exception, so null stands for any failure, including
        // a bad input length.
        return null;
    }

    /**
     * 3des解密
     * @param key 密钥
     * @param src 解密内容
     * @return 解密内容byte数组
     */
    private static byte[] decryptMode(String key, byte[] src) {
        try {
            SecretKey deskey = new SecretKeySpec(build3DesKey(key), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.DECRYPT_MODE, deskey);

            return c1.doFinal(src);
        } catch (java.security.NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (javax.crypto.NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (java.lang.Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * 根据字符串生成密钥byte数组
     * @param keyStr 字符串
     * @return byte数组
     * @throws UnsupportedEncodingException 异常
     */
    private static byte[] build3DesKey(String keyStr)
            throws UnsupportedEncodingException {
        // 24 bytes is the DESede key size. For example, a 10-byte key string leaves bytes 10 to 23
        // as zero, and a 30-byte one loses its last 6 bytes.
        byte[] key = new byte[24]; // 声明一个24字节的数组，默认里面都是0
        byte[] temp = keyStr.getBytes("UTF-8"); // 将字符串转成字节数组

        /*
         * 执行数组拷贝 System.arraycopy(源数组，从源数组哪里开始拷贝，目标数组，拷贝多少位)
         */
        if (key.length > temp.length) {
            // 如果temp不够24位，则拷贝temp数组整个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, temp.length);
        } else {
            // 如果temp大于24位，则拷贝temp数组24个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, key.length);
        }
        return key;
    }

    /**
     * 根据传入的key对str字符串进行des加密
     * @param str 加密的字符串
     * @param hn 加密的key
     * @return des字符串
     */
    public static String get3DesString(String str, String hn){
        LogUtil.e("testDoor","des str : " + str);
        String s = null;
        if(!TextUtils.isEmpty(str))
        {
            // The prefix is added only on this encrypt path; getDe3DesString(des, hn) uses hn as
            // given.
            hn = "YOUR_KEY_PREFIX"+hn;
            // getBytes uses the platform default charset, as new String does in the decrypt
            // methods, so both ends must share it.
            byte[] bytes = str.getBytes();
            byte[] bytes1 = encryptMode(hn, bytes);
            s = bytesToHexString(bytes1);
        }
        return s;
    }

    /**
     * 根据传入的key对des字符串进行解密
     * @param des des字符串
     * @param hn des字符串解密的key
     * @return 原始字符串内容
     */
    public static String getDe3DesString(String des, String hn)
    {
        String s = null;
        if(!TextUtils.isEmpty(des))
        {
            // This overload reads Base64 input, unlike the hex-input overload below.
            byte[] src = Base64.decode(des, Base64.DEFAULT);
            byte[] bytes = decryptMode(hn, src);
            if(bytes != null)
            {
                s = new String(bytes);
            }
        }
        return s;
    }

    public static String getDe3DesString(String des)
    {
        String s = null;
        if(!TextUtils.isEmpty(des))
        {
            // Hex text such as "0AFF" becomes two bytes, and the decrypted result is logged before
            // the null check.
            byte[] bytes = AESUtil.toByte(des);
            bytes = decryptMode(decryptKey, bytes);
            LogUtil.e("DesUtil" , "de3des byte[] : " + HexUtil.formatHexString(bytes));
            if(bytes != null)
            {
                s = new String(bytes);
            }
        }
        return s;
    }

    public static String getDe3DesString(byte[] bytes)
    {
        String s = null;
        if(bytes != null)
        {
            byte[] bytes1 = decryptMode(decryptKey, bytes);
            if(bytes1 != null)
            {
                s = new String(bytes1);
            }
        }
        return s;
    }

    /**
     * 转换字节数组为16进制字串
     * @param b 字节数组
     * @return 16进制字串
     */
    public static String bytesToHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer(b.length);
        String sTemp;
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns -1 into 255, so it prints as "FF" rather than "ffffffff".
            // Values below 16 get a leading 0, so {0x0A, -1} gives "0AFF".
            sTemp = Integer.toHexString(b[i] & 0xFF);
            if (sTemp.length() < 2)
                buffer.append(0);
            buffer.append(sTemp.toUpperCase());
        }
        return buffer.toString();
    }
}
