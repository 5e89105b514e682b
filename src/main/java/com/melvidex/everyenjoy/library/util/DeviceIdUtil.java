/*
 * Keeps an identifier in a hidden file and returns it. getDeviceId reads the file through
 * readDeviceID. When nothing usable is found, it creates a random UUID without dashes and writes
 * it with saveDeviceID. Both helpers locate the file through getDevicesDir, which uses the app's
 * external DCIM folder when storage is mounted and internal storage otherwise.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.UUID;

public class DeviceIdUtil {
    private final static String CACHE_IMAGE_DIR = ".zlj" + File.separator + ".devices";
    private final static String DEVICES_FILE_NAME = ".zljDevice";

    private static File getDevicesDir(Context context) {
        File fileDir;
        // The storage choice is made again on every call, so if the mount state changes between
        // calls, a different file is read and a new ID may be created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + CACHE_IMAGE_DIR);
            if (!file.exists()) {
                // mkdirs creates the missing .zlj and .devices folders; its result is not checked,
                // so a failure only shows later as an IOException when the file is opened.
                file.mkdirs();
            }
            fileDir = new File(file, DEVICES_FILE_NAME);
        } else {
            File file = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            fileDir = new File(file, DEVICES_FILE_NAME);
        }
        return fileDir;
    }

    /**
     * 获取设备唯一标识码
     */
    public static String getDeviceId(Context context) {
        String devicesId = readDeviceID(context);

        // A file holding the literal text "null" counts as missing, and so does a failed read,
        // which returns null.
        if (TextUtils.isEmpty(devicesId) || "null".equals(devicesId)) {
            // Removing the dashes leaves 32 hex characters.
            devicesId = UUID.randomUUID().toString().replace("-", "");
            // If saving fails, the new ID is still returned, but the next call does not find it
            // and creates another one.
            saveDeviceID(devicesId, context);
        }

        return devicesId;
    }

    private static String readDeviceID(Context context) {
        File file = getDevicesDir(context);

        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream fis = new FileInputStream(file);
            // 获取一个读取的流，并且指定读取的编码格式
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            int tempchar;
            // Characters are read one at a time until the end of the stream, so the whole file,
            // including any newline, becomes the ID.
            while ((tempchar = br.read()) > -1) {
                sb.append((char) tempchar);
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // On the first run the file does not exist yet, so FileNotFoundException lands here
            // and leads getDeviceId to create an ID.
            return null;
        }
    }

    /**
     * 把信息存放到.zlj/.devices/.zljDevice文件中
     *  @param deviceID 设备唯一ID
     * @param context
     */
    private static void saveDeviceID(String deviceID, Context context) {

        File file = getDevicesDir(context);
        try {
            // FileOutputStream replaces any earlier content of the file.
            FileOutputStream fos = new FileOutputStream(file);
            Writer write = new OutputStreamWriter(fos, "UTF-8");
            write.write(deviceID);
            write.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
