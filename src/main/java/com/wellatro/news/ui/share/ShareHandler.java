package com.wellatro.news.ui.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The worker-thread handler of ReceiveShareService: message 1234 carries a received share
 * (the "originIntent" bundle) and is processed on the worker thread; 5678, which the service sends
 * when a share is done, stops the worker and the service.
 */
public class ShareHandler extends Handler {
    private final ReceiveShareService service;

    public ShareHandler(ReceiveShareService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1234:
                ReceiveShareService.processMessage(service, msg);
                break;
            case 5678:
                ReceiveShareService.stop(service);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
