/*
 * Sends GET, POST and HEAD requests through OkHttp and reports results to an HttpEventListener as
 * numbered events: 0 with an error reason, 4 and 8 for read and write progress, 5 with a string
 * body, 6 with bytes, 7 after a file is saved, 9 on a 304 and 10 with response headers. The public
 * entry methods set fields such as postBody, formParams, filePath and keepPartial, then call
 * performRequest, which builds the request, fills stats and either executes it at once or enqueues
 * it with a CallCallback. handleResponse then dispatches on responseType and closes the response
 * on every path. The call field doubles as the liveness flag: isActive returns true when it is
 * null or canceled, and cancel() clears it so later listener events are suppressed.
 */
package com.torbedor.net;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealResponseBody;

public abstract class HttpRequest extends RequestContext {
    /**
     * Default chunk size in bytes (32 KiB) that saveToFile reads per loop; setBufferSize replaces
     * it per instance.
     */
    public static final int BUFFER_SIZE = 32768;
    public static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * Shared by every instance and only changed under the HttpRequest.class lock in initConfig;
     * each new request takes the incremented value as stats.timestamp, which then tags its log
     * lines.
     */
    public static long requestCount = 0;
    public Map<String, String> headers = new LinkedHashMap<String, String>();
    public Map<String, String> responseHeaders = new LinkedHashMap<String, String>();
    public HttpEventListener listener;
    /**
     * 0 = GET, 1 = POST, 2 = HEAD, matching the switch in performRequest.
     */
    public int method = 0;
    public String url;
    public Call call;
    public RequestRecord stats;
    /**
     * 0 reads the body as a string, 1 as bytes, 2 saves it to filePath; a POST with 2 and upload
     * false is instead a multipart upload whose reply is read as a string. headAsync passes 3,
     * which the success switch ignores, so only the headers event is delivered.
     */
    public int responseType = 0;
    /**
     * Set only by upload(); it makes a POST with responseType 2 take the raw postBody branch and
     * the file-saving path instead of the multipart one.
     */
    public boolean upload;
    public String host;
    public String path; // extract path from url for report monitor
    // /////////////////////FileUpload parameter///////////////////
    public Map<String, String> formParams = new HashMap<String, String>();
    /**
     * Taken from the response body length in saveToFile and cast to int, so it is -1 when the
     * server sends no length.
     */
    public int contentLength;
    /**
     * Grows by each chunk written in saveToFile and is never reset, so it counts everything this
     * instance has written.
     */
    public int bytesWritten = 0;
    // ///////////////////FileDownload parameter///////////////////
    public String filePath;
    /**
     * When false, reportError and the start of a file request delete filePath; resumeDownload and
     * uploadForm set it true so the file survives.
     */
    public boolean keepPartial;
    public boolean useLastModified;
    public String lastModified;

    /**
     * When handleError returns true the failure counts as taken over: reportError and monitor
     * reporting are both skipped.
     */
    public ErrorHandler errorHandler;//用于上游捕获异常

    public int statusCode;
    public Object userData;
    public byte[] postBody;
    /**
     * Copied into stats when the request is built; setRetryCount keeps it at 1 or more.
     */
    public int retryCount = 3;
    public int bufferSize = BUFFER_SIZE;

    public HttpRequest() {
        super();
        initConfig(createNetConfig());
    }

    public HttpRequest(DeviceIdProvider netConfig) {
        super();
        initConfig(netConfig);
    }

    /**
     * The tracker is created before HttpUtil.initLogger because the logger is initialised with it.
     * The lock makes the read-increment-assign of requestCount atomic across threads, so e.g. the
     * third request built gets timestamp 3, and the marker line is logged only for the very first
     * one.
     */
    private void initConfig(DeviceIdProvider netConfig) {
        tracker = createTracker(); //初始化tracker
        HttpUtil.initLogger(tracker);
        this.netConfig = netConfig;
        synchronized (HttpRequest.class) {
            //处理stats
            if (stats == null) {
                stats = new RequestRecord();
            }

            if (requestCount == 0) {
                HttpUtil.logLine(1, false, "===ApplicationFirstChannel===");
            }

            requestCount++;
            stats.timestamp = requestCount;
        }
    }

