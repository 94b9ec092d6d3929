/*
 * Event variant whose extra map is supplied by the caller, and which is valid only when that map
 * is non-null. Its fire methods build a fresh event from their arguments and pass it to
 * OnBaseEventAgent, ignoring the fields of the instance they are called on.
 */
package com.oppo.statistics.event;

import android.content.Context;

import com.oppo.statistics.agent.OnBaseEventAgent;

import java.util.Map;

public class CustomEvent extends BaseEvent {
	public CustomEvent(String category, String name, Map<String, String> map) {
        super(category, name);
        // Stored as given; a null map passes construction but fails isValidData.
        this.extra = map;
    }
    
	public CustomEvent(String category, String name, int innerCount, Map<String, String> map) {
        super(category, name, innerCount);
        this.extra = map;
    }
    
	public CustomEvent(String category, String name, int innerCount, long innerDuration, Map<String, String> map) {
        super(category, name, innerCount, innerDuration);
        this.extra = map;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    /**
     * Unlike the facet variant, null is stored here too, which makes isValidData fail afterwards.
     */
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    @Override
    public String isValidData() {
        if (name == null || category == null || extra == null) {
            return "name,category or extra is null!";
        }
        return "true";
    }

    /**
     * Builds a new event from the arguments instead of using this instance's fields; the other two
     * overloads fall back to count 1 and duration 0.
     */
    public void fire(Context ctx, String category, String eventName, int eventCount, long duration, Map<String, String> extra) {
    	OnBaseEventAgent.onBaseEvent(ctx, new CustomEvent(category, eventName, eventCount, duration, extra));
    }
    
    public void fire(Context ctx,String category, String eventName, int eventCount, Map<String, String> extra) {
    	OnBaseEventAgent.onBaseEvent(ctx, new CustomEvent(category, eventName, eventCount, extra));
    }
    public void fire(Context ctx, String category, String eventName, Map<String, String> extra) {
    	OnBaseEventAgent.onBaseEvent(ctx, new CustomEvent(category, eventName, extra));
    }
}
