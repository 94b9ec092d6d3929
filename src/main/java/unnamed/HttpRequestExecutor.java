/*
 * Sends an HttpRequest through RequestPolicy and returns the response body as bytes. Any
 * unexpected throwable becomes a bh exception. execute and fetchBytes both go through
 * executeWithFallback; they differ in the staticCall flag and in whether unexpected errors are
 * reported to CrashReporter2. executeWithFallback resolves a mode and calls executeOnce. If the
 * mode allows fallback and that call throws or returns an empty body, it tries exactly once more
 * in mode 3. executeOnce checks the request and, when no body is set, builds one from the encoded
 * params.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.col.s.bh;

import java.net.URLConnection;
import java.util.Map;

public class HttpRequestExecutor {
    public static String baseUrl = "";
    public static HttpRequestExecutor instance = null;
    public static int retryCount = 0;

    public interface ConnectionFactory {
        URLConnection createConnection();
    }

    /**
     * The shared instance is created lazily on the first call and reused after that.
     */
    public static HttpRequestExecutor getInstance() {
        if (instance == null) {
            instance = new HttpRequestExecutor();
        }
        return instance;
    }

    /**
     * A null request fails, and so does a request whose URL is null or empty. Every other request
     * passes.
     */
    public static void verify(HttpRequest httpRequest) throws bh {
        if (httpRequest == null) {
            throw new bh("requeust is null");
        } else if (httpRequest.getUrl() == null || "".equals(httpRequest.getUrl())) {
            throw new bh("request url is empty");
        }
    }

    public byte[] execute(HttpRequest httpRequest) throws bh {
        try {
            HttpResponseData response = executeWithFallback(httpRequest, false);
            // executeWithFallback can return null when a non-fallback mode gets no response, so
            // callers of execute must handle a null result.
            if (response != null) {
                return response.body;
            }
            return null;
        } catch (bh e) {
            // bh is rethrown unchanged so its message reaches the caller. Only other throwables
            // are reported and replaced with the generic error.
            throw e;
        } catch (Throwable throwable) {
            CrashReporter2.report(throwable, "bm", "msp");
            throw new bh("未知的错误");
        }
    }

    public static HttpResponseData executeWithFallback(HttpRequest httpRequest, boolean staticCall) throws bh {
        int mode = RequestPolicy.resolveMode(httpRequest);
        HttpResponseData response = null;
        try {
            response = executeOnce(httpRequest, staticCall, mode);
        } catch (bh e) {
            // When fallback is allowed the failure is swallowed and response stays null, so
            // control falls through to the mode 3 retry below.
            if (!RequestPolicy.allowsFallback(mode)) {
                throw e;
            }
        }
        // Only a non-null response with a non-empty body counts as success. An empty body still
        // triggers the fallback retry.
        if (response != null && (response.body != null && response.body.length > 0)) {
            return response;
        }
        if (RequestPolicy.allowsFallback(mode)) {
            // retry once in fallback mode 3
            try {
                return executeOnce(httpRequest, staticCall, 3);
            } catch (bh e) {
                throw e;
            }
        }
        // Reached only in modes without fallback, so a response with a null or empty body is
        // returned as it is.
        return response;
    }

    public static HttpResponseData executeOnce(HttpRequest httpRequest, boolean staticCall, int mode) throws bh {
        try {
            verify(httpRequest);
            RequestPolicy requestPolicy = new RequestPolicy(httpRequest, staticCall);
            String targetUrl = httpRequest.getTargetUrl();
            String backupUrl = httpRequest.getBackupUrl();
            boolean secure = httpRequest.isSecure();
            String host = httpRequest.getHost();
            Map<String, String> headers = httpRequest.getHeaders();
            byte[] body = httpRequest.getBody();
            // Params are encoded only when no body is given. If they encode to an empty string,
            // body stays null or empty.
            if (body == null || body.length == 0) {
                String encodedParams = RequestPolicy.encodeParams(httpRequest.getParams());
                if (!TextUtils.isEmpty(encodedParams)) {
                    body = ByteConverter.toBytes(encodedParams);
                }
            }
            return requestPolicy.makeRequest(targetUrl, backupUrl, secure, host, headers, body, mode);
        } catch (bh e) {
            throw e;
        } catch (Throwable throwable) {
            // Validation and policy errors keep their own message. Everything else is printed and
            // turned into the generic error.
            throwable.printStackTrace();
            throw new bh("未知的错误");
        }
    }

    public static byte[] fetchBytes(HttpRequest httpRequest) throws bh {
        try {
            HttpResponseData response = executeWithFallback(httpRequest, true);
            if (response != null) {
                return response.body;
            }
            return null;
        } catch (bh e) {
            throw e;
        } catch (Throwable throwable) {
            throw new bh("未知的错误");
        }
    }
}
