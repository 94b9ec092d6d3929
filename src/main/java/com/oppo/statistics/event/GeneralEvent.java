/*
 * Event variant with no extra data that adds static fire shortcuts, each building an event from
 * its arguments and passing it to OnBaseEventAgent. An omitted count or duration falls back to 1
 * or 0 from the base constructors.
 */
package com.oppo.statistics.event;

import android.content.Context;

import com.oppo.statistics.agent.OnBaseEventAgent;

public class GeneralEvent extends BaseEvent {

    public GeneralEvent(String category, String mEventName) {
        super(category, mEventName);
    }
    
    public GeneralEvent(String category, String mEventName, int mEventCount) {
        super(category, mEventName, mEventCount);
    }
    
    public GeneralEvent(String category, String mEventName, int mEventCount, long duration) {
        super(category, mEventName, mEventCount, duration);
    }
    
    public static void fire(Context ctx, String category, String eventName, int eventCount, long duration) {
        OnBaseEventAgent.onBaseEvent(ctx, new GeneralEvent(category, eventName, eventCount, duration));
    }
    
    public static void fire(Context ctx,String category, String eventName, int eventCount) {
        OnBaseEventAgent.onBaseEvent(ctx, new GeneralEvent(category, eventName, eventCount));
    }
    public static void fire(Context ctx, String category, String eventName) {
        OnBaseEventAgent.onBaseEvent(ctx, new GeneralEvent(category, eventName));
    }
}
