package unnamed;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import wellatro.data.rawlog.online.nano.OnlineLog;

/**
 * LogReporter's sink for the online action logs (the LogParser that SendOfflineLogHelper.init
 * hands to OnlineLogManager). A log recorded while the uploader can't send (no network) would be
 * lost, so it is kept here as pending; the app flushes the pending logs when the network comes
 * back or the account switches, and drops them when the account is rejected.
 */
public class ReportSink implements LogParser {

    private final List<OnlineLog> pending = new ArrayList<>();

    @Override
    public void parse(OnlineLog log) {
        if (log == null) {
            return;
        }
        LogUploadHelper helper = SendOfflineLogHelper.getInstance().helper;
        if (helper == null || !helper.isUploaderReady()) {
            synchronized (pending) {
                pending.add(log);
            }
        }
    }

    /** Sends the pending logs, when the uploader is ready; otherwise they stay pending. */
    public void flushPendingLogs() {
        LogUploadHelper helper = SendOfflineLogHelper.getInstance().helper;
        if (helper == null || !helper.isUploaderReady()) {
            return;
        }
        List<OnlineLog> logs;
        synchronized (pending) {
            logs = new ArrayList<>(pending);
            pending.clear();
        }
        for (OnlineLog log : logs) {
            helper.uploadBytes(MessageNano.toByteArray(log));
        }
    }

    /** Drops the pending logs unsent (the account they were recorded under is gone). */
    public void clearPendingLogs() {
        synchronized (pending) {
            pending.clear();
        }
    }

    /** The logs of the previous account go out before the new account's. */
    public void onAccountSwitched() {
        flushPendingLogs();
    }
}
