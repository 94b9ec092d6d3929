package com.torbedor.net;

/**
 * Older name of {@link HttpEventListener}.
 */
public interface IHttpListener extends HttpEventListener {
}
