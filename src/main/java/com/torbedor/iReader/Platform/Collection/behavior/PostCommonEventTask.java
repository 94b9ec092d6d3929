/*
 * Runnable that wraps an event name and map in a CommonEvent of data type 2, with an empty first
 * argument, and appends it to the default queue.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.CommonEvent;

import java.util.Map;

public final class PostCommonEventTask implements Runnable {
    public final String eventName;
    public final Map params;

    public PostCommonEventTask(String eventName, Map params) {
        this.eventName = eventName;
        this.params = params;
    }
    @Override
    public void run() {
        CommonEvent event = new CommonEvent("", 2, eventName, params);
        BEvent.getDefaultEventQueue().addEvent(event);
    }
}
