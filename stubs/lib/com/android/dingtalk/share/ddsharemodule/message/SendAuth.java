// Stand-in for the DingTalk share SDK's SendAuth: the answer to a sign-in request.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendAuth {
    /** The type of sign-in answers. */
    public static final int TYPE = 100;

    public static class Resp extends BaseResp {
        /** The authorisation code, on success. */
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
