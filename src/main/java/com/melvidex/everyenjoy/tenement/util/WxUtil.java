/*
 * Wraps the WeChat Open SDK so the app can share images, web links and mini-program cards and
 * launch mini programs. A single instance holds one registered IWXAPI, which every share method
 * uses to send its request. The share methods convert images from a file path, a base64 string, a
 * Drawable or a raw resource into what the SDK needs. The image helpers below keep thumbnails near
 * a byte limit by re-encoding them at lower JPEG quality. The mini-program launch methods can show
 * a confirm dialog first, and may finish a SchemeActivity that hosted the request.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.SchemeActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Callers get the single instance through getInstance; the constructor is private.
 */
public class WxUtil {
    /**
     * Created lazily once; later calls to getInstance reuse it and ignore their Context argument.
     */
    private static WxUtil instance;
    /**
     * The handle registered under APP_ID that all share requests go through.
     */
    private IWXAPI api;
    /**
     * 108 × 1024 = 110592 bytes, the cap used for thumbnails and decoded share images.
     */
    private static final long maxImageByteSize = 108 * 1024;
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String MINI_LAUNCH_APP_ID = "YOUR_MINI_LAUNCH_APP_ID";

    public static WxUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (WxUtil.class) {
                // The second null check inside the lock keeps two threads that both passed the
                // first check from building two instances.
                if (instance == null)
                    instance = new WxUtil(context);
            }
        }
        return instance;
    }

    /**
     * Registers the app ID once now. The receiver registers it again whenever WeChat broadcasts a
     * refresh, so the share API stays usable.
     */
    private WxUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        // The receiver is registered on the Context given to the first getInstance call and lives
        // as long as that Context does.
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Uses the captured api field, not the receiver's Context argument.
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 分享本地file
     */
    public boolean shareRepairImage(Context context, String imagePath, String repairGuid) {
        // Same as shareImageToPerson: it sends the file at imagePath to a single chat, with
        // repairGuid as the title.
        return shareImageToPerson(context, imagePath, repairGuid);
    }

    /**
     * 分享图片到朋友
     */
    public boolean shareImageToPerson(Context context, String imagePath, String repairGuid) {
        return shareImage(context, imagePath, repairGuid, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享图片到朋友圈
     */
    public boolean shareImageToCircle(Context context, String imagePath, String repairGuid) {
        return shareImage(context, imagePath, repairGuid, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Sends an image decoded from a base64 string to a single chat. The context argument is not
     * read.
     */
    public boolean shareFeeQrCode(Context context, String base64img, String title, String description) {
        // base64ToBitmap re-encodes the image as JPEG when the decoded bytes exceed 108 KB, then
        // decodes it into a Bitmap for the SDK.
        WXImageObject imageObject = new WXImageObject(base64ToBitmap(base64img, maxImageByteSize));

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // Returns the SDK's result for handing the request over to WeChat, not whether the user
        // finished sharing.
        return api.sendReq(req);
    }

    /**
     * 分享图片到指定场景
     */
    public boolean shareImage(Context context, String imagePath, String repairGuid, int scene) {
        // An empty or null path fails at once, before any file lookup.
        if (TextUtils.isEmpty(imagePath)) return false;

        WXImageObject imageObject = new WXImageObject();
        // The SDK gets a content URI string rather than the raw path, so WeChat reads the file
        // through the app's FileProvider.
        imageObject.imagePath = getFileUri(context, imagePath);
        // getFileUri returns null when the file does not exist, so a missing file makes the share
        // return false.
        if (imageObject.imagePath == null) return false;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The same repairGuid text fills both title and description.
        msg.title = repairGuid;
        msg.description = repairGuid;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;

        return api.sendReq(req);
    }


    /**
     * 小程序分享
     */
    public boolean shareMini(Context context, String title, String desc, String appId, String path, String base64Image) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://sj.qq.com/myapp/detail.htm?apkName=com.melvidex.everyenjoy";//低版本网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // userName must be the mini program's original id; path is the page inside it.
        miniProgramObj.userName = appId;     //小程序原始id
        miniProgramObj.path = path;            //小程序页面路径

        // The constructor attaches the mini-program object as the message's media object.
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = desc;
        // The cover image is decoded from base64 and, if larger than 108 KB, re-encoded as JPEG by
        // compressByQuality.
        msg.thumbData = base64ToByteArray(base64Image, maxImageByteSize);  //小程序消息封面图片，小于108k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * 分享链接到朋友
     */
    public boolean shareUrlToPerson(Context context, String url, String repairGuid) {
        return shareUrl(context, url, repairGuid, SendMessageToWX.Req.WXSceneSession, null);
    }

    /**
     * 分享链接到朋友
     */
    public boolean shareUrlToPerson(Context context, String url, String repairGuid, Drawable drawable) {
        return shareUrl(context, url, repairGuid, SendMessageToWX.Req.WXSceneSession, drawable);
    }

    /**
     * 分享链接到朋友圈
     */
    public boolean shareUrlToCircle(Context context, String url, String repairGuid) {
        return shareUrl(context, url, repairGuid, SendMessageToWX.Req.WXSceneTimeline, null);
    }

    /**
     * 分享链接到朋友圈
     */
    public boolean shareUrlToCircle(Context context, String url, String repairGuid, Drawable drawable) {
        return shareUrl(context, url, repairGuid, SendMessageToWX.Req.WXSceneTimeline, drawable);
    }

    /**
     * 分享网页
     */
    public boolean shareUrl(Context context, String url, String repairGuid, int scene, Drawable drawable) {
        // An empty URL returns false, so no request is sent.
        if (TextUtils.isEmpty(url)) return false;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = repairGuid;
        msg.description = repairGuid;
        // With no drawable, the app's raw icon is the thumbnail, capped at 108 KB. Otherwise
        // getDrawableByte turns the drawable into bytes.
        if (drawable == null)
            msg.thumbData = getBytesFromRaw(context, maxImageByteSize, R.raw.icon_app);
        else
            msg.thumbData = getDrawableByte(context, drawable);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }

    /**
     * 通过FileProvider获取文件uri，并授予微信读取权限
     */
    public String getFileUri(Context context, String path) {
        // Returns null for a missing file so callers can stop before asking FileProvider.
        File file = new File(path);
        if (!file.exists()) return null;

        // FileProvider.getUriForFile throws IllegalArgumentException if this authority is not
        // declared or the file lies outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, "com.melvidex.everyenjoy.tenement.provider", file);
        // Grants WeChat's package read access to this one URI, so it can open the image without
        // storage permissions.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    private String buildTransaction(final String type) {
        // Builds the type prefix plus the current time in milliseconds, such as "img" followed by
        // the millis value. A null type yields the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * base64 转 bitmap
     */
    public Bitmap base64ToBitmap(String string, long maxByteSize) {
        byte[] bytes = base64ToByteArray(string, maxByteSize);
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * base64 转 byte[]
     */
    public byte[] base64ToByteArray(String string, long maxByteSize) {
        Trace.e("base64 img : " + string);
        byte[] base64;

        // Expects a data-URI style string. The offset skips past the 8 characters of ";base64,".
        // If that marker is absent, indexOf gives -1 and decoding starts at offset 7.
        int index = string.indexOf(";base64,") + 8;

        base64 = Base64.decode(string.substring(index), Base64.DEFAULT);

        // Bytes at or under the limit are returned as decoded, keeping their original format.
        if (base64.length <= maxByteSize) return base64;
        // Oversized bytes are decoded to a Bitmap and re-encoded as JPEG. The Bitmap is recycled
        // afterwards because nothing else holds it.
        return compressByQuality(BitmapFactory.decodeByteArray(base64, 0, base64.length), maxByteSize, true);

    }

    /**
     * 获取raw图片
     */
    private byte[] getBytesFromRaw(Context context, long maxByteSize, int resId) {
        // Reads the whole raw resource into memory byte by byte through inputStreamToByte.
        byte[] temp = inputStreamToByte(context.getResources().openRawResource(resId));
        // Within the limit, the resource bytes are used as they are. Otherwise they go through
        // compressByQuality like base64 images.
        if (temp.length <= maxByteSize)
            return temp;
        return compressByQuality(BitmapFactory.decodeByteArray(temp, 0, temp.length), maxByteSize, true);
    }

    /**
     * bitmap转byte[],控制大小
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxkb) {
        // maxkb is compared against the byte count of the encoded output.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Starts from a PNG at full quality. While the result is over the limit, it re-encodes as
        // JPEG at 100, 90, … 20. After writing at 20, options becomes 10 and the loop stops, so 20
        // is the lowest quality tried.
        while (baos.toByteArray().length > maxkb && options != 10) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // May still exceed the limit if quality 20 was not small enough.
        return baos.toByteArray();
    }

    /**
     * InputStream转byte[]
     */
    public byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            // A read of -1 marks end of stream. Each other value is one byte, copied singly.
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers get null instead of a partial array.
        return null;
    }

    /**
     * Drawable 转byte[]
     */
    private byte[] getDrawableByte(Context context, Drawable drawable) {
        // A BitmapDrawable's own bitmap is encoded directly, with a limit of 31 passed to
        // bitmap2Bytes.
        if (drawable instanceof BitmapDrawable) {
            return bitmap2Bytes(((BitmapDrawable) drawable).getBitmap(), 31);
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch has no backing bitmap, so one is made at its intrinsic size. It is
            // ARGB_8888 when the drawable may be translucent and RGB_565 when it is opaque.
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            // Setting bounds to the full intrinsic size before drawing makes the nine-patch fill
            // the new bitmap exactly.
            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
            return bitmap2Bytes(bitmap, 31);
        }
        // Any other drawable type falls back to the app's raw icon.
        return getBytesFromRaw(context, maxImageByteSize, R.raw.icon_app);
    }

    /**
     * 通过压缩图片质量的方法将bitmap转换为byte[]
     * 尽量使byte[]大小不超过maxByteSize
     * <p>
     * 返回的byte[]一定为JPEG图片的byte[]
     *
     * @param recycle 是否需要回收bitmap
     */
    public static byte[] compressByQuality(final Bitmap bitmap,
                                           final long maxByteSize,
                                           final boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] result;
        // 首先测试质量为100的压缩后的大小
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // When quality 100 already fits, those bytes are used and no search runs.
        if (baos.size() <= maxByteSize) {
            result = baos.toByteArray();
        } else {
            // 重置baos
            baos.reset();
            // 测试质量为0压缩后的图片的大小
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            // 如果质量最低的baos仍不小于maxByteSize，直接返回
            if (baos.size() >= maxByteSize) {
                // Even quality 0 does not fit, so the smallest possible encoding is returned
                // although it exceeds maxByteSize.
                result = baos.toByteArray();
            } else { // 质量最低的baos小于maxByteSize，使用二分法获得最优解

                // Binary search over JPEG quality 0–100. A probe that is too large moves right
                // below mid; one that fits moves left above mid. An exact size match stops early.
                int left = 0;
                int right = 100;
                int mid = 0;
                while (left < right) {
                    mid = (left + right) / 2;
                    // 重置baos
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, mid, baos);
                    // 如果baos大小等于maxByteSize，中断
                    if (baos.size() == maxByteSize) break;
                    if (baos.size() > maxByteSize) {
                        right = mid - 1;
                    } else {
                        left = mid + 1;
                    }
                }

                // 二分结束时未恰好命中，使用质量为left时的baos
                if (right == --mid) {
                    // Reached when decrementing mid makes it equal right, the state left by a
                    // final probe that exceeded the limit. The stream is then refilled at quality
                    // left. Otherwise the stream keeps the bytes of the last probe.
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, left, baos);
                }
                result = baos.toByteArray();
            }
        }
        // Only when asked, and never twice. Callers must not use the bitmap afterwards when
        // recycle is true.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * 小程序scheme打开
     */
    public void openMiniByUri(final Context context, final Uri uri) {
        // Opens directly, with no confirm dialog.
        openMiniByUri(context, uri, false);
    }

    /**
     * 小程序scheme打开
     */
    public void openMiniByUri(final Context context, final Uri uri, boolean tipUser) {
        String uriStr = uri.toString();
        Trace.e("uriStr : " + uriStr);

        // Treats the URI as the scheme from R.string.mini_scheme_skl plus "://" (3 characters). A
        // URI no longer than that has no host, so the shop mini program is offered instead.
        if (uriStr.length() <= context.getString(R.string.mini_scheme_skl).length() + 3) {
            openShop(context);
            return;
        }
        final int leftLength = context.getString(R.string.mini_scheme_skl).length() + uri.getHost().length() + 3;
        if (!tipUser) {
            // The host with a "gh_" prefix becomes the mini-program id. The path is null when
            // nothing follows the host.
            openMini(context, MINI_LAUNCH_APP_ID, "gh_" + uri.getHost(), uriStr.length() <= leftLength ? null : uriStr.substring(leftLength));
        } else {
            tipDialog(context, "是否前往微信打开小程序？", "打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openMini(context, MINI_LAUNCH_APP_ID, "gh_" + uri.getHost(), uriStr.length() <= leftLength ? null : uriStr.substring(leftLength));
                    dialog.dismiss();
                    // Closes the SchemeActivity once the launch has been sent. The cancel button
                    // in tipDialog does the same.
                    if (context instanceof SchemeActivity)
                        ((SchemeActivity) context).finish();
                }
            });
        }

    }

    /**
     * 小程序打开
     */
    public void openMini(Context context, String appId, String miniId, String path) {
        // Nothing is launched without both IDs.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(miniId)) return;

        // A separate IWXAPI is created for the given appId. The singleton's registered api is not
        // used for launches.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniId; // 填小程序原始id
        Trace.e("mini page : " + path);
        // With no path, the SDK opens the mini program's default page.
        if (!TextUtils.isEmpty(path))
            req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 打开美邻生活家
     */
    public void openShop(final Context context) {
        // Shows a confirm dialog. Only the confirm button launches the shop mini program, and it
        // does not finish the host activity.
        tipDialog(context, "是否打开美邻生活家？", "打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openMini(context, MINI_LAUNCH_APP_ID, "gh_YOUR_SHOP_MINI_ID", null);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds and shows the dialog at once, so context must be able to host an AlertDialog, such as
     * an Activity.
     */
    private void tipDialog(final Context context, String tip, String confirm, DialogInterface.OnClickListener confirmClickListener) {
        new AlertDialog.Builder(context)
                .setMessage(tip)
                .setPositiveButton(confirm, confirmClickListener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling from a SchemeActivity closes it, so no empty scheme screen is
                        // left behind.
                        if (context instanceof SchemeActivity)
                            ((SchemeActivity) context).finish();
                    }
                })
                .show();
    }
}
