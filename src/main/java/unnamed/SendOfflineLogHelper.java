/*
 * Process-wide holder for a log upload helper, created lazily through double-checked locking on
 * the volatile instance field. init must run before getHelper or setUploadEnabled. It creates the
 * LogUploadHelper and gives it the uploader, hands the parser to OnlineLogManager, and initialises
 * AnalyticsReporter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class SendOfflineLogHelper {
    public static volatile SendOfflineLogHelper instance;

    public LogUploadHelper helper;

    public static SendOfflineLogHelper getInstance() {
        if (instance == null) {
            synchronized (SendOfflineLogHelper.class) {
                if (instance == null) {
                    instance = new SendOfflineLogHelper();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull Uploader logUploader, @NonNull LogParser parser, boolean isDebug, Context context) {
        helper = new LogUploadHelper();
        helper.setLogUploader(logUploader);
        OnlineLogManager.getInstance().setLogParser(parser);
        AnalyticsReporter.init(isDebug, context);
    }


    public LogUploadHelper getHelper() {
        // Throws when init has not run, rather than returning null.
        if (helper == null) {
            throw new IllegalStateException("SendOfflineLogHelper come across problems during initialization");
        }
        return helper;
    }

    public void setUploadEnabled(boolean clearLog) {
        helper.setEnabled(clearLog);
    }

    public static void setDebugEnabled(boolean enabled) {

    }
}
