package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.data.c;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): the download service's main-thread
 * handler. It shows progress, and on a result stores the file on the message and hands it on, or
 * shows the failure (a download that waits for the network is resubmitted when it comes back).
 */
final class f extends Handler {
    static final int PROGRESS = 1;
    static final int RESULT = 2;

    private final DownloadService service;

    f(DownloadService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        c task = service.currentTask;
        if (task == null) {
            return;
        }
        if (msg.what == PROGRESS) {
            long[] progress = (long[]) msg.obj;
            service.updateProgressNotification(task, msg.arg1, progress[0], progress[1]);
        } else if (msg.what == RESULT) {
            if (msg.arg2 == 0) {
                if (task instanceof cn.jpush.android.data.i) {
                    ((cn.jpush.android.data.i) task).P = (String) msg.obj;
                } else if (task instanceof cn.jpush.android.data.s) {
                    ((cn.jpush.android.data.s) task).I = (String) msg.obj;
                }
                task.x = true;
                DownloadService.pendingQueue.remove(task);
                DownloadService.handleDownloadedTask(service, task);
            } else {
                task.w = msg.arg2 == 1;
                if (!task.w) {
                    DownloadService.pendingQueue.remove(task);
                }
                DownloadService.showDownloadResultNotification(service, msg.arg1, task, msg.arg2);
            }
        }
    }
}
