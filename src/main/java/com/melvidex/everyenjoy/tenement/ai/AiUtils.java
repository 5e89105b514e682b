/*
 * Two static helpers: one reads a whole local file into memory and returns it as Base64 text, and
 * the other extracts the text between two markers.
 */
package com.melvidex.everyenjoy.tenement.ai;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片理解请求用到的工具
 */
public final class AiUtils {

    private AiUtils() {
    }

    /**
     * 本地图片转为base64文本，读取失败时为空串
     */
    public static String imageToBase64(String path) {
        File file = new File(path);
        // The buffer is sized from the file length, which is 0 for a missing file; opening that
        // file then throws, and the method returns an empty string.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                // read may return fewer bytes than requested, so the loop continues until the
                // buffer is full or the stream ends.
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // NO_WRAP keeps the result on a single line with no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 取出text中第一对start、end之间的文字，找不到时为空串
     */
    public static String getStringByPattern(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        // For text "a[x]b" with start "[" and end "]", from becomes 2 and to is 3, so the result
        // is "x".
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }
}
