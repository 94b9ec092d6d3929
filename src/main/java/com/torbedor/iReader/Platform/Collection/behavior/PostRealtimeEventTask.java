/*
 * Runnable for the realtime path: it builds a CommonEvent of data type 5 from a name and a map and
 * appends it to the manager's own queue rather than the default one. The manager's init must have
 * run first, since that is where its queue is set.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.CommonEvent;

import java.util.Map;

public class PostRealtimeEventTask implements Runnable {
    public final String eventName;
    public final Map params;

    public final RealTimeRepairManager manager;

    public PostRealtimeEventTask(RealTimeRepairManager manager, String eventName, Map params) {
        this.manager = manager;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        CommonEvent event = new CommonEvent("", 5, eventName, params);
        RealTimeRepairManager.getEventQueue(manager).addEvent(event);
    }
}
