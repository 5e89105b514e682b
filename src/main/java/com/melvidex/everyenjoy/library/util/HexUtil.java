/*
 * Converts byte arrays to lower-case hex text and hex text back to bytes, two digits per byte.
 */
package com.melvidex.everyenjoy.library.util;

/**
 * 16进制与字节数组互转
 */
public class HexUtil {

    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Lower-case hex with no separators, e.g. {0x0A, (byte) 0xFF} gives "0aff". A null array
     * gives "".
     */
    public static String formatHexString(byte[] data) {
        if (data == null || data.length < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask and unsigned shift keep the sign from leaking in: (byte) 0xFF is -1, and -1
            // & 0xF0 = 0xF0, which shifted gives 15, so 'f'. The low nibble also gives 'f'.
            sb.append(DIGITS_LOWER[(b & 0xF0) >>> 4]).append(DIGITS_LOWER[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Reads pairs of hex digits, either case. Null or empty input gives null; an odd trailing
     * digit is dropped.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.trim().isEmpty()) {
            return null;
        }
        // Only surrounding whitespace is removed; spaces between the digit pairs are not skipped.
        hexString = hexString.trim();
        // An odd count of digits drops the last one: "abc" gives length 1, the single byte 0xAB.
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int high = Character.digit(hexString.charAt(i * 2), 16);
            int low = Character.digit(hexString.charAt(i * 2 + 1), 16);
            // "0aFF" gives {0x0A, (byte) 0xFF}; the cast keeps the low 8 bits.
            d[i] = (byte) ((high << 4) | low);
        }
        return d;
    }
}
