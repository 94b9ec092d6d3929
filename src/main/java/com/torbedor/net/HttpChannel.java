package com.torbedor.net;

/**
 * Hears the events of an {@link HttpTask} (the same numbers as {@link HttpEventListener}) without
 * the request itself.
 */
public interface HttpChannel {

    void onHttpEvent(int event, Object data);
}
