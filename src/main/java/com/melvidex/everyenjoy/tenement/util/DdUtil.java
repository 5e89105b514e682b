/*
 * Shares content to DingTalk through its share SDK. sendToDD wraps a local image file in a
 * FileProvider content URI. sendWebPageMessage sends a link with a title and a thumbnail. Each
 * call creates a new share API instance and sends one SendMessageToDD request without checking the
 * result.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.melvidex.everyenjoy.tenement.R;

import java.io.File;

public class DdUtil {
    public static void sendToDD(Context context,String currentPath ) {
        File file = new File(currentPath);
        // A missing file only shows a toast with the path, and nothing is sent.
        if (!file.exists()) {
            Toast.makeText(context, "no pic path = " + currentPath, Toast.LENGTH_LONG).show();
            return;
        }
        DDImageMessage image = new DDImageMessage();
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        image.mImageUri = FileProvider.getUriForFile(context, "com.melvidex.everyenjoy.tenement.provider", file);
        DDMediaMessage mMediaMessage = new DDMediaMessage();
        mMediaMessage.mMediaObject = image;
        SendMessageToDD.Req mReq = new SendMessageToDD.Req();
        mReq.mMediaMessage = mMediaMessage;
        IDDShareApi iddShareApi = DDShareApiFactory.createDDShareApi(context, "YOUR_DINGTALK_APP_ID", false);
        iddShareApi.sendReq(mReq);
    }

    public static void sendWebPageMessage(Context context, String shareContent, String shareUrl,String mPortrait) {
        DDWebpageMessage webpage = new DDWebpageMessage();
        webpage.mUrl = shareUrl;
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = webpage;
        mediaMessage.mTitle = shareContent;
        // No description text is sent, only the title.
        mediaMessage.mContent = null;
        // A null or empty portrait URL falls back to the app icon, decoded into a thumbnail
        // bitmap. Otherwise the URL is handed over for the DingTalk client to load.
        if (TextUtils.isEmpty(mPortrait)) {
            mediaMessage.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_app));
        } else {
            mediaMessage.mThumbUrl = mPortrait;
        }
        IDDShareApi mIDDShareApi = DDShareApiFactory.createDDShareApi(context, "YOUR_DINGTALK_APP_ID", false);
        SendMessageToDD.Req mReq = new SendMessageToDD.Req();
        mReq.mMediaMessage = mediaMessage;
        mIDDShareApi.sendReq(mReq);
    }
}
