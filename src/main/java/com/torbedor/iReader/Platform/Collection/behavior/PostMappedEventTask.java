/*
 * Runnable that builds a MappedEvent from a category, an action and a parameter map, then appends
 * it to the default event queue when run.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.MappedEvent;

import java.util.Map;

public final class PostMappedEventTask implements Runnable {
    public final String category;
    public final String action;
    public final Map params;

    public PostMappedEventTask(String category, String action, Map params) {
        this.category = category;
        this.action = action;
        this.params = params;
    }
    @Override
    public void run() {
        MappedEvent event = new MappedEvent(category, action, params);
        BEvent.getDefaultEventQueue().addEvent(event);
    }
}