    // true when there is no call or the call was canceled
    private boolean isActive() {
        // Any failure while querying the call is treated like a missing call, so callers stop
        // rather than touch a broken call.
        try {
            return call == null || call.isCanceled() ? true : false;
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * These static forwarders give other classes access to the private members of a request.
     */
    public static ErrorHandler errorHandlerOf(HttpRequest req) {
        return req.errorHandler;
    }

    public static boolean isActiveOf(HttpRequest req) {
        return req.isActive();
    }

    public static void handleResponseOf(HttpRequest req, Response response) {
        req.handleResponse(response);
    }

    /**
     * applyResponse runs before the body is read so the listener gets headers (event 10) first.
     * isActive is checked again before each listener call because the request can be canceled
     * while the body is consumed.
     */
    private void handleResponse(Response response) {
        try {
            if (isActive()) {
                reportError("call is canceled");
                return;
            }

            applyResponse(response);
            statusCode = response.code();
            stats.errorCode = statusCode;

            if (response.isSuccessful()) {
                switch (responseType) {
                    case 0:
                        if (!isActive() && listener != null) {
                            // totalBytes here is the character count of the decoded string, not
                            // the byte count on the wire.
                            String strResponse = response.body().string();
                            if (strResponse != null)
                                stats.totalBytes = strResponse.length();
                            listener.onHttpEvent(this, 5, strResponse);
                        }
                        break;
                    case 1: {
                        if (!isActive() && listener != null) {
                            byte[] bytes = response.body().bytes();
                            if (bytes != null)
                                stats.totalBytes = bytes.length;
                            listener.onHttpEvent(this, 6, bytes);
                        }
                    }
                    break;
                    case 2:
                        // Multipart form upload: the reply is delivered as a string rather than
                        // written to filePath, which holds the uploaded file.
                        if (!upload && method == 1 && responseType == 2)
                        {
                            if (!isActive() && listener != null)
                                listener.onHttpEvent(this, 5, response.body().string());
                            break;
                        }
                        try {
                            if (!isActive()) {
                                // OkHttp reports -1 here when the length is unknown.
                                stats.totalBytes = response.body().contentLength();
                                saveToFile(response);
                                notifyProgress(7);
                            }
                        } catch (IOException ie) {
                            if (keepPartial == false)
                                deleteFile();

                            if ((errorHandler != null && errorHandler.handleError(this, ie)) ||
                                    isActive())
                                break;

                            reportError("file write error");
                            if (!isActive())
                                HttpUtil.reportMonitor(999, stats.source, ie.toString(), host, path, ie);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // A 304 is not an error: event 9 tells the listener the local copy is current, and
                // no error is reported since 304 is below 400.
                if (statusCode == 304 && !isActive() && listener != null) {
                    listener.onHttpEvent(this, 9, null);
                }

                if (statusCode >= 400) {
                    // An ErrorHandler may take the failed status over (a download then tries
                    // another CDN host), as it does for failed reads.
                    if (errorHandler != null && errorHandler.handleError(this, new IOException("status error:" + statusCode)))
                        return;
                    // Status 699 is still reported to the listener as an error but is left out of
                    // the monitor report.
                    if (statusCode != 699)
                        HttpUtil.reportMonitor(4, statusCode, path, stats.source, host);
                    reportError("status error:" + statusCode);
                }
            }
        } catch (Exception ex) {
            // Bit 2 of stats.state marks a failed request, the same bit performRequest sets.
            stats.state |= 2;
            if ((errorHandler != null && errorHandler.handleError(this, ex)) || isActive())
                return;

            reportError("handleResponse error:" + ex);
            if (!isActive())
                HttpUtil.reportMonitor(999, stats.source, ex.toString(), host, path, ex);
        } finally {
            // Runs on every path, including the early returns above, so the response is always
            // closed and stats always reported once per handled response.
            Util.closeQuietly(response);
            HttpUtil.reportNetStatus(stats);
        }
    }

    /**
     * For 301/302/303 the Location header is read reflectively from the body's private "headers"
     * field and replaces url; any failure there, including a body that is not a RealResponseBody,
     * is ignored.
     */
    private void applyResponse(Response response) {
        if (response == null)
            return;

        statusCode = response.code();

        if (isRedirect() && response.body() != null) {
            try {
                Headers headers = (Headers) getField((RealResponseBody) response.body(), "headers");
                if (headers != null) {
                    String redirectUrl = headers.get("location");
                    if (!TextUtils.isEmpty(redirectUrl))
                        url = redirectUrl;
                }
            } catch (Exception e) {
            }
        }

        // Headers are stored only when a listener is set, so without one responseHeaders stays
        // empty and getContentLength returns 0.
        if (listener != null) {
            storeHeaders(response.headers());
            if (useLastModified) {
                lastModified = responseHeaders.get("last-modified");
            }

            listener.onHttpEvent(this, 10, responseHeaders);
        }
    }

    private void storeHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            // Names are lower-cased, so getResponseHeader lower-cases its key to match, e.g.
            // "Content-Length" is found under "content-length".
            responseHeaders.put(headers.name(i).toLowerCase(), headers.value(i));
        }
    }

    private Headers buildHeaders() {
        // If Headers.Builder rejects an entry, the error is reported and the headers added before
        // it are still sent.
        Headers.Builder builder = new Headers.Builder();
        try {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            reportError("getHeaders error:" + e);
        }
        return builder.build();
    }

    /**
     * Three body shapes: raw postBody with the caller's Content-Type or form-urlencoded by
     * default; multipart for uploadForm with each form param as a part and the file under "pic" if
     * it exists; otherwise a url-encoded form from formParams, e.g. postForm.
     */
    private RequestBody buildRequestBody() {
        if (postBody != null) {
            String contentType = headers.get("Content-Type");
            // isBlankOrNull also treats the literal text "null" as absent, so that header value
            // falls back to the form type.
            if (NetUtils.isBlankOrNull(contentType))
                return RequestBody.create(FORM_CONTENT_TYPE, postBody);
            else
                return RequestBody.create(MediaType.parse(contentType), postBody);
        } else if (!upload && method == 1 && responseType == 2) {
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (formParams != null && formParams.size() > 0) {
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    multipartBodyBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + entry.getKey() + '\"'),
                            RequestBody.create(null, entry.getValue()));
                }
            }

            File file = new File(filePath);
            if (file.exists()) {
                RequestBody fileBody = RequestBody.create(MediaType.parse(NetUtils.getMimeType(filePath)), file);
                multipartBodyBuilder.addFormDataPart("pic", filePath, fileBody);
            }

            return multipartBodyBuilder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            try {
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    // Entries with a null key or value are skipped, since FormBody.Builder.add
                    // does not accept nulls.
                    if (entry != null && entry.getKey() != null && entry.getValue() != null)
                        builder.add(entry.getKey(), entry.getValue());
                }
                return builder.build();
            } catch (Exception e) {
                reportError("getRequestBody error:" + e);
                return null;
            }
        }
    }

    private void notifyProgress(int event) {
        if (listener != null) {
            // Each event gets a fresh snapshot of the download state instead of a shared mutable
            // object.
            ProgressInfo info = new ProgressInfo();
            info.filePath = filePath;
            info.contentLength = contentLength;
            info.bytesWritten = bytesWritten;
            info.lastModified = lastModified;
            listener.onHttpEvent(this, event, info);
        }
    }

    @Deprecated
    public void onStart() {
    }

    @Deprecated
    public void onProgress(long total, long progress) {
    }

    public boolean isRedirect() {
        return statusCode == 301 || statusCode == 302 || statusCode == 303;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseHeader(String key) {
        return responseHeaders.get(key.toLowerCase());
    }

    /**
     * Returns 0 when the header is absent, empty or not an int; e.g. "abc" is logged as a parse
     * error and yields 0.
     */
    public int getContentLength() {
        int bytes = 0;
        String strLen = responseHeaders.get("content-length");
        try {
            if (!TextUtils.isEmpty(strLen))
                bytes = Integer.parseInt(strLen);
        } catch (Exception ex) {
            HttpUtil.logLine(stats.timestamp, true, "parse content-length err:" + ex.getMessage());
        }

        return bytes;
    }

    /**
     * Hook applied by performRequest before the URL is used; this default returns it unchanged.
     */
    public String resolveUrl(String url) {
        return url;
    }

    public boolean isEmptyValue(String url) {
        // Uri.getHost returns null for strings without an authority, and that null is what
        // HttpUtil receives.
        return HttpUtil.isTorbedorHost(android.net.Uri.parse(url).getHost());
    }

    public static void reportErrorTo(HttpRequest request, String s) {
        request.reportError(s);
    }

    /**
     * Logging and the listener call happen only while the call is live, but the file is deleted
     * whenever keepPartial is false, even after cancel.
     */
    private void reportError(String reason) {
        if (!isActive()) {
            HttpUtil.logLine(stats.timestamp, true, reason);
        }

        if (keepPartial == false) {
            deleteFile();
        }

        if (!isActive() && listener != null)
            listener.onHttpEvent(this, 0, reason);
    }

    private void saveToFile(Response response) throws IOException {
        // Wrapping the body makes every network read emit event 4 through ProgressSource,
        // alongside event 8 for every chunk written below.
        response = response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener, this))
                .build();

        byte[] buffer = new byte[bufferSize];
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = response.body().byteStream();
            contentLength = (int) response.body().contentLength();
            if (!NetUtils.fileExists(filePath)) {
                NetUtils.ensureDirectory(filePath);
            }
            // Opened in append mode, which lets resumeDownload add to a partial file; other
            // downloads rely on performRequest having deleted the old file.
            out = new FileOutputStream(filePath, true);
            int length = 0;
            while ((length = in.read(buffer)) != -1) {
                // Cancellation ends the loop quietly; the bytes already written are flushed and
                // kept.
                if (isActive())
                    break;

                bytesWritten += length;
                out.write(buffer, 0, length);
                notifyProgress(8);
            }
            out.flush();
        } finally {
            Util.closeQuietly(in);
            Util.closeQuietly(out);
            Util.closeQuietly(response);
        }
    }

    /**
     * The network and URL checks report event 0 straight to the listener and return before any
     * request is built. Failures in building or executing the request are caught below; in sync
     * mode handleResponse does its own reporting once a response exists.
     */
    private void performRequest(final boolean sync, String target, int method, int responseType) {
        try {
            if (netConfig != null && netConfig.getNetworkType() == -1) {
                listener.onHttpEvent(this, 0, "net invalid");
                return;
            }

            if (NetUtils.isBlankOrNull(target)) {
                listener.onHttpEvent(this, 0, "url is null");
                return;
            }

            url = resolveUrl(target);
            this.method = method;
            this.responseType = responseType;
            // For file responses without keepPartial, an existing file at filePath is removed
            // first because saveToFile appends to it.
            if ((this.method != 1 || upload) && responseType == 2 && !keepPartial) {
                deleteFile();
            }

            // stats rides on the request as its tag, so HttpUtil.getClient and callbacks can reach
            // this request's record.
            Request.Builder requestBuilder = new Request.Builder().url(url).tag(stats);
            stats.retryCount = retryCount;
            stats.protocol = target;
            // Network type 3 sets bit 1 of stats.state, separate from the failure bit 2.
            if (netConfig != null && netConfig.getNetworkType() == 3)
                stats.state |= 1;

            Headers requestHeaders = buildHeaders();
            if (requestHeaders != null) {
                requestBuilder.headers(requestHeaders);
            }

            switch (this.method) {
                case 0: //GET
                    requestBuilder = requestBuilder.get();
                    break;
                case 1: //POST
                    requestBuilder = requestBuilder.post(buildRequestBody());
                    break;
                case 2: //HEAD
                    requestBuilder = requestBuilder.head();
                    break;
            }

            stats.callback = new CallbackAdapter(this);
            final Request request = requestBuilder.build();
            HttpUrl uri = request.url();
            host = uri.host();
            path = uri.encodedPath();
            OkHttpClient client = HttpUtil.getClient(stats);

            call = client.newCall(request);
            if (sync) {
                // The synchronous path blocks the calling thread until the response arrives, then
                // handles it on that thread.
                Response response = call.execute();
                handleResponse(response);
            } else {
                call.enqueue(new CallCallback(this));
            }
        } catch (SocketTimeoutException ex) {
            if ((errorHandler != null && errorHandler.handleError(this, ex)) || isActive())
                return;

            reportError("performRequest error:" + ex);
            // Timeouts go to the monitor with code 2 and other failures with 999, so the two can
            // be told apart.
            HttpUtil.reportMonitor(2, host, stats.source, path, ex.getMessage());
            stats.state |= 2;
            HttpUtil.reportNetStatus(stats);
        } catch (Throwable t) {
            if ((errorHandler != null && errorHandler.handleError(this, t)) || isActive())
                return;

            reportError("performRequest error:" + t);
            HttpUtil.reportMonitor(999, stats.source, t.toString(), host, path, t);
            stats.state |= 2;
            HttpUtil.reportNetStatus(stats);
        }
    }

    public void addHeaders(Map<String, String> params) {
        if (params == null)
            return;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
    }

    public void addHeader(String key, String val) {
        headers.put(key, val);
    }

    public void addFormParams(HashMap<String, String> params) {
        if (params == null)
            return;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            formParams.put(entry.getKey(), entry.getValue());
        }
    }

    public void addFormParam(String key, String val) {
        formParams.put(key, val);
    }

    public void setRetryCount(int count) {
        // Values below 1 are raised to 1, e.g. 0 or -5 both become 1.
        this.retryCount = Math.max(count, 1);
    }

    public void get(String url) {
        performRequest(false, url, 0, 0);
    }

    public void getSync(String url) {
        performRequest(true, url, 0, 0);
    }

    public void getAsync(String url) {
        // responseType 1 here: the body arrives as bytes (event 6) rather than as a string.
        performRequest(false, url, 0, 1);
    }

    public void post(String url, byte[] postData) {
        this.postBody = postData;
        performRequest(false, url, 1, 0);
    }

    @Deprecated
    public void postBodyIdentity(String url, byte[] postData) {
        this.postBody = postData;
        addHeader("Accept-Encoding", "identity");
        performRequest(false, url, 1, 1);
    }

    public void postBytesSync(String url, byte[] postData) {
        this.postBody = postData;
        performRequest(true, url, 1, 0);
    }

    public void postBody(String url, byte[] postData) {
        this.postBody = postData;
        performRequest(false, url, 1, 1);
    }

    @Deprecated
    public void getAsyncIdentity(String url) {
        addHeader("Accept-Encoding", "identity");
        performRequest(false, url, 0, 1);
    }


    public void postForm(String url, Map<String, String> data) {
        // Replaces the formParams map instead of merging into it, so earlier addFormParam calls
        // are dropped.
        this.formParams = data;
        performRequest(false, url, 1, 0);
    }

    public void postFormSync(String url, Map<String, String> data) {
        this.formParams = data;
        performRequest(true, url, 1, 0);
    }


    public void headAsync(String url) {
        // With responseType 3 a successful reply produces only the headers event 10.
        performRequest(false, url, 2, 3);
    }

    /**
     * Downloads a file to the given path.
     *
     * @param url      the URL to download
     * @param filePath the path to save the file
     */
    public void downloadFile(String url, String filePath) {
        this.filePath = filePath;
        this.keepPartial = false;
        performRequest(false, url, 0, 2);
    }

    public void resumeDownload(String url, String filePath) {
        this.filePath = filePath;
        // keepPartial true stops performRequest from deleting the file, so new data is appended to
        // it.
        this.keepPartial = true;
        performRequest(false, url, 0, 2);
    }

    public void uploadForm(String url, Map<String, String> formParams, String toUploadFile, boolean turnOnResume) {
        this.formParams = formParams;
        this.filePath = toUploadFile;
        // keepPartial true keeps the file being uploaded from being deleted by performRequest or
        // reportError.
        keepPartial = true;
        performRequest(false, url, 1, 2);
    }

    public void upload(String url, byte[] postData, String toUploadFile) {
        this.postBody = postData;
        this.filePath = toUploadFile;
        this.keepPartial = false;
        this.upload = true;
        performRequest(false, url, 1, 2);
    }

    /**
     * Sends If-Modified-Since only for a non-empty date; a 304 yields event 9, while a 200 saves
     * the body and records the reply's Last-Modified in lastModified for the progress events.
     */
    public void getIfModified(String url, String localFilePath, String localLastModified) {
        this.filePath = localFilePath;
        this.keepPartial = false;
        this.useLastModified = true;
        if (!TextUtils.isEmpty(localLastModified)) {
            addHeader("If-Modified-Since", localLastModified);
        }

        performRequest(false, url, 0, 2);
    }

    public void setBufferSize(int bufferSize) {
        // Zero and negative sizes are ignored and the current buffer size is kept.
        if (bufferSize <= 0)
            return;
        this.bufferSize = bufferSize;
    }

    public void cancel() {
        // Only a live call is canceled; nulling call makes isActive true, which silences later
        // listener events and ends the saveToFile loop.
        if (!isActive()) {
            call.cancel();
            call = null;
            HttpUtil.logLine(stats.timestamp, false, "cancel ");
        }
    }

    public void setTag(Object tag) {
        // setTag may run when stats is still unset, so it creates the record on demand.
        if (stats == null)
            stats = new RequestRecord();
        stats.payload = tag;
    }

    public void deleteFile() {
        if (filePath != null && filePath.length() != 0) {
            NetUtils.deleteFile(filePath);
        }
    }

    public void setListener(HttpEventListener listener) {
        this.listener = listener;
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * Walks up from the object's class until some class declares fieldName, e.g. a field in the
     * direct superclass is found on the second step; returns null for a null object, a missing
     * field or a failed read.
     */
    public static Object getField(Object obj, String fieldName) {
        if (obj == null) return null;

        Object ret = null;
        Class<?> cls = obj.getClass();
        Field field = null;
        while (field == null && cls != null) {
            try {
                field = cls.getDeclaredField(fieldName);
                if (field != null)
                    field.setAccessible(true);
            } catch (Exception ex) {
            }

            if (field == null) {
                cls = cls.getSuperclass();
            }
        }

        if (field != null) {
            try {
                ret = field.get(obj);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public String getUrl() {
        return url;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
