package com.nearme.common.http.client;

/*
 * Stand-in for the vendor common library's HttpRequest (com.nearme.common, not served): only its
 * HttpMethod names, which HttpManager.sendSync takes.
 */
public class HttpRequest {

    /** The HTTP methods a request can use. */
    public enum HttpMethod {
        GET, POST
    }
}
