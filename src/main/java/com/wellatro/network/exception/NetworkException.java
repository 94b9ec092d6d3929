/*
 * An IOException for failed network calls. The message comes from ErrorMessages for the error
 * code. The full constructor also keeps the HTTP status, URL, host, path, API name, method, size
 * and timing. It stores a PersistentRequestData snapshot, whose toRequest can rebuild the request.
 */
package com.wellatro.network.exception;

import com.wellatro.network.intercepter.PersistentRequestData;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ErrorMessages;

public class NetworkException extends IOException {

    public int errorCode;
    public int httpCode;
    public URL fullUrl;
    public String domainIp;
    public String domainHost;
    public String apiName;
    public String requestPath;
    public String method;
    public long contentLength;
    public long consumedTime;
    public PersistentRequestData persistentRequestData;

    public static final Pattern REQUEST_URL_PARTEN;
    public static final String PARAM = "(/[a-zA-Z0-9]*/)";

    static {
        REQUEST_URL_PARTEN = Pattern.compile(PARAM);
    }

    /**
     * Sets only the message, cause and errorCode; httpCode and the other fields keep their
     * defaults (zero or null).
     */
    public NetworkException(int errorCode, Throwable cause) {
        super(ErrorMessages.getMessage(errorCode), cause);
        this.errorCode = errorCode;
    }

    // more infos
    public NetworkException(int errorCode, int httpCode, Throwable cause, URL fullUrl, String domain,
            String apiName,
            String requestUrl, String method, long contentLength, long consumed, PersistentRequestData persistentRequestData) {
        super(ErrorMessages.getMessage(errorCode), cause);
        this.errorCode = errorCode;
        this.httpCode = httpCode;
        this.fullUrl = fullUrl;
        // domainHost comes from the caller's domain argument, while domainIp is taken from the
        // URL's host part, so the two can differ.
        this.domainHost = domain;
        this.domainIp = fullUrl.getHost();
        // The first "/segment/" is removed; "/api/order/list" becomes "order/list".
        this.requestPath = getRequestPath(requestUrl);
        this.apiName = apiName;
        this.method = method;
        this.contentLength = contentLength;
        this.consumedTime = consumed;
        // The snapshot is stored as given and may be null.
        this.persistentRequestData = persistentRequestData;
    }

    private String getRequestPath(String url) {
        Matcher matcher = REQUEST_URL_PARTEN.matcher(url);
        return matcher.replaceFirst("");
    }
}
