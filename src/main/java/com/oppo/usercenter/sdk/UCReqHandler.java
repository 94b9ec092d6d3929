package com.oppo.usercenter.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler an app passes to AccountAgent.jump2BindAccount. The user center's bind page sends
 * its answer to it as message 40001000 whose data holds the AccountResult JSON under
 * "com.oppo.usercenter.bind_info"; the app overrides handleMessage to read it.
 */
public class UCReqHandler extends Handler {
    public static final int MSG_BIND_INFO = 40001000;
    public static final String KEY_BIND_INFO = "com.oppo.usercenter.bind_info";

    public UCReqHandler() {
        super(Looper.getMainLooper());
    }

    public UCReqHandler(Looper looper) {
        super(looper);
    }
}
