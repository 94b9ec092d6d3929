/*
 * Builds an HTTP request task that collects URL parameters and an optional gzipped body before it
 * runs. The two construction paths differ. The callback-first constructor hands the URL to
 * ApiRequest and keeps the base defaults. The taskName-first constructors put a signed URL on an
 * empty ApiRequest and turn off parsing, cookies and JSON handling. setPostBody switches the
 * request to POST, and writeBody later sends that body.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;

import org.json.JSONObject;

/**
 * This class can be used to generate a task to do HTTP POST request, like this:
 * PostRequestTask task = new PostRequestTask(taskName, api_url, callback);
 * task.addParam(key, value);
 */
public class PostRequestTask extends ObservableJsonTask implements NewsApiRequests.JsonTask {
    public String postBody;

    public PostRequestTask(TaskCallback callback, String requestUrl, String taskName) {
        super(callback);
        apiUrlBuilder = new ApiRequest(requestUrl);
        this.taskName = taskName;
    }

    public PostRequestTask(String taskName, String requestUrl) {
        this(taskName, requestUrl, null);
    }

    public PostRequestTask(String taskName, String requestUrl, TaskCallback callback) {
        super(callback);
        skipParse = true;
        sendCookie = false;
        parseJson = false;
        apiUrlBuilder = new ApiRequest("");
        this.taskName = taskName;
        apiUrlBuilder.setSignedUrl(requestUrl);
    }

    public void addParam(String key, String value) {
        // A null or empty key or value drops the pair silently.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        apiUrlBuilder.putParam(key, value);
    }

    public void addIntParam(String key, int value) {
        // Only the key is checked, so a value of 0 is still sent.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        apiUrlBuilder.putParam(key, value);
    }

    public void setExtraInfo(String extra) {
        contentType = extra;
    }

    public void setPostBody(String body) {
        // An empty body leaves the method, the cache flag and the redirect setting as they were.
        if (!TextUtils.isEmpty(body)) {
            postBody = body;
            apiUrlBuilder.setMethod("POST");
            apiUrlBuilder.setCacheable(true);
            setFollowRedirect(true);
        }
    }

    @Override
    public int writeBody(OutputStream os) throws TaskExecuteException {
        if (!TextUtils.isEmpty(postBody)) {
            // The bytes use the platform default charset. The method returns whatever
            // writeGzipBody returns, or 0 when there is no body.
            return writeGzipBody(os, postBody.getBytes());
        }
        return 0;
    }

    @Override
    public JSONObject getJson() {
        return getJson2();
    }
}
