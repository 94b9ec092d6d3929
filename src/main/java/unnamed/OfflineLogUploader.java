package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Sends the statistics log files kept on the device (the "offline_log" folder of the app's files)
 * through the uploader that SendOfflineLogHelper was set up with; a file goes once the server
 * took it. Nothing happens before the helper is set up, while uploads are off or while the
 * uploader is not ready (offline).
 */
public final class OfflineLogUploader {

    public static final String DIR_NAME = "offline_log";

    private OfflineLogUploader() {
    }

    /** The folder of the stored log files (null before the app has a context). */
    public static File getLogDir() {
        Context context = ContextHolder4.getContext();
        return context == null ? null : new File(context.getFilesDir(), DIR_NAME);
    }

    public static void flush() {
        final LogUploadHelper helper;
        try {
            helper = SendOfflineLogHelper.getInstance().getHelper();
        } catch (IllegalStateException e) {
            return;
        }
        File dir = getLogDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || !helper.isEnabled() || helper.logUploader == null || !helper.logUploader.isReady()) {
            return;
        }
        for (final File file : files) {
            if (!file.isFile() || file.length() == 0) {
                continue;
            }
            helper.logUploader.uploadFile(file.getAbsolutePath(), new Uploader.UploadCallback() {
                @Override
                public void onSuccess(String path) {
                    file.delete();
                }

                @Override
                public void onFailure(String errMsg) {
                    LogUtil2.error("OfflineLogUploader", "upload of " + file.getName() + " failed: " + errMsg);
                }
            });
        }
    }
}
