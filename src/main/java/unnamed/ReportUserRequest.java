/*
 * Configures an API task named report-user for the interact/report-user endpoint; setReportDetails
 * adds the user token and reason as utk and reason parameters, and parseResponse ignores the
 * reply.
 */
package unnamed;

import org.json.JSONObject;

public class ReportUserRequest extends BaseApiTask {
    public ReportUserRequest(TaskCallback callback) {
        super(callback);
        this.taskName = "report-user";
        apiUrlBuilder = new ApiRequest("interact/report-user");
    }

    public void setReportDetails(String userToken, String reportReason) {
        apiUrlBuilder.putParam("utk", userToken);
        apiUrlBuilder.putParam("reason", reportReason);
    }

    @Override
    public void parseResponse(JSONObject response) {
    }
}
