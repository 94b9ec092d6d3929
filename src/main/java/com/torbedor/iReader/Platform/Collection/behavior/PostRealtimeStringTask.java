/*
 * Same as the map-based realtime task, but the event carries a string label; it becomes a type-5
 * CommonEvent added to the manager's queue.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.CommonEvent;

public class PostRealtimeStringTask implements Runnable {
    public final RealTimeRepairManager manager;

    public final String eventName;
    public final String label;

    public PostRealtimeStringTask(RealTimeRepairManager manager, String event, String label) {
        this.manager = manager;
        this.eventName = event;
        this.label = label;
    }

    @Override
    public void run() {
        CommonEvent event = new CommonEvent("", 5, eventName, label);
        RealTimeRepairManager.getEventQueue(manager).addEvent(event);
    }

}
