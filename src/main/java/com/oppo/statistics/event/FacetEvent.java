/*
 * Event variant that owns a string-to-string map of extra values, which starts empty and is edited
 * through map-like helpers before the event is reported. The static fire methods build an event
 * from their arguments, replace its map with the caller's when that map is non-null, and hand the
 * event to OnBaseEventAgent. Because extra starts non-null and setExtra ignores null, the null
 * check in isValidData fails only if the field is assigned directly.
 */
package com.oppo.statistics.event;

import android.content.Context;

import com.oppo.statistics.agent.OnBaseEventAgent;

import java.util.HashMap;
import java.util.Map;

public class FacetEvent extends BaseEvent{
	public final int MAX_EXTRA_DATA_SIZE = 10;
	
	public FacetEvent(String category, String name) {
        super(category, name);
        extra = new HashMap<String, String>();
    }
    
	public FacetEvent(String category, String name, int InnerCount) {
        super(category, name, InnerCount);
        extra = new HashMap<String, String>();
    }
    
	public FacetEvent(String category, String name, int innerCount, long innerDuration) {
        super(category, name, innerCount, innerDuration);
        extra = new HashMap<String, String>();
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        if (extra != null) {
            // The caller's map becomes the backing store, so later add, put, clear or remove calls
            // change that same map.
            this.extra = extra;
        }
    }

    @Override
    public String isValidData() {
        if (name == null || category == null || extra == null) {
            return "name,category or extra is null!";
        }
        return "true";
    }
    
    /**
     * Keeps the first value for a key: a duplicate key is ignored here, whereas put overwrites it.
     */
    public void add(String key,String value){
    	if(!extra.containsKey(key)){
    		extra.put(key, value);
    	}
    }
    
    public void put(String key,String value){
    	extra.put(key, value);
    }
    
    public void clear(){
    	extra.clear();
    }
    
    public int size(){
    	return extra.size();
    }
    
    public String get(String key){
    	// Returns null when the key is absent.
    	return (String) extra.get(key);
    }
    
    public String remove(String key){
    	return (String) extra.remove(key);
    }
    
    public static void fire(Context ctx, String category, String eventName, int eventCount, long duration, Map<String, String> extra) {
    	FacetEvent event = new FacetEvent(category, eventName,eventCount,duration);
    	// A null map leaves the empty map from the constructor in place, so the event is still
    	// valid.
    	event.setExtra(extra);
    	OnBaseEventAgent.onBaseEvent(ctx, event);
    }
    
    public static void fire(Context ctx,String category, String eventName, int eventCount, Map<String, String> extra) {
    	FacetEvent event = new FacetEvent(category, eventName,eventCount);
    	event.setExtra(extra);
    	OnBaseEventAgent.onBaseEvent(ctx, event);
    }
    public static void fire(Context ctx, String category, String eventName, Map<String, String> extra) {
    	FacetEvent event = new FacetEvent(category, eventName);
    	event.setExtra(extra);
    	OnBaseEventAgent.onBaseEvent(ctx, event);
    }
}
