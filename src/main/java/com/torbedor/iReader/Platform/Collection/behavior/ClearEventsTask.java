/*
 * Runnable that clears queued events through BEvent.clearEvents when it runs.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

public final class ClearEventsTask implements Runnable {

    @Override
    public void run() {
        BEvent.clearEvents();
    }
}
