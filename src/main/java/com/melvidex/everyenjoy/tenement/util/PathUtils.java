/*
 * Turns a picked Uri into a file path by trying the cheaper answers first. It takes a file Uri's
 * own path, then decodes document-provider ids into storage paths or media-store lookups, then
 * reads a plain content Uri's data column. getDataColumn runs the single-column queries.
 * copyToCache is the last resort: it streams the content into the app's cache, so a path exists
 * whenever the content can be read.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把文件选择返回的 Uri 转成本地文件路径
 */
public class PathUtils {

    /**
     * Uri 对应的本地路径；取不到真实路径时把内容复制到缓存目录并返回副本路径，都不行时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                // Document ids here look like "primary:Download/a.pdf"; only the primary volume
                // maps to the external storage root, and other volumes fall through to the cache
                // copy.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Some download ids hold a path after "raw:"; dropping those four characters gives
                // the path directly.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Other download ids are numeric row ids; a non-numeric one throws
                // NumberFormatException and is left to the cache copy.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    String path = getDataColumn(context, contentUri, null, null);
                    if (!TextUtils.isEmpty(path)) {
                        return path;
                    }
                } catch (NumberFormatException ignored) {
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                // The media id has the form type:rowId; the type picks the media-store table and
                // the row id fills the _id selection.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    String path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    if (!TextUtils.isEmpty(path)) {
                        return path;
                    }
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String path = getDataColumn(context, uri, null, null);
            // A stored data column may name a file that is not there, so the path is checked for
            // existence before it is used.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return path;
            }
        }
        return copyToCache(context, uri);
    }

    /**
     * 是否为本地文件路径（非网址且不为空）
     */
    public static boolean isLocal(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /**
     * Returns the first row's data column or null; any exception from the query is swallowed, so
     * the caller can go on to copying.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (name != null) {
            // Keeps only the last name segment, so the copy always lands directly in the chooser
            // folder.
            name = new File(name).getName();
        }
        // An empty name, or one of the directory names . and .., does not name a file, so a name
        // built from the current time is used instead.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), "chooser");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file with the same name is overwritten, so two picks of files with the same name share
        // one copy path.
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, in which case there is nothing to copy.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure while opening or copying yields null.
            return null;
        }
    }
}
