/*
 * Saves and loads Java-serialized objects as private files in the app's files directory, one file
 * per name. Every failure is logged and reported as false or null instead of being thrown.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 序列化存储：每个对象存为应用私有目录（getFilesDir）下以 name 命名的文件。
 */
public class SerializableStorageUtil {

    /**
     * Writes the object, replacing any earlier one of that name. Returns false when it could not
     * be written.
     */
    public static boolean saveObject(Serializable object, String name, Context context) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE truncates any file of that name. A name containing a path separator
            // makes openFileOutput throw, which is caught and gives false.
            fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            // The data is pushed through before true is returned; the streams are closed in
            // finally.
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The object stream is closed before the file stream under it; closing the file stream
            // a second time is harmless.
            closeQuietly(oos);
            closeQuietly(fos);
        }
    }

    /**
     * Reads the object stored under name; null when there is none or it cannot be read.
     */
    public static Object readObject(String name, Context context) {
        File file = new File(context.getFilesDir(), name);
        // Checked first so a missing file returns null without logging an exception.
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(name);
            ois = new ObjectInputStream(fis);
            // The caller must cast the result. A class that can no longer be read back, for
            // example after its fields changed, throws here and gives null.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(ois);
            closeQuietly(fis);
        }
    }

    /**
     * Removes the object stored under name. Returns true when no such file is left.
     */
    public static boolean deleteObject(String name, Context context) {
        File file = new File(context.getFilesDir(), name);
        // Returns true when the file was never there; otherwise deleteFile's result.
        return !file.exists() || context.deleteFile(name);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
