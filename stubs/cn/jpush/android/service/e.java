package cn.jpush.android.service;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): a download's callback. It hands
 * progress (shown unless the download is silent) and the result to the service's main-thread
 * handler (f).
 */
final class e {
    private final DownloadService service;
    private final boolean silent;
    private final int notificationId;

    e(DownloadService service, boolean silent, int notificationId) {
        this.service = service;
        this.silent = silent;
        this.notificationId = notificationId;
    }

    void onProgress(long done, long total) {
        if (!silent) {
            service.handler.obtainMessage(f.PROGRESS, notificationId, 0, new long[] {done, total}).sendToTarget();
        }
    }

    /** Result 0 with the file's path, or a failure code. */
    void onResult(int resultCode, String path) {
        service.handler.obtainMessage(f.RESULT, notificationId, resultCode, path).sendToTarget();
    }
}
