/*
 * Handles responses to the read-time request. On event 5 with a String body, and only while the
 * head recommendation is on, it parses the result into the controller. If parsing produced a
 * result, it posts SignListenerNotifier to the main handler. All other events are ignored.
 */
package com.torbedor.iReader.sign;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * 签到结果请求监听
 */
public class SignDataHttpListener implements HttpEventListener {
    public SignDataHttpListener(SignController signController) {
        owner = signController;
    }

    @Override
    public void onHttpEvent(HttpRequest task, int event, Object msg) {
        switch (event) {
            case 5:
                if (owner.isHeadRecommendEnabled() && msg instanceof String) {
                    owner.setSignResult(ReadTimeActivity.parse((String) msg));
                    if (owner.getSignResult() != null) {
                        owner.getHandler().post(new SignListenerNotifier(this));
                    }
                }
                break;
            default:
                break;
        }
    }

    public final SignController owner;
}
