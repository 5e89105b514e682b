// Stand-in for the DingTalk share SDK's DDImageMessage: a shared image, given by its content URI.
package com.android.dingtalk.share.ddsharemodule.message;

import android.net.Uri;

public class DDImageMessage implements DDMediaMessage.IMediaObject {
    public Uri mImageUri;
}
