package unnamed;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RlogClient;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RlogResponse;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts the reader's "book could not be opened" reports at once, outside the daily limit of
 * {@link ReportUtil2#reportLimited} (events of upload type 2). The report goes to one of the log
 * hosts as an event batch ({"topic", "events"}, the body the event uploader RunerModel sends);
 * an error log gathered by {@link LogAppendTask} goes with it and is dropped once it was sent.
 */
public class OpenBookSlientUploader {

    private static volatile OpenBookSlientUploader instance;

    /** Entries appended by LogAppendTask; null while there are none. */
    private StringBuilder errorLog;

    public static OpenBookSlientUploader getInstance() {
        if (instance == null) {
            synchronized (OpenBookSlientUploader.class) {
                if (instance == null) {
                    instance = new OpenBookSlientUploader();
                }
            }
        }
        return instance;
    }

    public static StringBuilder getErrorLog(OpenBookSlientUploader uploader) {
        return uploader.errorLog;
    }

    public static void setErrorLog(OpenBookSlientUploader uploader, StringBuilder log) {
        uploader.errorLog = log;
    }

    /** Uploads the parameters on a pool thread (MapApplyTask skips it while offline). */
    public void postUpload(Map<String, String> params) {
        ThreadPools.execute2(new MapApplyTask(this, params));
    }

    /** Sends one report now; called on the pool thread. */
    public static void uploadFrom(OpenBookSlientUploader owner, Map params) {
        try {
            JSONObject event = new JSONObject();
            for (Object key : params.keySet()) {
                event.put(String.valueOf(key), params.get(key));
            }
            StringBuilder log = getErrorLog(owner);
            if (log != null) {
                event.put("error_log", log.toString());
            }
            JSONObject body = new JSONObject();
            body.put("topic", OpenBookReport.OpenBookEvent.OPEN_BOOK.getEventId());
            body.put("events", new JSONArray().put(event));
            RlogClient client = new RlogClient(2);
            client.setData(body.toString().getBytes(StandardCharsets.UTF_8));
            RlogResponse response = client.upload(ReportUtil2.pickDomain() + "log_agent/event");
            if (response != null && response.code == 200 && log != null) {
                ThreadPools.execute2(new ErrorLogResetTask(owner));
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
