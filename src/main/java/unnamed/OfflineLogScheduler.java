package unnamed;

import com.wellatro.news.util.RefreshControlUtil;

/**
 * When the stored statistics logs go out: at most once an hour (RefreshControlUtil's OFFLINE_LOG
 * interval), at session start and on the repeating alarm (HipuReceiver).
 */
public final class OfflineLogScheduler {

    private OfflineLogScheduler() {
    }

    /** Whether an hour passed since the last upload (true before the first one). */
    public static boolean isUploadDue() {
        return RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.OFFLINE_LOG, true);
    }

    /** Uploads the stored logs when due, and records the upload time. */
    public static void uploadOfflineLogs() {
        if (!isUploadDue()) {
            return;
        }
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.OFFLINE_LOG);
        OfflineLogUploader.flush();
    }
}
