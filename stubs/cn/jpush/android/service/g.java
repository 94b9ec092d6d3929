package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): tells the user that a download
 * found no storage (message 0).
 */
final class g extends Handler {
    private final DownloadService service;

    g(DownloadService service, Context context) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && service.currentTask != null) {
            DownloadService.showDownloadResultNotification(service, cn.jpush.android.api.m.a(service.currentTask, 1), service.currentTask, 3);
        }
    }
}
