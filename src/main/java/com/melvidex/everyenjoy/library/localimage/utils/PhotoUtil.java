/*
 * Loads, saves and publishes photo files. amendRotatePhoto decodes a photo at a capped size and
 * turns it upright using ExifUtil.getOrientationDegree. savePhoto writes such a bitmap back as
 * JPEG, so the stored pixels are already upright. ScannerImage then asks the media scanner to
 * index the file and reports completion to an optional listener.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.localimage.fragment.PhotoPickerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具：按 EXIF 方向摆正、写回文件、通知媒体库扫描。
 */
public class PhotoUtil {

    /**
     * Longest side, in pixels, a decoded photo may have; bigger photos are decoded at a power-of-two
     * fraction of their size.
     */
    private static final int MAX_SIDE = 4096;

    /**
     * Decodes the photo at path turned upright according to its EXIF orientation. Returns null
     * when the file cannot be decoded.
     */
    public static Bitmap amendRotatePhoto(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. For an
        // undecodable file they stay negative, the loop below exits at once, and the real decode
        // returns null.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halves until the longer side fits: a 6000 x 8000 photo gives 8000, then 4000, so
        // sampleSize is 2.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = ExifUtil.getOrientationDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same instance, which must not be recycled.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap to path as a JPEG, replacing the file. A null bitmap leaves the file as it
     * is. The pixels are written upright, so no orientation tag is carried over.
     */
    public static void savePhoto(String path, Bitmap bitmap) {
        if (TextUtils.isEmpty(path) || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the stream is closed when the try block ends.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the file, then calls listener (on the scanner's thread) once
     * the scan is done, whether or not it succeeded.
     */
    public static void ScannerImage(Context context, String path, PhotoPickerFragment.OnImageScannerListener listener) {
        // With nothing to scan, the listener is called at once on the caller's thread rather than
        // later on the scanner's.
        if (context == null || TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        // The application context keeps the scan from holding on to an activity.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null,
                (scannedPath, uri) -> {
                    if (listener != null) {
                        listener.onFinish();
                    }
                });
    }
}
