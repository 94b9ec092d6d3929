package unnamed;

import wellatro.data.rawlog.online.nano.OnlineLog;

/**
 * Source and recorder of the online action logs (OnlineLog protos). ActionLogger's builders take
 * a fresh log from createOnlineLog; logs that arrive already built (from a plugin process) are
 * recorded here and handed to the LogParser set by SendOfflineLogHelper.init. Sending the bytes is
 * the caller's part (LogUploadHelper.uploadBytes).
 */
public class OnlineLogManager {

    public static volatile OnlineLogManager instance;

    public LogParser logParser;

    public static OnlineLogManager getInstance() {
        if (instance == null) {
            synchronized (OnlineLogManager.class) {
                if (instance == null) {
                    instance = new OnlineLogManager();
                }
            }
        }
        return instance;
    }

    public void setLogParser(LogParser logParser) {
        this.logParser = logParser;
    }

    /** A new, empty log; the builder sets its action, context and entities. */
    public OnlineLog createOnlineLog() {
        return new OnlineLog();
    }

    /** Records a finished log: the parser, once set, receives it. Null logs are ignored. */
    public void record(OnlineLog log) {
        LogParser parser = logParser;
        if (log != null && parser != null) {
            parser.parse(log);
        }
    }
}
