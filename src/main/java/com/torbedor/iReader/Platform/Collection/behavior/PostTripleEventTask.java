/*
 * Runnable that builds a MappedEvent from three strings (category, action and label) and appends
 * it to the default queue.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.MappedEvent;

public final class PostTripleEventTask implements Runnable {
    public final String category;
    public final String action;
    public final String label;

    public PostTripleEventTask(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }
    @Override
    public void run() {
        MappedEvent event = new MappedEvent(category, action, label);
        BEvent.getDefaultEventQueue().addEvent(event);
    }
}
