/*
 * Holds one statistics event's category, name, count, duration and an optional extra map, and
 * hands itself to the library's statistics entry point when fired. Each constructor first resets
 * every field to its default and then overwrites only the values it receives, so a two-argument
 * event has count 1 and duration 0. Duration can be measured by calling start and then end, which
 * leave a span in whole seconds in the field. isValidData reports as a string whether the required
 * fields are set.
 */
package com.oppo.statistics.event;

import android.content.Context;

import com.oppo.statistics.NearMeStatistics;

import java.util.Map;

public class BaseEvent {
    public static final String DEFAULT_CATEGORY = "default";
    public static final int DEFAULT_COUNT = 1;
    public static final int DEFAULT_DURATION = 0;
    /**
     * 86400 seconds; end() discards any measured span above this.
     */
    public static final long TIME_SECONDS_PER_DAY = 24 * 60 * 60;
    public String name;
    public String category;
    public int count;
    public long duration;
    /**
     * Left null here; subclasses fill it with key-value data.
     */
    public Map extra;
    
    public BaseEvent(String category, String name) {
        this.category = DEFAULT_CATEGORY;
        this.count = DEFAULT_COUNT;
        this.duration = DEFAULT_DURATION;
        this.extra = null;
        this.name = name;
        this.category = category;
    }
    
    public BaseEvent(String category, String name, int InnerCount) {
        this.category = DEFAULT_CATEGORY;
        this.count = DEFAULT_COUNT;
        this.duration = DEFAULT_DURATION;
        this.extra = null;
        this.name = name;
        this.category = category;
        this.count = InnerCount;
    }
    
    public BaseEvent(String category, String name, int InnerCount, long InnerDuration) {
        this.category = DEFAULT_CATEGORY;
        this.count = DEFAULT_COUNT;
        this.duration = DEFAULT_DURATION;
        this.extra = null;
        this.name = name;
        this.category = category;
        this.count = InnerCount;
        this.duration = InnerDuration;
    }
    
    public String getCategory() {
        return category;
    }
    
    public int getCount() {
        return count;
    }
    
    public long getDuration() {
        return duration;
    }
    
    public String getName() {
        return name;
    }
    
    public void setCategory(String category) {
        this.category = category;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public void setDuration(long duration) {
        this.duration = duration;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void start() {
    	// Stores the negated current time in seconds so that end() can add the later time and
    	// leave the elapsed seconds; for example, starting at 1000 s stores -1000, and ending at
    	// 1090 s leaves 90.
    	duration = 0 - System.currentTimeMillis() / 1000;
    }
    
    public void end() {
    	duration += System.currentTimeMillis() / 1000;
    	// A negative span, or one longer than a day, is reset to 0; calling end without start adds
    	// the current epoch seconds to the old value, which exceeds a day, so that case also
    	// becomes 0.
    	if (duration < 0 || duration > TIME_SECONDS_PER_DAY) {
    		duration = 0;
        }
    }
    
    /**
     * Reports through a different entry point than the subclasses' fire helpers, which call
     * OnBaseEventAgent directly.
     */
    public void fire(Context context) {
        NearMeStatistics.onBaseEvent(context, this);
    }
    
    /**
     * Returns the literal "true" when valid and an error message otherwise, so callers must
     * compare the string rather than test a boolean.
     */
    public String isValidData() {
        if (name == null || category == null) {
            return "name or category is null!";
        }
        return "true";
    }
}
