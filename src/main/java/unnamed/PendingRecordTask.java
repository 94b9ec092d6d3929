package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Sends one stored pending operation again (a row of table pending_operation, read by
 * HipuDBUtil.getPendingOperations: type = _id, name = operation, value = the full request URL,
 * extra = the POST body). Requests store themselves there before their last retry
 * (HipuDBUtil.replacePendingOperation); HipuApplication.PendingRecordSync replays them when the
 * network returns and drops or re-counts the row by the result.
 */
public class PendingRecordTask extends BaseApiTask {
    public final DataRecord record;

    public PendingRecordTask(DataRecord record, TaskCallback callback) {
        super(callback);
        this.record = record;
        taskName = record.name;
        apiUrlBuilder = new ApiRequest(record.name);
        // The stored URL already holds every parameter, so it is sent as it is.
        apiUrlBuilder.setSignedUrl(record.value);
        if (!TextUtils.isEmpty(record.extra)) {
            // Bodies were stored as the requests built them; those requests send them gzipped.
            apiUrlBuilder.setMethod("POST");
            apiUrlBuilder.setCacheable(true);
        }
    }

    public DataRecord getRecord() {
        return record;
    }

    @Override
    public int writeBody(OutputStream outputStream) {
        return writeGzipBody(outputStream, record.extra.getBytes());
    }

    /** The replayed call's answer is only checked for success (getApiResult), nothing else is read. */
    @Override
    public void parseResponse(JSONObject json) {
    }
}
