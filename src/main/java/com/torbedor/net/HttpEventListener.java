package com.torbedor.net;

/**
 * Hears what happens to a request: 0 failed, 4 progress ({@link ProgressEvent}), 5 the answer as
 * text, 6 the answer as bytes, 7 a finished download, 10 the response headers, 12 a cached
 * answer, and the other numbers that the requests send.
 */
public interface HttpEventListener {

    void onHttpEvent(HttpRequest task, int event, Object data);
}
