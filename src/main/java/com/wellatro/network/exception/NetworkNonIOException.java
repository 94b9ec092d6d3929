package com.wellatro.network.exception;

import java.net.URL;

/**
 * A request that failed with something other than an I/O error (its cause, for example a runtime
 * error inside the HTTP stack), with the request's host, resolved IP and URL, which
 * NetworkStatusMonitor reports.
 */
public class NetworkNonIOException extends RuntimeException {

    public final URL fullUrl;
    public final String domainHost;
    public final String domainIp;

    public NetworkNonIOException(Throwable cause, URL fullUrl, String domainHost) {
        super(cause);
        this.fullUrl = fullUrl;
        this.domainHost = domainHost;
        this.domainIp = fullUrl == null ? null : fullUrl.getHost();
    }
}
