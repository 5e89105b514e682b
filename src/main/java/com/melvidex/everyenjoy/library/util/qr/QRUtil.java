/*
 * Builds QR code bitmaps with ZXing, can draw centred caption lines beneath them, and saves them
 * as JPEG files in a qrCode folder under the app's image save path. The asynchronous entry point
 * runs on a new thread: it encodes the content, appends the caption, gets a file from
 * createQrCodePath and compresses into it, then reports through OnQrCreateListener, whose
 * onSuccess and onError move the result back to the main thread. saveQrCode follows the same
 * pattern for a bitmap the caller already has. createQRImage(String, int) and createQrCodePath can
 * also be called directly and do their work on the calling thread.
 */
package com.melvidex.everyenjoy.library.util.qr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码工具类
 */
public class QRUtil {

    /**
     * 生成二维码
     * @param context
     * @param content 二维码内容
     * @param qrCodeSize 二维码大小
     * @param title 二维码标题
     * @param qrCodeListener 二维码创建监听
     */
    public static void createQRImage(final Context context, final String content, final int qrCodeSize,
                                     final String title, final OnQrCreateListener qrCodeListener) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = createQRImage(content, qrCodeSize);
                // Caption size comes from a dimension resource; when encoding failed, the null
                // bitmap passes through unchanged and ends in onError.
                bitmap = addTip(bitmap, title, context.getResources().getDimensionPixelSize(R.dimen.qb_px_60));
                boolean success = false;
                // A fixed file name means each call writes to the same path, replacing the
                // previous image.
                String path = createQrCodePath(context, "qrCode.jpg");
                try {
                    if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(path))) {
                        success = true;
                    }
                    if (qrCodeListener != null) {
                        if (success) {
                            qrCodeListener.onSuccess(path);
                        }else {
                            qrCodeListener.onError();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (qrCodeListener != null) {
                        qrCodeListener.onError();
                    }
                }
            }
        }.start();
    }

    /**
     * 在二维码底下加上说明
     */
    private static Bitmap addTip(Bitmap qrBitmap, String tipTxt, float tipSize) {
        // No bitmap or no caption leaves the image as it is.
        if (qrBitmap == null || TextUtils.isEmpty(tipTxt)) return qrBitmap;
        float space = (float) (tipSize * 0.2);
        String[] tips = tipTxt.split("\n");
        // The longest line by character count is measured and used to size the text for all lines.
        String max = tips[0];
        for (String tip : tips) {
            if (max.length() < tip.length()) {
                max = tip;
            }
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(tipSize);
        Rect bounds = new Rect();
        bounds.set(0, 0, 0, 0);
        paint.getTextBounds(max, 0, max.length(), bounds);

        if (bounds.width() > qrBitmap.getWidth()) {
            // Shrinks the text so the widest line fits with a 10% margin: a 600 px wide line at
            // size 60 over a 500 px code gives 500 / 600 * 60 * 0.9 = 45.
            paint.setTextSize((1f * qrBitmap.getWidth()) / ((bounds).width()) * tipSize * 0.9f);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);

        // Height uses bounds measured at the original text size: a 500 px code, 44 px line height,
        // two lines and tipSize 60 give 500 + 88 + 60 = 648 px.
        Bitmap bitmap = Bitmap.createBitmap(qrBitmap.getWidth(), (int) (qrBitmap.getHeight() + bounds.height() * tips.length + tipSize), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#ffffff"));

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, paint);

        // Each line is centred horizontally, and baselines step by one line height plus a gap of
        // 20% of tipSize, so with 44 px lines and tipSize 60 they sit at 544 and 600 below a 500
        // px code.
        for (int i = 0; i < tips.length; i++) {
            String tip = tips[i];
            //为字添加上边距
            canvas.drawText(tip, (float) (qrBitmap.getWidth() / 2), qrBitmap.getHeight() + bounds.height() * (i + 1) + space * i, paint);
        }
        return bitmap;
    }

    /**
     * 创建二维码图片
     * @param content 二维码内容
     * @param qrCodeSize 大小
     * @return Bitmap
     */
    public static Bitmap createQRImage(String content, int qrCodeSize) {
        try {
            // Null or empty content yields null rather than an encoded image.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Uses the lowest error correction level (L) and a three-module quiet zone; the writer
            // scales the matrix to qrCodeSize on each side.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 3);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hints);
            // Row-major ARGB array: with size 300, the module at x = 5, y = 2 lands at index 2 *
            // 300 + 5 = 605; set modules are opaque black, others opaque white.
            int[] pixels = new int[qrCodeSize * qrCodeSize];
            for (int y = 0; y < qrCodeSize; y++) {
                for (int x = 0; x < qrCodeSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * qrCodeSize + x] = 0xff000000;
                    } else
                    {
                        pixels[y * qrCodeSize + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrCodeSize, 0, 0, qrCodeSize, qrCodeSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成二维码保存路径
     * @param context
     * @return path
     */
    public static String createQrCodePath(Context context, String fileName) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        long keyTime = System.currentTimeMillis();
        String key = format.format(new Date());
        // An empty fileName falls back to a date-time stamp joined to the current milliseconds.
        String imgName = TextUtils.isEmpty(fileName) ? key + "-" + keyTime + ".jpg" : fileName;
        String path = FileUtil.getSaveImagePath(context) + "/qrCode/";
        File file = new File(path);
        if (! file.exists()) {
            file.mkdirs();
        }
        return path + imgName;
    }

    /**
     * 保存二维码到本地
     * @param bitmap 二维码
     */
    public static void saveQrCode(final Bitmap bitmap, final Activity context,
                                  final OnQrCreateListener createListener) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                String imgPath = createQrCodePath(context, "myQrCode.jpg");
                try {
                    FileOutputStream fos = new FileOutputStream(imgPath);
                    // A null bitmap or a failed compress reports onError, and any exception while
                    // opening or writing the file is caught below and reported the same way.
                    boolean isSuccess = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    if (createListener != null) {
                        if (isSuccess) {
                            createListener.onSuccess(imgPath);
                        }else {
                            createListener.onError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (createListener != null) {
                        createListener.onError();
                    }
                }
            }
        }.start();
    }
}
