/*
 * Builds and posts a cloud delete request. execute picks a body from the current fields, encodes
 * its UTF-8 bytes with CryptoUtils, registers a CloudEventListener for this task and posts to
 * accountId. handleResponse turns the server reply into a listener callback. The body is
 * hand-built JSON whose top level holds usr, rgt and a delItems array, each item carrying type, a
 * book ID and the shared uniquecheks array.
 */
package unnamed;

import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CloudSyncDeleteTask extends AbstractCloudTask {
    public String bookId;
    public ArrayList<String> keys;
    public ArrayList<String> delKeys;
    public int type;

    public CloudSyncDeleteTask(int typeItem, String bookid, ArrayList<String> checkKeys, String strUserPass, String sourceId,
            String oldSourceId) {
        super(null, strUserPass, sourceId, oldSourceId);
        keys = checkKeys;
        type = typeItem;
        bookId = bookid;
        // delKeys starts null, so until it is set from outside, only the single-book branch of
        // execute can run.
        delKeys = null;
    }

    @Override
    public void execute() {
        int delKeysCount = 0;
        if (delKeys != null) {
            delKeysCount = delKeys.size();
        }
        String delBody = "";
        // Exactly one source must be present. A non-empty bookId with no delKeys sends one item,
        // and an empty bookId with delKeys sends one item per key. Both or neither leave delBody
        // empty, so nothing is posted.
        if (!StringUtils.isEmpty(bookId) && delKeysCount == 0) {
            delBody = buildRequestBody(bookId);
        } else if (StringUtils.isEmpty(bookId) && delKeysCount != 0) {
            delBody = buildDeleteItems();
        }
        LOG.I("Cloud", "Delete:" + delBody);
        if (StringUtils.isEmpty(delBody))
            return;
        try {
            byte[] contentBytes = delBody.getBytes("UTF-8");
            contentBytes = CryptoUtils.encode(contentBytes);
            netRequest.setListener(new CloudEventListener(this));
            netRequest.post(accountId, contentBytes);
        } catch (Exception e) {
        }
    }

    /**
     * Example: type 2, bookid b1 and keys k1, k2 give
     * {"type":2,"bookid":"b1","uniquecheks":["k1","k2"]}.
     */
    public final String buildItemJson(String bookid) {
        StringBuilder sbRequestBody = new StringBuilder();
        sbRequestBody.append("{").append("\"").append("type").append("\"").append(":").append(type).append(",");
        sbRequestBody.append("\"").append("bookid").append("\"").append(":").append("\"").append(bookid).append("\"").append(",");
        sbRequestBody.append("\"").append("uniquecheks").append("\"").append(":").append(buildUniqueChecks());
        sbRequestBody.append("}");
        return sbRequestBody.toString();
    }

    public final String buildRequestBody(String bookid) {
        StringBuilder sbRequestBody = new StringBuilder();
        sbRequestBody.append(buildItemJson(bookid));
        return wrapRequest(sbRequestBody.toString());
    }

    /**
     * Each delete key is used as the bookid of its own item, and every item repeats the same
     * uniquecheks array. Commas go only between items, so two keys give item,item.
     */
    public final String buildDeleteItems() {
        StringBuilder sbRequestBody = new StringBuilder();
        int deleteKeysCount = 0;
        if (delKeys != null) {
            deleteKeysCount = delKeys.size();
        }
        for (int i = 0; i < deleteKeysCount; i++) {
            sbRequestBody.append(buildItemJson(delKeys.get(i)));
            if (i < (deleteKeysCount - 1)) {
                sbRequestBody.append(',');
            }
        }
        return wrapRequest(sbRequestBody.toString());
    }

    /**
     * With sourceId u and sourceType t the result is {"usr":"u","rgt":"t","delItems":[...]}, where
     * the brackets wrap whatever item text was passed in.
     */
    public final String wrapRequest(String deletes) {
        StringBuilder sbRequestBody = new StringBuilder();
        sbRequestBody.append("{").append("\"").append("usr").append("\"").append(":").append("\"").append(sourceId).append("\"").append(",");
        sbRequestBody.append("\"").append("rgt").append("\"").append(":").append("\"").append(sourceType).append("\"").append(",");
        sbRequestBody.append("\"").append("delItems").append("\"").append(":").append("[").append(deletes).append("]");
        sbRequestBody.append("}");
        return sbRequestBody.toString();
    }

    /**
     * A null or empty keys list yields [], so every item still carries a uniquecheks array.
     */
    public final String buildUniqueChecks() {
        StringBuilder sbArrUnique = new StringBuilder();
        int uniqueCount = 0;
        if (keys != null) {
            uniqueCount = keys.size();
        }
        sbArrUnique.append('[');
        for (int i = 0; i < uniqueCount; i++) {
            sbArrUnique.append("\"").append(keys.get(i)).append("\"");
            if (i < (uniqueCount - 1)) {
                sbArrUnique.append(',');
            }
        }
        sbArrUnique.append(']');
        return sbArrUnique.toString();

    }

    public final void handleResponse(byte[] bizResponse) {
        try {
            String response = new String(bizResponse, "UTF-8");
            JSONObject jo = new JSONObject(response);
            String status = jo.optString("status", "");
            jo.optString("msg", "");
            // Status "0" calls onSuccess(null). Any other status, including a missing one, calls
            // onError(0). A reply that fails to parse calls nothing.
            if (status.equals("0")) {
                if (listener != null)
                    listener.onSuccess(null);
            } else {
                if (listener != null)
                    listener.onError(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static forwarder that calls the instance handleResponse on the given task.
     */
    public static void handleResponse(CloudSyncDeleteTask cloudSyncDeleteTask, byte[] bizResponse) {
            cloudSyncDeleteTask.handleResponse(bizResponse);
    }
}
