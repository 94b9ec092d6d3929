package unnamed;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RlogClient;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One of the (at most three) daily reports of an event that {@link ReportUtil2#reportLimited}
 * lets through: posts the parameters as an event batch under the event's id to one of the log
 * hosts, the same body the event uploader RunerModel sends.
 */
public class DayReportTask implements Runnable {

    public final OpenBookReport.OpenBookEvent event;
    public final Map<String, String> params;

    public DayReportTask(OpenBookReport.OpenBookEvent event, Map<String, String> params) {
        this.event = event;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("topic", event.getEventId());
            body.put("events", new JSONArray().put(new JSONObject(params)));
            RlogClient client = new RlogClient(2);
            client.setData(body.toString().getBytes(StandardCharsets.UTF_8));
            client.upload(ReportUtil2.pickDomain() + "log_agent/event");
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
