/*
 * API task that fetches the server time and stores its difference from local time; the first
 * response it parses also sends a one-time action report.
 */
package unnamed;

import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class SystimeSyncAction extends BaseApiTask {
    public long systemTimeMillis;

    public SystimeSyncAction(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("config/systime-sync");
        taskName = "systime-sync";
    }

    @Override
    public void parseResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        // The "read" flag makes this report go out only once, because it is set right after
        // sending.
        if (!AppSettings.getInstance().isFlagSet("read")) {
            ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
            builder.setActionId(23);
            builder.setApiName("systime-sync");
            OnlineUserActionReport actionReport = builder.build();

            ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
            eventBuilder.setReport(actionReport);
            eventBuilder.send();
            AppSettings.getInstance().setFlag("read");
        }
        // A missing or non-positive systime leaves the stored time difference as it was.
        systemTimeMillis = json.optLong("systime", 0);
        if (systemTimeMillis > 0) {
            UserDataStore.setDiffTime(DateUtils.calcTimeDiff(systemTimeMillis));
        }
    }
}
