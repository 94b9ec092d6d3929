/*
 * Runs one HTTP API call through OkHttp and turns the reply into an ApiResponse2 for a subclass.
 * execute builds the URL from apiUrlBuilder, lets the static RequestInterceptor rewrite it and
 * supply a cookie, and sends it through HttpManager2. It then decodes a plain, gzip or deflate
 * body through readResponse, readStream and parseJson before handing the JSON to the subclass's
 * parseResponse. Failures set errorCode and requestTag and call execute again until retriesLeft
 * runs out, and HttpManager2 is told of each error, the progress and the result. The static
 * appContext and requestInterceptor are shared by all tasks and must be set before tasks are built
 * or run.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.api.APIException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskCancelException;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

@Deprecated
public abstract class BaseApiTask extends BaseTask {

    private static final Random RANDOM = new Random(System.currentTimeMillis());

    /**
     * Defers each check to the platform default X509 trust manager, which is looked up afresh on
     * every call; getAcceptedIssuers falls back to an empty array when that lookup fails.
     */
    private final X509TrustManager mTrustManager = new X509TrustManager() {
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            LogUtil2.warn("BaseAPITask", "verify server called");
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Initialising the factory with a null KeyStore loads the system default trust store. The
     * first X509TrustManager it yields is returned, and security errors are rethrown as
     * CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    /**
     * Captured once in the constructor from UserDataStore, so a later change in account
     * verification does not affect this task.
     */
    public final boolean mSecureEnabled;
    public ApiRequest apiUrlBuilder;
    public ApiResponse2 apiResult;
    /**
     * Holds the host actually requested, after any interceptor rewrite; it is set again on every
     * attempt.
     */
    public String host = "";
    public boolean parseJson = true;
    /**
     * Passed straight to HttpManager2.execute3 with the request.
     */
    public boolean useCache = false;
    public int retCodeStyle = 0;
    public boolean sendCookie = true;
    /**
     * Marker sent as the rr query parameter on the next attempt. It is set from an error location
     * or an HTTP status, then cleared once used.
     */
    public String requestTag;
    /**
     * Set from apiUrlBuilder.getRequestId() on each attempt and appended to a pending requestTag
     * on the following attempt.
     */
    public String currentHost;

    public static Context appContext;
    public static boolean debugMode2;
    public static RequestInterceptor requestInterceptor;
    /**
     * Once a timeout or IO failure sets it, it stays set, and interceptUrl stops rewriting the URL
     * for later attempts.
     */
    public boolean shouldRetry;

    public long requestStartTime;

    public long readFinishTime;

    public String taskName = "unknown";

    public final HttpManager2 requestExecutor;

    /**
     * Each execute call takes one attempt, so with the default of 2 a request is tried at most
     * twice; a failure while the network is down caps the remainder at 1.
     */
    public int retriesLeft = 2;

    public boolean skipParse = false;//是否跳过解析
    /**
     * Code carried by the TaskExecuteException thrown once attempts run out. It defaults to 8 and
     * each kind of failure overwrites it.
     */
    public int errorCode = 8;
    public long serverTimestamp;
    public boolean enabledFlag;
    public String contentType;

    /**
     * Server time of the newest accepted reply; replies dated earlier are dropped without parsing.
     */
    public long latestTimestamp;

    public BaseApiTask(TaskCallback handler) {
        // appContext is static, so setAppContext must run before any task is built.
        super(appContext, handler);
        mSecureEnabled = UserDataStore.getInstance().isAccountVerified();
        requestExecutor = HttpManager2.getInstance();
    }

    public static boolean isDebugMode() {
        return debugMode2;
    }

    /**
     * A null argument is ignored, so an installed interceptor can be replaced but never removed.
     */
    public static void setRequestInterceptor(final RequestInterceptor v) {
        if (v != null) {
            requestInterceptor = v;
        }
    }

    public String getHost() {
        return host;
    }

    /**
     * Used in the debug exception message that checkNetworkError builds.
     */
    public final String describeUrl() {
        return "----错误的url：" + apiUrlBuilder.buildFullUrl() + "----";
    }

    public boolean isSecureEnabled() {
        return mSecureEnabled;
    }

    /**
     * Hook called just before the final TaskExecuteException is thrown; it does nothing here.
     */
    public void onBeforeRetry() {

    }

    public void setFollowRedirect(boolean followRedirect) {

    }

    @Override
    public void execute() throws TaskExecuteException, TaskCancelException {
        // Out of attempts: the exception carries whatever errorCode the last failure left, such as
        // 7 after a timeout or the HTTP status after an error reply.
        if (retriesLeft < 1) {
            onBeforeRetry();
            throw new TaskExecuteException(errorCode);
        }

        --retriesLeft;
        // A tag left by the previous failed attempt gets that attempt's request id appended, so
        // respcode_503 becomes respcode_503_ followed by the id; an empty tag stays as it is.
        requestTag = (!TextUtils.isEmpty(requestTag)) ? (requestTag + '_' + currentHost) : requestTag;
        URL url = null;
        String uri;
        Request request;
        try {
            apiUrlBuilder.putParam("yd_device_id", DeviceInfoUtil2.getDeviceFingerprint());
            apiUrlBuilder.setRequestId(null);
            uri = apiUrlBuilder.buildFullUrl();
            // The id is cleared before buildFullUrl and read back after it, so currentHost holds
            // whatever id this build leaves on the builder.
            currentHost = apiUrlBuilder.getRequestId();
            if (!TextUtils.isEmpty(requestTag)) {
                if (!uri.contains("?")) {
                    uri += "?";
                } else {
                    uri += "&";
                }
                // The tag travels once as the rr query parameter and is then cleared, so only the
                // attempt right after a failure carries it.
                uri += "rr=" + requestTag;
                requestTag = null;
            }
            // Only spaces are escaped before new URL; every other character is passed through as
            // built.
            String encodedUri = uri.replace(" ", "%20");
            url = new URL(encodedUri);
            DebugFlags.log(false, "request url = " + encodedUri);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A URL that cannot be parsed fails at once with code 9, without another attempt.
            errorCode = 9;
            throw new TaskExecuteException(errorCode);
        }

        boolean probe = false;

        String defaultHost = ApiRequest.getDefaultBaseUrl();
        // probe starts true only for hosts named in the default base URL. After the rewrite it
        // stays true only if the new host begins with a digit, as an IPv4 literal does.
        if (defaultHost.contains(url.getHost())) {
            probe = true;
        }

        URL realUrl = interceptUrl(url);
        host = realUrl.getHost();

        max_retry_wilcard:
        {
            if (!probe) {
                break max_retry_wilcard;
            }
            // For example, a default-host URL whose host starts with a digit after interceptUrl
            // keeps probe true, so the request below adds a Host header from
            // ApiRequest.getHost2().
            boolean ipForHost = startsWithDigit(host);
            probe = ipForHost;
        }
        requestStartTime = System.currentTimeMillis();
        if (LogUtils3.isDebugEnabled()) {
            LogUtils3.verbose("BaseAPITask", "execute" + realUrl);
        }
        Request.Builder requestBuild = new Request.Builder().url(realUrl);

        // The cookie comes from the shared interceptor and is sent only when sendCookie is on and
        // the cookie is non-empty.
        if (sendCookie && requestInterceptor != null) {
            String cookie = requestInterceptor.getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                requestBuild.addHeader("Cookie", cookie);
            }
        }
        if (probe) {
            requestBuild.addHeader("Host", ApiRequest.getHost2());
        }
        //增加gzip 接收
        requestBuild.addHeader("Accept-Encoding", "gzip, deflate");

        // Every method other than GET is sent with post(). The body comes from writeBody, which a
        // subclass must override because the base version throws.
        if (!"GET".equalsIgnoreCase(apiUrlBuilder.getMethod())) {
            ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
            int bodyCode = writeBody(mByteArrayOutputStream);
            String bodyType;
            // writeBody's return value picks the media type: 1 for JSON, 2 for binary, anything
            // else form-encoded. A non-null contentType overrides all three.
            if (bodyCode == 1) {
                bodyType = "application/json; charset=utf-8";
            } else if (bodyCode == 2) {
                bodyType = "application/ocet-stream";
            } else {
                bodyType = "application/x-www-form-urlencoded; charset=utf-8";
            }
            if (contentType != null) {
                bodyType = contentType;
            }
            RequestBody body = RequestBody.create(MediaType.parse(bodyType), mByteArrayOutputStream.toByteArray());
            requestBuild.post(body);
            // Cacheable requests declare gzip Content-Encoding, while the bytes go out exactly as
            // writeBody wrote them; writeGzipBody is the helper here that produces gzip bytes.
            if (apiUrlBuilder.isCacheable()) {
                requestBuild.addHeader("Content-Encoding", "gzip");
            }
        }
        request = requestBuild.build();
        Response response = null;
        boolean success = true;
        try {

            // The tracker is acquired and released around the call only while quality monitoring
            // is enabled. The catch releases it too, so a call that throws does not leave it held.
            if (NetQualityMonitor2.isEnabled()) {
                ParseTimeTracker.getInstance().acquire();
            }
            response = requestExecutor.execute3(request, useCache);
            if (NetQualityMonitor2.isEnabled()) {
                ParseTimeTracker.getInstance().release();
            }
        } catch (Exception e) {
            success = false;
            if (NetQualityMonitor2.isEnabled()) {
                ParseTimeTracker.getInstance().release();
            }
            // With no network, a failure on the last attempt ends the task at once with code 3;
            // otherwise the remaining attempts are capped at one.
            if (!NetworkUtil.isNetworkAvailable()) {
                if (retriesLeft == 0) {
                    onBeforeRetry();
                    requestExecutor.notifyComplete(this);
                    errorCode = 3;
                    throw new TaskExecuteException(errorCode);
                } else {
                    retriesLeft = 1;
                }
            }
            if (response != null) {
                response.body().close();
            }
            errorCode = 8;
            recordErrorLocation(e);
            // Timeouts (code 7) and other IO failures set shouldRetry, so the retry skips URL
            // rewriting. An unknown host gets code 10 and does not set shouldRetry, because it is
            // tested before the general IOException branch.
            if (e instanceof ConnectTimeoutException) {
                shouldRetry = true;
                errorCode = 7;
            } else if (e instanceof UnknownHostException) {
                errorCode = 10;
            } else if (e instanceof SocketTimeoutException) {
                shouldRetry = true;
                errorCode = 7;
            } else if (e instanceof IOException) {
                shouldRetry = true;
            }
            // A status of -1 marks a failure that produced no HTTP status.
            requestExecutor.notifyError(this, e, -1, retriesLeft);
        }
        long costTime = System.currentTimeMillis() - requestStartTime;
        if (LogUtils3.isDebugEnabled()) {
            LogUtils3.verbose("BaseAPITask", "execute time = " + costTime + " url = " + realUrl);
        }
        // The retry is a recursive call: the next execute takes another attempt, or throws once
        // retriesLeft is below 1. With the default of 2, the first call leaves 1, a failure calls
        // execute, which leaves 0, and a second failure calls execute, which throws errorCode.
        if (!success) {
            execute();
            return;
        }

        if (response != null && response.isSuccessful()) {
            // 设置response的时间
            serverTimestamp = DateUtils.parseDate(response);
            // A reply whose Date is older than the last accepted one ends execute quietly:
            // apiResult is left as it was and no progress is sent.
            if (serverTimestamp < latestTimestamp) {
                //抛弃当前的消息
                return;
            }
            latestTimestamp = serverTimestamp;
            if (skipParse) {
                // Only the body length is kept; OkHttp reports -1 when the length is unknown, and
                // the value is cast to int.
                this.apiResult = new ApiResponse2(0, "success", null, (int) response.body().contentLength());
                response.body().close();
            } else {
                InputStream is = response.body().byteStream();
                String encoding = response.header("Content-Encoding");
                success = true;
                try {
                    // Only an absent, gzip or deflate Content-Encoding is read. Any other encoding
                    // leaves the body unread, and the attempt still counts as a success.
                    if (encoding == null) {
                        readResponse(is);
                    } else if ("gzip".equalsIgnoreCase(encoding)) {
                        readResponse(new GZIPInputStream(is));
                    } else if ("deflate".equalsIgnoreCase(encoding)) {
                        readResponse(new InflaterInputStream(is));
                    }
                } catch (IOException e) {
                    recordErrorLocation(e);
                    // In debug mode checkNetworkError can throw IllegalArgumentException, which
                    // escapes execute unchecked; the finally block still closes the body.
                    checkNetworkError(e);
                    success = false;
                    requestExecutor.notifyError(this, e, -1, retriesLeft);
                } catch (APIException e) {
                    recordErrorLocation(e);
                    checkNetworkError(e);
                    success = false;
                    apiUrlBuilder.buildFullUrl();
                    requestExecutor.notifyError(this, e, -1, retriesLeft);
                } catch (Exception e) {
                    recordErrorLocation(e);
                    DebugFlags.log(false, apiUrlBuilder.buildFullUrl());
                    checkNetworkError(e);
                    success = false;
                    errorCode = 8;
                    requestExecutor.notifyError(this, e, -1, retriesLeft);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }

                // A read or parse failure repeats the whole request, not just the parse.
                if (!success) {
                    execute();
                    return;
                }
            }
            // Reached only after a successful read or with skipParse. readResponse has already
            // sent the result to the listener by this point.
            requestExecutor.notifyProgress(this, retriesLeft);
        } else {
            // Reached on a non-2xx reply or a null response. A null response leaves the status at
            // -1, notifies no one and simply retries.
            int statusCode = -1;
            String reason = null;

            if (response != null) {
                ResponseBody body = response.body();
                statusCode = response.code();
                reason = response.message();
                if (body != null) {
                    apiResult = new ApiResponse2(statusCode, reason, null, (int) body.contentLength());
                    body.close();
                } else {
                    apiResult = new ApiResponse2(statusCode, reason, null, -1);
                }

                // Cookie 不写入日志
                DebugFlags.log(false, "http error code:" + statusCode + " ## error message:" + reason + ", url=" + realUrl + ", ## rawUrl=" + uri + ", request header = " + request.headers().newBuilder().removeAll("Cookie").build());
                requestExecutor.notifyError(this, null, statusCode, retriesLeft);

                // The HTTP status becomes errorCode, so running out of attempts throws it, and the
                // tag respcode_ plus the status marks the next attempt's URL.
                errorCode = statusCode;
                requestTag = "respcode_" + errorCode;
            }
            execute();
        }
    }

    public void dispatch() {
        if (LogUtils3.isDebugEnabled()) {
            LogUtils3.verbose("BaseAPITask", "dispatch" + taskName);
        }
        // Submits up to four times in all: the first try plus three more, 10 ms apart. If every
        // submit fails, the task is dropped without notice, and an interrupt during the wait is
        // only printed.
        boolean dispatched = TaskDispatcher.getInstance(context).submit(this);
        int attempts = 3;
        // 派发失败时最多再重试3次, 每次间隔10ms
        for (; !dispatched && attempts > 0; dispatched = TaskDispatcher.getInstance(context).submit(this), attempts--) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void checkNetworkError(Exception e) {
        // In debug mode, any exception whose message lacks a fixed marker text is rethrown
        // unchecked with the URL appended; otherwise nothing happens.
        if (AppConfig.getInstance().isDebugMode() && !e.getMessage().contains("网络读写错误")) {
            throw new IllegalArgumentException(e.getMessage() + describeUrl(), e);
        }
    }

    @Override
    public void notifyFinished() {
        // Guarantees a non-null apiResult, with code -9999, before the base class reports the end.
        if (apiResult == null) {
            apiResult = new ApiResponse2(-9999, null, null, 0);
        }
        super.notifyFinished();
    }

    public final void notifyResult() {
        // Nothing reaches the listener while apiResult is null.
        if (apiResult == null) {
            return;
        }
        int code = this.apiResult.getCode();
        this.requestExecutor.dispatchToListener(this, code);
    }

    public void readResponse(final InputStream is) throws APIException {
        // The listener hears the result as soon as the stream is read, inside execute and before
        // notifyProgress.
        readStream(is);
        notifyResult();
    }

    public void readStream(InputStream inputStream) throws APIException {
        // This local shadows the errorCode field. It starts at 0, takes retCode on a reported
        // error and chooses the ApiResponse2 form below; only the this.errorCode writes reach the
        // field.
        int errorCode = 0;
        StringBuilder sb = new StringBuilder();
        try {
            Reader reader = new InputStreamReader(inputStream, "UTF-8");
            int numRead = 0;
            char[] buffer = new char[2 * 1024];
            // Reads 2048 chars at a time until the reader reports end of stream with -1;
            // zero-length reads are simply repeated.
            do {
                numRead = reader.read(buffer);
                if (numRead > 0) {
                    sb.append(buffer, 0, numRead);
                }
            } while (numRead > -1);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            this.errorCode = 4;
            throw new APIException(4);
        } catch (Throwable tr) {
            tr.printStackTrace();
            LogUtil2.warn("BaseAPITask", "readAll  threw an exception");
            if (sb.length() < 10) {
                LogUtil2.error("BaseAPITask", "net error API_READ_RESPONSE_FAILED");
                this.errorCode = 4;
                throw new APIException(4);
            }
        }

        readFinishTime = System.currentTimeMillis();

        String data = sb.toString();
        if (apiUrlBuilder != null) {
            DebugFlags.log(false, ("api: " + " " + apiUrlBuilder.getUrl() + "  ++++ api reponse:\n" + data));
        }

        // Without JSON parsing, buildRequestBody turns the raw text into the result code; the base
        // version throws, which maps to code 11.
        if (!parseJson) {
            try {
                int content;

                content = buildRequestBody(data);

                this.apiResult = new ApiResponse2(content, "", null, data.length());
            } catch (TaskExecuteException ex) {
                this.errorCode = 11;
                throw new APIException(11);
            }
        } else {
            // An empty body fails with code 6 only when apiUrlBuilder is set; without it, the
            // empty text goes on to parseJson and fails there.
            if (TextUtils.isEmpty(data) && apiUrlBuilder != null) {
                DebugFlags.log(false, "empty response occur. API:\n"
                        + apiUrlBuilder.buildFullUrl());
                this.errorCode = 6;
                throw new APIException(6);
            }
            JSONObject resp = parseJson(data);
            String status = getStatus(resp);

            int retCode = getRetCode(resp);
            String message = getReason(resp);
            // A reply counts as an error only if retCode is non-zero and status is not success, so
            // either a zero code or a success status runs parseResponse.
            if (retCode != 0 && !status.equalsIgnoreCase("success")) {
                LogUtil2.error("BaseAPITask", "response error code = " + retCode + " message = " + message);
                errorCode = retCode;
            } else {
                parseResponse(resp);
            }
            // The local errorCode is 0 on success, so success and errors with codes of -1 or more
            // build the code-and-message form; lower codes use the JSON-only constructor.
            if (errorCode >= -1) {
                this.apiResult = new ApiResponse2(errorCode, message, resp, data.length());
            } else {
                this.apiResult = new ApiResponse2(resp);
            }
        }
    }

    public int getRetCode(JSONObject resp) {
        // Style 1 reads ret with a default of 0. Any other style reads code with a default of -1,
        // so a reply without code is an error unless its status is success.
        return (retCodeStyle == 1) ? resp.optInt("ret") : resp.optInt("code", -1);
    }

    public String getStatus(JSONObject resp) {
        return resp.optString("status", "");
    }

    public String getReason(JSONObject jobj) {
        return jobj.optString("reason");
    }

    public JSONObject parseJson(String data) throws APIException {
        try {
            // Keeps the text from the first { to the last } inclusive, so a wrapper such as
            // cb({...}) parses as {...}. Missing braces make the substring or the JSON parse
            // throw, and both map to ERR_JSON_PARSE.
            int firstBracket = data.indexOf('{');
            int lastBracket = data.lastIndexOf('}');
            data = data.substring(firstBracket, lastBracket + 1);
            return new JSONObject(data);
        } catch (StringIndexOutOfBoundsException se) {
            se.printStackTrace();
            throw new APIException(TaskErrorMessages.ERR_JSON_PARSE);
        } catch (Exception e) {
            e.printStackTrace();
            throw new APIException(TaskErrorMessages.ERR_JSON_PARSE);
        }
    }

    /**
     * Called from readStream only for replies that pass the error check.
     */
    public abstract void parseResponse(JSONObject json);

    public ApiRequest getApiUrlBuilder() {
        return apiUrlBuilder;
    }

    public ApiResponse2 getApiResult() {
        return apiResult;
    }

    public String getTaskName() {
        return taskName;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setDebugMode(boolean debugMode) {
        debugMode2 = debugMode;
    }

    /** Hears each request's start, success and failure (HttpManager2 hands these to the network stats). */
    public static interface RequestStateCallback {
        void onStart(BaseApiTask task);
        void onSuccess(BaseApiTask task, int result);
        void onError(BaseApiTask task, Exception ex, int type, int retriesLeft);
    }

    public static interface OnTaskDoneListener {
        void onTaskDone(BaseApiTask task, int errorCode);
    }

    public static class UserAgentInterceptor implements Interceptor {

        public final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // header() replaces any User-Agent already on the request instead of adding a second
            // one.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }

    }

    public static class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Defers to the platform default HTTPS hostname verifier, so a host is accepted only
            // when that verifier accepts it.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * Fills the request body and returns its kind: 1 for JSON, 2 for binary, anything else for
     * form data. Subclasses that send non-GET requests must override it, because this version
     * throws.
     */
    public int writeBody(OutputStream os) throws TaskExecuteException {
        throw new TaskExecuteException(TaskErrorMessages.ERR_WRITE_POST_CONTENT_UNIMPLEMENTED);
    }

    /**
     * Gzips result into os and returns detectJsonStart of the uncompressed bytes, so JSON input
     * yields 1 and the JSON content type. An IOException is only printed, and the code is still
     * returned.
     */
    public int writeGzipBody(OutputStream os, byte[] result) {
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(baos);
            gzip.write(result);
            gzip.close();
            byte[] newResult = baos.toByteArray();
            baos.close();
            os.write(newResult);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return detectJsonStart(result);
    }

    public int detectJsonStart(byte[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        // Only the first ten bytes are checked, skipping spaces (32), and the first other byte
        // decides: 1 if it is { (123). So "  {" gives 1, "[1]" gives 0, and ten spaces followed by
        // { give 0.
        int detect_range = ((data.length > 10) ? 9 : (data.length - 1));
        for (int j = 0; j <= detect_range; ++j) {
            if (data[j] == 32) {
                continue;
            }
            if (data[j] == 123) {
                return 1;
            }
            return 0;
        }
        return 0;
    }

    public int buildRequestBody(String body) throws TaskExecuteException {
        throw new TaskExecuteException(TaskErrorMessages.ERR_WRITE_POST_CONTENT_UNIMPLEMENTED);
    }

    public URL interceptUrl(URL org) {
        // Rewrites only when an enabled interceptor exists, the host does not start with a digit
        // and no earlier failure set shouldRetry; otherwise the URL is used unchanged.
        return (requestInterceptor != null
                && requestInterceptor.isEnabled()
                && !startsWithDigit(org.getHost())
                && !this.shouldRetry) ?
                requestInterceptor.rewriteUrl(org) : org;
    }

    public final boolean startsWithDigit(String host) {
        return !TextUtils.isEmpty(host)
                && Character.isDigit(host.charAt(0));
    }

    public interface RequestInterceptor {

        String getCookie();

        URL rewriteUrl(URL url);

        boolean isEnabled();
    }

    public final void recordErrorLocation(Throwable e) {
        // The tag names the top stack frame as file name, underscore and line number, such as
        // Foo.java_42; a throwable with no frames gives null_detected.
        if (e == null ||
                e.getStackTrace().length == 0 || e.getStackTrace()[0] == null) {
            requestTag = "null_detected";
        } else {
            requestTag = e.getStackTrace()[0].getFileName() + "_" + e.getStackTrace()[0].getLineNumber();
        }
    }

}
