/*
 * Turns analytics events into queued records. The three onBaseEvent overloads check each event's
 * validity flag, then stamp a formatted time and build a JSON payload through JsonProvider. Facet
 * and custom events are tagged "ekv", and general events are tagged "event". Every record reaches
 * the three-argument recordBaseEvent, which wraps it in a BaseEventBean and hands it to
 * RecordThread. Timed events span two calls: a start method stores a begin time or JSON snapshot
 * in PreferenceHandler, and the matching end method reads it back with the same keys, computes the
 * duration, records it and clears the stored value.
 */
package com.oppo.statistics.agent;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.event.CustomEvent;
import com.oppo.statistics.event.FacetEvent;
import com.oppo.statistics.event.GeneralEvent;
import com.oppo.statistics.provider.JsonProvider;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.thread.RecordThread;
import com.oppo.statistics.util.LogUtil;
import com.oppo.statistics.util.TimeInfoUtil;

import java.util.Map;

import org.json.JSONObject;

public class OnBaseEventAgent {
    public static void onBaseEvent(Context context, FacetEvent event) {
        // The flag is a string compared to "true" ignoring case, so "TRUE" passes, while null or
        // any other value only logs in debug mode and records nothing.
        if ("true".equalsIgnoreCase(event.isValidData())) {
            onFacetEvent(context, event.getCategory(), event.getName(), event.getCount(), event.getDuration(),
                    event.getExtra());
        } else if (LogUtil.getDebug()) {
            LogUtil.d("com.android.statistics", "Invalid event data--" + event.isValidData());
        }
    }

    public static void onBaseEvent(Context context, CustomEvent event) {
        if ("true".equalsIgnoreCase(event.isValidData())) {
            onCustomEvent(context, event.getCategory(), event.getName(), event.getCount(), event.getDuration(),
                    event.getExtra());
        } else if (LogUtil.getDebug()) {
            LogUtil.d("com.android.statistics", "Invalid event data--" + event.isValidData());
        }
    }

    public static void onBaseEvent(Context context, GeneralEvent event) {
        if ("true".equalsIgnoreCase(event.isValidData())) {
            // General events carry no extra map; their payload comes from name, data, count and
            // duration alone.
            onGeneralEvent(context, event.getCategory(), event.getName(), event.getCount(), event.getDuration());
        } else if (LogUtil.getDebug()) {
            LogUtil.d("com.android.statistics", "Invalid event data--" + event.isValidData());
        }
    }

    public static void onBaseEventEnd(Context context, String eventName, String eventId) {
        // The end time is taken here, before the stored start is read.
        long endTime = TimeInfoUtil.getCurrentTime();
        recordBaseEventEnd(context, eventName, eventId, endTime);
    }

    public static void onFacetEvent(Context context, String appKey, String mapTag, int count, long diff,
            Map<String, String> map) {
        // This formatted time goes into the payload; the bean's own millisecond timestamp is taken
        // later, when it is queued.
        String recordTime = TimeInfoUtil.getFormatTime();
        recordBaseEvent(context, appKey, mapTag, map, recordTime, diff);
    }

    public static void onCustomEvent(Context context, String appKey, String jsonTag, int count, long duration,
            Map<String, String> map) {
        String recordTime = TimeInfoUtil.getFormatTime();
        recordBaseEvent(context, appKey, jsonTag, map, recordTime, duration);
    }

    public static void onGeneralEvent(Context context, String name, String data, int count, long duration) {
        String recordTime = TimeInfoUtil.getFormatTime();
        recordGeneralEvent(context, name, data, count, recordTime, duration);
    }

    public static void recordBaseEvent(Context context, String appKey, String mapTag, Map<String, String> map,
            String recordTime, long diff) {
        JSONObject jsonObject = JsonProvider.getBaseEventObject(context, appKey, mapTag, map, recordTime, diff);
        // Facet and custom events share this path and differ only in the arguments passed.
        recordBaseEvent(context, "ekv", jsonObject);
    }

    public static void recordGeneralEvent(Context context, String eventName, String extra, int count,
            String recordTime, long duration) {
        JSONObject jsonObject = JsonProvider.getEventObject(context, eventName, extra, count, recordTime, duration);
        recordBaseEvent(context, "event", jsonObject);
    }

    public static void recordBaseEvent(Context context, String eventName, JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // The bean holds the moment of queuing, separate from the record time inside the JSON.
        BaseEventBean eventBean = new BaseEventBean(eventName, jsonObject, currentTimeMillis);
        RecordThread.addTask(context, eventBean);
    }

    public static void onBaseEventStart(Context context, String event, String duration) {
        long beginTime = TimeInfoUtil.getCurrentTime();
        // The begin time is keyed by the event and the second string, and recordEventEnd must pass
        // the same pair to find it.
        PreferenceHandler.setEventStart(context, event, duration, beginTime);
    }

    public static void onBaseEventStart(Context context, String event, Map<String, String> map, String eventId) {
        long startTime = TimeInfoUtil.getCurrentTime();
        String startTimestamp = TimeInfoUtil.getFormatTime(startTime);
        // The whole payload is built at start time and kept as a string until the end call
        // completes it.
        JSONObject jsonObject = JsonProvider.getKVEventObject(context, event, map, startTimestamp, startTime);
        PreferenceHandler.setKVEventStart(context, event, jsonObject.toString(), eventId);
    }

    public static void recordBaseEventEnd(Context context, String appKey, String eventId, long endTime) {
        try {
            String KVEventStartJson = PreferenceHandler.getKVEventStart(context, appKey, eventId);
            if (!TextUtils.isEmpty(KVEventStartJson)) {
                JSONObject KVEventStartObject = new JSONObject(KVEventStartJson);
                // The stored object's "duration" field is read as the start time. For example, a
                // stored 1000000 and an end of 1005000 give 5000 ms, which is written back into
                // that field.
                long eventDuration = endTime - KVEventStartObject.getLong("duration");
                // Durations over one week (in milliseconds) or negative are discarded
                if (eventDuration > 604800000L || eventDuration < 0) {
                    // The stored snapshot is cleared even when discarded, so a stale start cannot
                    // be reused by a later end call.
                    PreferenceHandler.setKVEventStart(context, appKey, "", eventId);
                    return;
                }
                KVEventStartObject.put("duration", eventDuration);
                recordBaseEvent(context, "ekv", KVEventStartObject);
                // Clearing after recording means a repeated end call finds an empty string and
                // records nothing.
                PreferenceHandler.setKVEventStart(context, appKey, "", eventId);
            }
        } catch (Exception e) {
            // If the stored JSON is malformed or lacks "duration", getLong or the constructor
            // throws, nothing is recorded and the stored value is left in place.
            LogUtil.e("com.android.statistics", e);
        }
    }

    public static void recordEventEnd(Context context, String itemName, String appKey, long endTime) {
        try {
            long beginTime = PreferenceHandler.getEventStart(context, itemName, appKey);
            String formatTime = TimeInfoUtil.getFormatTime(beginTime);
            long duration = endTime - beginTime;
            // Durations over one week (in milliseconds) or negative are discarded
            if (duration > 604800000L || duration < 0) {
                PreferenceHandler.setEventStart(context, itemName, appKey, 0);
                return;
            }
            // Ended timed events are always recorded with a count of 1.
            JSONObject jsonObject = JsonProvider.getEventObject(context, itemName, appKey, 1, formatTime, duration);
            recordBaseEvent(context, "event", jsonObject);
            PreferenceHandler.setEventStart(context, itemName, appKey, 0);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
    }
}
