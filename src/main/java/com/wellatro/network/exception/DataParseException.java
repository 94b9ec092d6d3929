/*
 * An IOException raised when response data can't be parsed. Its message comes from ErrorMessages
 * for the given error code. The longer constructor also stores request details: the full URL,
 * host, a shortened path, API name, method, content length and elapsed time.
 */
package com.wellatro.network.exception;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ErrorMessages;

public class DataParseException extends IOException {

    public String apiName;
    public String requestPath;
    public String method;
    public int errorCode;
    public long contentLength;
    public long consumedTime;
    public String fullUrl;
    public String domainIp;

    public static final Pattern REQUEST_URL_PARTEN;
    /**
     * Matches a slash, any run of ASCII letters and digits, then a slash; "//" also matches.
     */
    public static final String PARAM = "(/[a-zA-Z0-9]*/)";
    static {
        REQUEST_URL_PARTEN = Pattern.compile(PARAM);
    }

    /**
     * Only the message, cause and errorCode are set here. Every other field keeps its default.
     */
    public DataParseException(int errorCode, Throwable cause) {
        super(ErrorMessages.getMessage(errorCode), cause);
        this.errorCode = errorCode;
    }

    public DataParseException(int errorCode, Throwable cause, URL fullUrl,
                              String apiName, String requestUrl, String method, long contentLength, long consumed) {
        super(ErrorMessages.getMessage(errorCode), cause);
        this.errorCode = errorCode;
        // fullUrl must be non-null here, since toString and getHost are called on it directly.
        this.fullUrl = fullUrl.toString();
        this.domainIp = fullUrl.getHost();
        this.requestPath = getRequestPath(requestUrl);
        this.apiName = apiName;
        this.method = method;
        this.contentLength = contentLength;
        this.consumedTime = consumed;
    }

    /**
     * Only the first match is removed; for example, "/v1/users/list" loses "/v1/" and becomes
     * "users/list".
     */
    private String getRequestPath(String url) {
        Matcher matcher = REQUEST_URL_PARTEN.matcher(url);
        return matcher.replaceFirst("");
    }
}
