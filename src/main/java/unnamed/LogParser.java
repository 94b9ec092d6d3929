package unnamed;

import wellatro.data.rawlog.online.nano.OnlineLog;

/**
 * Reader of the online action logs: SendOfflineLogHelper.init hands one (LogReporter's sink) to
 * OnlineLogManager, which passes it every log recorded there.
 */
public interface LogParser {

    /** Takes one recorded log. */
    void parse(OnlineLog log);
}
