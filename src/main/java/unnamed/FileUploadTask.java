/*
 * Uploads one file, named by a Uri, as a multipart/form-data POST. Subclasses supply the endpoint
 * and decide how the JSON reply counts as success. execute asks the listener for an upload id,
 * streams the header fields and file bytes, and reports progress. parseResponse records the reply
 * code and message in apiResult and reports success. The constructor's callback runs when the task
 * finishes; if either the task result or apiResult is unsuccessful, it calls notifyFailure, which
 * passes apiResult's code and message to the listener.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上传文件数据请求类
 */
public abstract class FileUploadTask extends BaseApiTask {
    public final String url;

    public final Uri uri;
    public final String fileName;
    public final long fileSize;
    public final String formFieldName;
    public final UploadListener listener5;
    public String uploadId;
    public String result2;
    public Map<String, String> headers;

    public FileUploadTask(Uri uri, String fileName, long fileSize, String formFieldName, UploadListener listener) {
        super(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                FileUploadTask task = (FileUploadTask) baseTask;
                if (!task.getResult().isSuccessful() || !task.getApiResult().isSuccess()) {
                    task.notifyFailure();
                }
            }
        });
        // getUrl is called during construction, before subclass field initializers run, so
        // implementations must not rely on subclass instance fields.
        url = getUrl();
        this.uri = uri;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.formFieldName = formFieldName;
        listener5 = listener;

        // Headers are built once here and sent later as plain form fields, not as HTTP request
        // headers.
        initHeaders();
    }

    public abstract boolean isSuccess(JSONObject json);

    public abstract String parseResult(JSONObject json);

    public void initHeaders() {
        headers = new HashMap();
        headers.put("appid", "YOUR_APP_ID");
        headers.put("platform", String.valueOf(1));
        headers.put("version", "030300");
        // Any connection type other than 1 is reported as "2g".
        if (PushNewsConfig.getConnectionType() == 1) {
            headers.put("net", "wifi");
        } else {
            headers.put("net", "2g");
        }
    }

    public void notifyFailure() {
        if (listener5 != null) {
            // -2 is the code used when no reply was parsed, matching the code execute stores when
            // an exception occurs.
            int errorCode = apiResult == null ? -2 : apiResult.getCode();
            String errorMsg = apiResult == null ? "" : apiResult.getMessage();
            listener5.onError(this, uploadId, errorCode, errorMsg);
        }
    }

    @Override
    public final void parseResponse(JSONObject json) {
        // Missing keys fall back to optJSONObject defaults, an empty message and code 0, so
        // apiResult is always replaced here.
        String msg = json.optString("reason");
        int code = json.optInt("code");
        apiResult = new ApiResponse2(code, msg, null, 0);

        // onSuccess fires only when the subclass accepts the JSON; otherwise the failure is left
        // to the finish callback.
        if (isSuccess(json)) {
            result2 = parseResult(json);
            if (listener5 != null) {
                listener5.onSuccess(this, uploadId, result2);
            }
        }
    }

    public abstract String getUrl();

    @Override
    public void execute() {
        PrintWriter writer = null;
        uploadId = null;
        // The id is only requested when a listener exists, so without a listener every later
        // callback is skipped and uploadId stays null.
        if (listener5 != null) {
            uploadId = listener5.createUploadId(this, uri);
            DebugException.assertIt(!TextUtils.isEmpty(uploadId), "You Must Define a valid Upload id");
        }
        InputStream fileInputStream = FileHashVerifier.openInputStream(HipuApplication.getInstance().getApplication(), uri);
        // If the Uri cannot be opened, the method returns before any request is made and apiResult
        // is left unchanged.
        if (fileInputStream == null) {
            return;
        }
        HttpURLConnection http = null;
        BufferedInputStream input = null;
        try {
            if (!PushNewsConfig.isNetworkAvailable()) {
                throw new TaskExecuteException(3);
            }

            URL requestURL = new URL(url);
            http = (HttpURLConnection) this.interceptUrl(requestURL).openConnection();

            http.setConnectTimeout(6 * 1000);
            http.setReadTimeout(20 * 1000);

            String accountKey = UserDataStore.getInstance().getAccountKey();
            if (accountKey != null) {
                http.setRequestProperty("Cookie", accountKey);
            }

            http.setDoInput(true);
            http.setDoOutput(true);

            // The boundary is the current time in hex, so it differs between uploads; the file
            // content is not checked against it.
            String boundary = Long.toHexString(System.currentTimeMillis());
            http.setRequestMethod("POST");
            http.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            OutputStream output = http.getOutputStream();
            writer = new PrintWriter(new OutputStreamWriter(output, "UTF-8"), true);

            // Each header entry becomes its own text part, each preceded by the boundary line and
            // ended with CRLF.
            for (String key : headers.keySet()) {
                writer.append("--" + boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"" + key + "\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
                writer.append("\r\n");
                writer.append(headers.get(key)).append("\r\n").flush();
            }

            writer.append("--" + boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"" + formFieldName + "\"; filename=\"" + fileName + "\"").append("\r\n");
            writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(fileName)).append("\r\n");
            writer.append("Content-Transfer-Encoding: binary").append("\r\n");
            // The writer is flushed before raw bytes go straight to the underlying stream, so the
            // part headers reach the stream ahead of the file data.
            writer.append("\r\n").flush();

            int count;
            int progress;
            long totalCount = 0;
            int lastProgress = 0;
            byte[] data = new byte[8192];
            while ((count = fileInputStream.read(data)) > 0) {
                output.write(data, 0, count);

                // Progress is counted only when the size is known, since fileSize is the divisor.
                // For example, with fileSize 20000 and 8192-byte reads, the reported values are
                // 40, 81 and then 100, and a value is sent only when it changes.
                if (listener5 != null && fileSize > 0) {
                    totalCount += count;
                    progress = (int) (totalCount * 100 / fileSize);
                    if (progress != lastProgress) {
                        // Clamps to 0..100 in case the stream yields more or fewer bytes than
                        // fileSize claims.
                        lastProgress = progress > 100 ? 100 : (progress <= 0 ? 0 : progress);
                        listener5.onProgress(uploadId, lastProgress);
                    }
                }
            }
            output.flush();

            // The CRLF that ends the file part and the closing boundary with its trailing "--" are
            // written only after every file byte has been flushed.
            writer.append("\r\n").flush();
            writer.append("--" + boundary + "--").append("\r\n").flush();

            int resCode = http.getResponseCode();
            // Any non-200 status is turned into an exception, so it takes the same path as I/O
            // errors.
            if (resCode != 200) {
                throw new Exception("http error");
            }
            input = new BufferedInputStream(http.getInputStream());
            readResponse(input);
        } catch (Exception e) {
            LogUtils3.logException(e);
            // Every failure inside the try ends with code -2, which the finish callback then
            // reports through notifyFailure.
            apiResult = new ApiResponse2(-2, "", null, 0);
        } finally {
            // The file stream, writer, connection and response stream are released whether the
            // upload succeeded or not.
            FileHashVerifier.closeQuietly(fileInputStream);
            if (writer != null) {
                writer.close();
            }
            if (http != null) {
                http.disconnect();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtils3.logException(e);
                }
            }
        }
    }

    public interface UploadListener {
        String createUploadId(FileUploadTask fileUploadTask, Uri uri);

        void onError(FileUploadTask fileUploadTask, String uploadId, int i, String msg);

        void onProgress(String uploadId, int progress);

        void onSuccess(FileUploadTask fileUploadTask, String uploadId, String str);
    }
}
