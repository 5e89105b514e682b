// Stand-in for the DingTalk share SDK's DDMediaMessage: what is shared, with its title, text and
// thumbnail.
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class DDMediaMessage {
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public IMediaObject mMediaObject;
    /** The thumbnail as PNG bytes. */
    public byte[] mThumbData;

    /** Sets the thumbnail from a bitmap. */
    public void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            mThumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        mThumbData = out.toByteArray();
    }

    /** The content of a shared message. */
    public interface IMediaObject {
    }
}
