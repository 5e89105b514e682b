// Stand-in for the DingTalk share SDK's SendMessageToDD: a request to share a message.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {
    public static final int TYPE = 1;

    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
