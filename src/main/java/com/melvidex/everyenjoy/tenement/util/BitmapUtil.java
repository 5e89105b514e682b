/*
 * Shrinks bitmaps and writes them out as JPEG files. comp re-encodes the image once, reads only
 * its bounds to pick a sample size for a 480x800 frame, and decodes a smaller copy. It then hands
 * that copy to compressImage, which lowers JPEG quality until the data is under 100 KB. saveBitmap
 * asks createImagePath for a target path under the app's image folder, generating a timestamped
 * name when none is given, and writes the bitmap there at full JPEG quality.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtil {

    /**
     * The start index is one past the last '/', or 0 when there is none, since lastIndexOf gives
     * -1. So "a/b/c.jpg" gives "c.jpg" and "c.jpg" comes back unchanged.
     */
    public static String getPhotoName(String PhotoName) {
        return PhotoName.substring(PhotoName.lastIndexOf("/") + 1,
                PhotoName.length());
    }

    public static Bitmap comp(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division means the size must reach 1025 KB before the quality-50 re-encode
        // happens.
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeStream returns no pixels and only fills outWidth and
        // outHeight. The null result is replaced by the second decode.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // A square image (w == h) is scaled by its width. For example, 1920x1080
        // gives 1920 / 480 = 4, so it decodes at 480x270.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            // A portrait 1080x2400 image gives 2400 / 800 = 3. The decoder may round a sample size
            // down to a power of two, so the result can be larger than the target.
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps inSampleSize at 1 or more when neither branch ran.
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，此时将options.inJustDecodeBounds 设回false
        isBm = new ByteArrayInputStream(baos.toByteArray());//重新把baos中的数据放到ByteArrayInputStream中
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        //压缩好比例大小后再进行质量压缩
        return compressImage(bitmap);
    }

    private static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The first pass re-encodes at quality 100, and later passes use 90, 80 and so on down to
        // 0. The loop runs at most 11 passes, and the result can still be over 100 KB after the
        // last one.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap carries the JPEG loss in its pixels, but the compressed byte size is
        // not kept.
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }


    public static String saveBitmap(Context context, Bitmap mBitmap, String photoPath) {
        // createImagePath has already created the image directory. The parent check below only
        // matters when photoPath holds subfolders.
        String filePath = createImagePath(context, photoPath);
        File f;
        FileOutputStream fOut;

        try {
            f = new File(filePath);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            fOut = new FileOutputStream(f);
            // Quality 100 with no size limit, so file size depends entirely on the bitmap passed
            // in.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return f.getAbsolutePath();
    }

    /**
     * Inserts a MediaStore image row under Pictures/ZljPhoto, using photoPath as the display name,
     * and writes the bitmap into it as PNG. The quality value is ignored for PNG. If the insert
     * returns null, nothing is written and null is returned.
     */
    private static String saveBitmapQ(Context context, Bitmap bitmap, String photoPath) {
        final String TYPE_JPG = ".jpg";
        ContentValues contentValue = new ContentValues();
        contentValue.put(MediaStore.Images.Media.DESCRIPTION, "zlj video screen recorder");
        contentValue.put(MediaStore.Images.Media.DISPLAY_NAME, photoPath);
        contentValue.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValue.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + TYPE_JPG);
        String path = Environment.DIRECTORY_PICTURES + File.separator + "ZljPhoto" + File.separator;
        contentValue.put(MediaStore.Images.Media.RELATIVE_PATH, path);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValue);
        OutputStream outputStream = null;
        if (uri != null) {
            try {
                outputStream = context.getContentResolver().openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uri != null ? FileUtil.getPath(context, uri) : null;
    }

    public static String saveBitmap(Context context, Bitmap mBitmap) {
        // An empty name makes createImagePath generate a timestamped one.
        return saveBitmap(context, mBitmap, "");
    }

    public static String createImagePath(Context context, String photoPath) {
        DateFormat sf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        long code = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        String d = sf.format(new Date());
        if (TextUtils.isEmpty(photoPath)) {
            // The generated name has the form yyyy-MM-dd_HH-mm-ss-<epoch millis>.jpg. The
            // millisecond suffix separates names created within the same second.
            builder.append(d).append("-").append(code);
            photoPath = builder.toString() + ".jpg";
        }


        // The base path is joined with no separator added, so the result depends on how
        // FileUtil.getSaveImagePath ends.
        final String path = FileUtil.getSaveImagePath(context) + "zlj" + File.separator + "image" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        StringBuilder imagePath = new StringBuilder();
        // A non-empty photoPath is appended exactly as given, so it is taken as a name relative to
        // the zlj/image folder.
        imagePath.append(path).append(photoPath);
        return imagePath.toString();
    }

    public static String createImagePath(Context context) {
        return createImagePath(context, "");
    }

}
