package com.torbedor.net;

/**
 * May take over a failed request (e.g. retry it on another host); true when it did, so the
 * failure is not reported.
 */
public interface ErrorHandler {

    boolean handleError(HttpRequest request, Throwable error);
}
