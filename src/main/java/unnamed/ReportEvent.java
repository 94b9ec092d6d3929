/*
 * Mutable holder for one report event. Setters return this so calls can be chained. Nothing is
 * validated: nulls are stored as given, and start and end times are kept as passed, without unit
 * conversion or an order check.
 */
package unnamed;

import org.json.JSONObject;

public class ReportEvent {
    public String eventName;
    public String eventGroup;
    public long startTime;
    public long endTime;
    /**
     * Stored by reference, so later changes to the caller's JSONObject show through the getter.
     */
    public JSONObject extras;
    public int priority;
    public String eventId;

    public String getEventGroup() {
        return this.eventGroup;
    }

    /**
     * Chainable, like every setter here.
     */
    public ReportEvent setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getEventId() {
        return this.eventId;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getEventName() {
        return this.eventName;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public ReportEvent setEventGroup(String group) {
        this.eventGroup = group;
        return this;
    }

    public JSONObject getExtras() {
        return this.extras;
    }

    public ReportEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public ReportEvent setExtras(JSONObject extras) {
        this.extras = extras;
        return this;
    }

    public ReportEvent setStartTime(long time) {
        this.startTime = time;
        return this;
    }

    public ReportEvent setEndTime(long time) {
        this.endTime = time;
        return this;
    }

    public ReportEvent setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
