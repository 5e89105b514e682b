/*
 * Static file helpers built on the app's own directories. getSavePath and getSaveImagePath prefer
 * external app storage and fall back to internal storage, and the log and image-file helpers build
 * on them. The text helpers read whole UTF-8 files and append comma-separated records. Image
 * saving goes through writeToPhoto, which uses MediaStore from Android Q on and a public Pictures
 * folder with a media scan before that. copyToPhoto and saveToPhoto feed it a stream and turn
 * failure into an empty string, and copy is the shared 8 KB stream pump.
 */
package com.melvidex.everyenjoy.library.base.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具：应用的保存目录、日志目录、图片保存和文本记录。
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 复制文件的结果回调
     */
    public interface MyCopyListener {
        void onSuccess(String currentfile);

        void onFailed();
    }

    /**
     * 应用的保存根目录（外部存储上的应用目录，不可用时为内部目录），以分隔符结尾
     */
    public static String getSavePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // internal fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The trailing separator lets callers append a name directly, as getLogPath does.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 图片保存目录，以分隔符结尾
     */
    public static String getSaveImagePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 日志目录
     */
    public static String getLogPath(Context context) {
        // Gives the save root plus log, with no trailing separator, and does not create the
        // directory.
        return getSavePath(context) + "log";
    }

    /**
     * 在图片目录下新建一个以时间命名的jpg文件
     */
    public static File createImageFile(Context context) throws IOException {
        // Millisecond timestamps give distinct names to calls in different milliseconds. Two calls
        // in the same millisecond get the same file, which is returned as it already exists.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        File dir = new File(getSaveImagePath(context));
        // Throws IOException instead of returning a path in a directory that could not be created.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + dir.getAbsolutePath());
        }
        File file = new File(dir, "IMG_" + timeStamp + ".jpg");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("无法创建文件：" + file.getAbsolutePath());
        }
        return file;
    }

    /**
     * 外部存储的可用空间，单位MB
     */
    public static long getSDFreeSize(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        StatFs sf = new StatFs(dir.getAbsolutePath());
        // Integer division truncates at each step. Example: 1,600,000 bytes gives 1562 KB, then 1
        // MB. Measured on the directory getSavePath uses.
        return sf.getAvailableBytes() / 1024 / 1024;
    }

    /**
     * 删除文件，文件不存在时返回false
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Directories and missing paths give false. The result is true only when the delete
        // succeeded.
        return file.isFile() && file.delete();
    }

    /**
     * 读取文本文件的全部内容，文件不存在时为空串
     */
    public static String getFileContent(File file) {
        StringBuilder content = new StringBuilder();
        if (file == null || !file.isFile()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            boolean first = true;
            // Lines are joined again with \n, so CRLF endings become LF and a final newline is
            // dropped. On a read error, the text read so far is returned.
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    content.append("\n");
                }
                content.append(line);
                first = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 把一条记录追加到filePath下的fileName文件；文件已有内容时以逗号分隔，
     * 所以文件内容整体可以放进"[...]"作为json数组。
     */
    public static void writeTxtToFile(String content, String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // Checked before opening, because FileWriter in append mode creates the file. Example: the
        // first call writes {a}, the second writes ,{b}, and the file holds {a},{b}.
        boolean hasContent = file.isFile() && file.length() > 0;
        // Writes in the platform default charset, which is UTF-8 on Android.
        try (FileWriter writer = new FileWriter(file, true)) {
            if (hasContent) {
                writer.write(",");
            }
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文件，结果通过listener回调
     */
    public static void copyFile(String oldPath, String newPath, MyCopyListener listener) {
        File source = new File(oldPath);
        File target = new File(newPath);
        // A missing source, or a source that is a directory, reports onFailed without touching the
        // target.
        if (!source.isFile()) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams are closed before any callback runs. Opening the target truncates an
        // existing file.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        if (listener != null) {
            // onSuccess receives the absolute path of the target.
            listener.onSuccess(target.getAbsolutePath());
        }
    }

    /**
     * 把本地图片复制到系统相册，成功时返回新图片的路径，失败时为空串
     */
    public static String copyToPhoto(Context context, String path, String fileName) {
        // A null or missing source shows the failure toast and returns an empty string without
        // touching the gallery.
        if (path == null || !new File(path).isFile()) {
            ToastUtils.showToastShort("保存失败");
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            String result = writeToPhoto(context, in, fileName);
            // An empty result from writeToPhoto means the insert or its output stream failed.
            ToastUtils.showToastShort(result.isEmpty() ? "保存失败" : "已保存到相册");
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToastShort("保存失败");
            return "";
        }
    }

    /**
     * 把图片保存到系统相册，成功时返回图片的路径，失败时为空串
     */
    public static String saveToPhoto(Context context, Bitmap bitmap, String fileName) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            // The JPEG at quality 100 is fully encoded into memory first, so the whole encoded
            // image is held as a byte array.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            return writeToPhoto(context, new java.io.ByteArrayInputStream(bytes.toByteArray()), fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 写入相册：Android Q起通过MediaStore写到Pictures/ZljPhoto，之前写到公共图片目录下的ZljPhoto并通知媒体扫描。
     */
    private static String writeToPhoto(Context context, InputStream in, String fileName) throws IOException {
        // From Q on, storage is scoped, so the image goes through MediaStore with a relative path
        // instead of a direct File.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "ZljPhoto");
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                // A failed insert returns empty with nothing written.
                return "";
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return "";
                }
                copy(in, out);
            }
            String path = getPath(context, uri);
            // The DATA column may be missing for newer entries, so the content Uri string is
            // returned when no path is found.
            return path == null ? uri.toString() : path;
        }
        // Before Q the folder is written directly, which needs permission to write to external
        // storage.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ZljPhoto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
        // The scan makes the new file show up in gallery apps. The call does not wait for the scan
        // to finish.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }

    /**
     * content或file类型的Uri对应的文件路径，查不到时为null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File Uris carry the path directly, while content Uris are resolved by querying the DATA
        // column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // Any query failure is logged and ends in null.
                e.printStackTrace();
            }
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 only at end of stream, so a short read just loops again.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Flushes here, while closing the streams is left to the caller's try-with-resources.
        out.flush();
    }
}
