/*
 * Main-thread runnable that forwards a raw HTTP event, its source request and its payload to the
 * channel callback's onHttpEvent. JsonChannelListener routes here every event type that it does
 * not turn into a result or an error.
 */
package com.torbedor.iReader.idea;

import com.torbedor.net.HttpRequest;

public class HttpEventDeliverTask implements Runnable {

    public final HttpJsonChannel channel;
    public final HttpRequest source;
    public final int eventType;
    public final Object data;

    public HttpEventDeliverTask(HttpJsonChannel req, HttpRequest req1, int eventType, Object data) {
        channel = req;
        source = req1;
        this.eventType = eventType;
        this.data = data;
    }

    @Override
    public void run() {
        HttpJsonChannel.getCallback(channel).onHttpEvent(source, eventType, data);
    }
}
