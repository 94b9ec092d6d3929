/*
 * Runnable that logs and then appends a new SessionEvent to the default event queue.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.SessionEvent;
import com.torbedor.iReader.tools.LOG;

public final class PostSessionEventTask implements Runnable {

    @Override
    public void run() {
        LOG.d("postSessionEvent...");
        BEvent.getDefaultEventQueue().addEvent(new SessionEvent());
    }
}
