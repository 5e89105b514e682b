/*
 * Shrinks a local image to a JPEG of about 300 KB and saves it to an app image folder, reporting
 * the new path or a message through a CompressListener. The image is first decoded at reduced
 * resolution by getSmallBitmap, using a sample size from calculateInSampleSize. JPEG quality then
 * drops in steps of ten until the encoded size fits. That quality is written to a path built by
 * getNewPath, and ExifUtil is given both paths before success is reported.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyCompressUtil {

    public static final String ERROR_NOT_FOUND_PHOTO = "未找到本地照片";

    /**
     * Runs synchronously on the caller's thread and returns through the listener, not a return
     * value.
     */
    public static void compressByCallback2(String imagePath, int maxSize, Context context, CompressListener listener) {
        Bitmap bitmap = getSmallBitmap(imagePath);

        // decodeFile yields null when the file is missing or cannot be decoded as an image.
        if (bitmap == null) {
            listener.onFailed(ERROR_NOT_FOUND_PHOTO);
            return;
        }

        // The output keeps only the source file name, so sources with the same name in different
        // folders map to one output file, which FileOutputStream truncates and overwrites.
        final String newPath = getNewPath(imagePath, context);

        File tempFile = new File(newPath);
        FileOutputStream stream;
        try {
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            stream = new FileOutputStream(tempFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

            // Size is counted in whole kilobytes: 900,000 bytes gives 878, above 300, so quality
            // falls to 90, 80 and so on. The loop ends once the size is at most 300 KB (under 301
            // × 1024 bytes), or when quality reaches 0 whatever the size.
            int length = baos.toByteArray().length;
            int sizeUnit = 1024;
            while (length / sizeUnit > 300) {
                options -= 10;
                options = Math.max(options, 0);
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                length = baos.toByteArray().length;
                if (options == 0) {
                    break;
                }
            }

            // Encodes once more at the chosen quality straight to the file, so the written bytes
            // match the last measured buffer.
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);

            ExifUtil.copyImageInfo(imagePath, newPath);

            stream.flush();
            stream.close();
            listener.onSuccess(newPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onFailed("创建临时图片失败");
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailed("压缩图片失败");
        }
    }

    /**
     * 按720x1280采样解码图片，减少内存占用
     **/
    private static Bitmap getSmallBitmap(String filePath) {
        // With inJustDecodeBounds set, decodeFile returns null and fills only outWidth and
        // outHeight, so no pixel memory is used for this first pass.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 720, 1280);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * For a 3000×4000 image against 720×1280, heightRatio is round(3.125) = 3 and widthRatio is
     * round(4.17) = 4. The smaller value, 3, is returned, and the decoder rounds it down to a
     * power of two, 2. Images within both limits keep a sample size of 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private static String getNewPath(String oldPath, Context context) {
        // lastIndexOf gives -1 when there is no separator, so the whole path is then used as the
        // name.
        String temp = oldPath.substring(oldPath.lastIndexOf(File.separator) + 1);
        return FileUtil.getSaveImagePath(context) + "everyEnjoy/comp/compress_" + temp;
    }
}
