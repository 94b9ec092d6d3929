/*
 * Posts a gzip-compressed JSON request to "debug/get-kss-token" and keeps the "result" field of
 * the reply. The constructor fills requestParams with the token, a device key, and the HTTP
 * method, content type, date, content MD5, resource and headers fields. writeBody serializes these
 * when the task runs, and parseResponse stores the reply value that getKssToken returns.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class GetKssTokenTask extends BaseApiTask {

    /**
     * Starts as "" and stays "" if the response is null. A response without "result" also yields
     * "" through optString.
     */
    public String kssToken = "";
    public final JSONObject requestParams = new JSONObject();

    public GetKssTokenTask(TaskCallback callback, @NonNull String token, String httpMethod, String contentType,
                           String date, String contentMd5, String resource, String headers) {
        super(callback);
        apiUrlBuilder = new ApiRequest("debug/get-kss-token");
        taskName = "get-kss-token";
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
        try {
            requestParams.put("token", token);
            requestParams.put("deviceId", DeviceInfoUtil2.getOperatorKey());
            requestParams.put("http_method", httpMethod);
            requestParams.put("content_type", contentType);
            requestParams.put("date", date);
            requestParams.put("content_md5", contentMd5);
            requestParams.put("resource", resource);
            requestParams.put("headers", headers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CountDownLatch(1);
    }

    public String getKssToken() {
        return kssToken;
    }

    @Override
    public int writeBody(OutputStream outputStream) throws TaskExecuteException {
        return writeGzipBody(outputStream, requestParams.toString().getBytes());
    }

    @Override
    public void parseResponse(JSONObject obj) {
        if (obj == null) return;
        kssToken = obj.optString("result");
    }
}
