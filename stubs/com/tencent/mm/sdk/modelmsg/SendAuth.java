package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/*
 * Stand-in for the legacy WeChat SDK's SendAuth: WeChat sign-in; Resp carries the authorisation
 * code.
 */
public final class SendAuth {
    private SendAuth() {
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
