/*
 * Reads and writes a few EXIF tags of image files through ExifInterface: the staff id kept in
 * UserComment, the shooting time and the orientation. saveStaffId2Image stamps a file with the
 * static userComment, so it does nothing until that field is set. The getters read values back
 * through getAttribute, which opens the file on every call and turns I/O failures into null, so an
 * unreadable file looks the same as a missing tag. copyImageInfo moves the same kinds of tags onto
 * another file.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片 EXIF 读写：拍照员工 id（存于 UserComment）、拍摄时间、方向。
 */
public class ExifUtil {

    /**
     * 当前登录员工 id，写入图片的 UserComment。登录时赋值。
     */
    public static String userComment;

    /**
     * EXIF tags carried over by copyImageInfo.
     */
    private static final String[] COPIED_TAGS = {
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_USER_COMMENT,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD,
    };

    /**
     * Writes the current staff id (userComment) into the image's UserComment, and the shooting
     * time when the image has none. Nothing is written while no staff is logged in.
     */
    public static void saveStaffId2Image(String path) {
        // An empty userComment returns before the file is opened, so an existing UserComment is
        // never overwritten with an empty id.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(userComment)) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_USER_COMMENT, userComment);
            if (TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL))) {
                // ExifInterface dates use colons in the date part, and Locale.US keeps the digits
                // ASCII. The time written is the device clock at saving, not at shooting.
                String now = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date());
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, now);
            }
            // Nothing reaches the file before saveAttributes. An IOException here or from the
            // constructor is only printed, and the caller is not told.
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The staff id stored in the image, or "" when there is none.
     */
    public static String getStaffIdFromImage(String path) {
        String value = getAttribute(path, ExifInterface.TAG_USER_COMMENT);
        return value == null ? "" : value.trim();
    }

    /**
     * The shooting time as "yyyy-MM-dd HH:mm:ss", or "" when the image has none.
     */
    public static String getPhotoTime(String path) {
        // DateTimeOriginal is preferred and TAG_DATETIME is the fallback; each lookup reopens the
        // file.
        String value = getAttribute(path, ExifInterface.TAG_DATETIME_ORIGINAL);
        if (TextUtils.isEmpty(value)) {
            value = getAttribute(path, ExifInterface.TAG_DATETIME);
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // Parsing and reformatting turns the stored colon form "yyyy:MM:dd HH:mm:ss" into
            // "yyyy-MM-dd HH:mm:ss". A value that does not parse is returned trimmed, as stored.
            Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(value.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
        } catch (ParseException e) {
            return value.trim();
        }
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270) that shows the image upright.
     */
    static int getOrientationDegree(String path) {
        String value = getAttribute(path, ExifInterface.TAG_ORIENTATION);
        int orientation;
        try {
            // A missing tag or a non-numeric one counts as normal orientation.
            orientation = value == null ? ExifInterface.ORIENTATION_NORMAL : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            orientation = ExifInterface.ORIENTATION_NORMAL;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Normal, undefined and the mirrored orientations all land here, so only pure
            // rotations are corrected.
            default:
                return 0;
        }
    }

    /**
     * Copies the time, device, orientation, staff and GPS tags of fromPath into toPath, e.g. after
     * re-encoding an image, which drops its EXIF.
     */
    public static void copyImageInfo(String fromPath, String toPath) {
        try {
            ExifInterface from = new ExifInterface(fromPath);
            ExifInterface to = new ExifInterface(toPath);
            // Only tags present in the source are written, so a tag the source lacks keeps
            // whatever value the target already has.
            for (String tag : COPIED_TAGS) {
                String value = from.getAttribute(tag);
                if (value != null) {
                    to.setAttribute(tag, value);
                }
            }
            to.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty path or an unreadable file.
     */
    private static String getAttribute(String path, String tag) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return new ExifInterface(path).getAttribute(tag);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
