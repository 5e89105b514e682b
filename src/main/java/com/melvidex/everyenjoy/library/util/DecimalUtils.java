/*
 * Rounds floats half-up to two decimals and turns them into short strings without trailing zeros
 * or a trailing point. Both string methods round through floatTo2 and then trim the text.
 * moneyTo2Str first parses its input and maps empty text or "null" to "0".
 */
package com.melvidex.everyenjoy.library.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalUtils {

    /**
     * float转为两位小数点的String类型，规则为整数后自动去掉0或小数点
     *
     * @param strValue "1.222","34.00","34.67","1234.00"
     * @return "1.22","34","34.67","1234"
     */
    public static String floatTo2Str(float strValue) {
        StringBuilder strBuilder = new StringBuilder(String.valueOf(floatTo2(strValue)));
        // Trailing '0' and '.' characters are cut one at a time; for 34.0 the text "34.0" becomes
        // "34." and then "34".
        while (strBuilder.length() > 1
                && (strBuilder.lastIndexOf("0") == strBuilder.length() - 1 ||
                strBuilder.lastIndexOf(".") == strBuilder.length() - 1)) {
            strBuilder.deleteCharAt(strBuilder.length() - 1);
            // Once the point is gone, any remaining zeros belong to the integer part, so stopping
            // here keeps "100.0" as "100" instead of "1".
            if (strBuilder.indexOf(".") < 0) {
                break;
            }
        }
        return strBuilder.toString();
    }

    /**
     * String转为两位小数点的String类型，规则为整数后自动去掉0或小数点，空值返回"0"
     *
     * @param strValue "1.222","34.00","34.67","1234.00"
     * @return "1.22","34","34.67","1234"
     */
    public static String moneyTo2Str(String strValue) {
        // Any other text goes to Float.parseFloat, which throws NumberFormatException if it is not
        // a number.
        if (TextUtils.isEmpty(strValue) || TextUtils.equals("null", strValue))
            return "0";
        else {
            StringBuilder strBuilder = new StringBuilder(String.valueOf(floatTo2(Float.parseFloat(strValue))));
            while (strBuilder.length() > 1
                    && (strBuilder.lastIndexOf("0") == strBuilder.length() - 1 ||
                    strBuilder.lastIndexOf(".") == strBuilder.length() - 1)) {
                strBuilder.deleteCharAt(strBuilder.length() - 1);
                if (strBuilder.indexOf(".") < 0) {
                    break;
                }
            }
            return strBuilder.toString();
        }
    }

    /**
     * 四舍五入保留两位小数
     * 34.124->34.12
     * 34.125->34.13
     * 34.126->34.13
     *
     * @return 保留两位小数的float
     */
    public static float floatTo2(float strValue) {
        // The BigDecimal holds the exact binary value of the float, so rounding works on that
        // value; 34.125 is exact in binary and rounds up to 34.13.
        BigDecimal data1 = new BigDecimal(strValue);
        BigDecimal data2 = data1.setScale(2, BigDecimal.ROUND_HALF_UP);
        // Converting back to float can give an inexact binary value again, and String.valueOf
        // prints that value in its shortest form.
        return data2.floatValue();
    }

}
