/*
 * Keeps short strings on disk with an expiry. get hands out one shared instance per cache
 * directory, so every caller locks the same object. put writes the expiry time, a space and the
 * value into one file per key. getAsString reads that file back, splits it at the first space and
 * removes the file once the time has passed. The directory is only created by put; reading before
 * any write finds no file and returns null.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，位于应用缓存目录的 ACache 子目录，值带有过期时间。
 */
public class ACache {

    /**
     * Keyed by absolute directory path, so all contexts of the app share one ACache and one lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    /**
     * Separates the expiry time (epoch milliseconds) from the value in each file.
     */
    private static final char SEPARATOR = ' ';

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The cache of this app; null when no context is given.
     */
    public static ACache get(Context context) {
        if (context == null) {
            return null;
        }
        // Lives under the app's cache directory, where the system may also delete files.
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Stores value under key for saveTime seconds, replacing any earlier value.
     */
    public void put(String key, String value, int saveTime) {
        // Creates the directory lazily. If it cannot be made, the value is dropped without an
        // error.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        // The long literal keeps the product from overflowing an int: saveTime 60 gives now +
        // 60000 ms. A saveTime of 0 or less makes the entry already expired on read.
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        // Expiry 5000 with value "a b" is stored as "5000 a b". A null value is stored as an empty
        // string and so reads back as "", not null.
        String content = expiry + String.valueOf(SEPARATOR) + (value == null ? "" : value);
        // Locking on the shared instance keeps a write from interleaving with a read of the same
        // file.
        synchronized (this) {
            try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value stored under key, or null when there is none or it has expired (an expired entry
     * is removed).
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        synchronized (this) {
            if (!file.exists()) {
                return null;
            }
            String content;
            try (FileInputStream in = new FileInputStream(file)) {
                // Sized from the file length, and the loop repeats read because one call may
                // return fewer bytes than asked.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                content = new String(bytes, 0, read, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            int index = content.indexOf(SEPARATOR);
            long expiry;
            try {
                // No separator (index -1) or an empty or unparsable time counts as expiry 0. The
                // entry is then deleted below, before substring could run with index -1.
                expiry = index > 0 ? Long.parseLong(content.substring(0, index)) : 0;
            } catch (NumberFormatException e) {
                expiry = 0;
            }
            if (expiry < System.currentTimeMillis()) {
                file.delete();
                return null;
            }
            // Everything after the first space, so spaces inside the value survive.
            return content.substring(index + 1);
        }
    }

    private File fileOf(String key) {
        // Keys map to files by their hash code, so the key text itself never appears in a file
        // name.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
