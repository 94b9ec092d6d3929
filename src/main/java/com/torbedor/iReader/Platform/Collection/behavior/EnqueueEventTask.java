/*
 * Wraps an event name and string parameters in a CommonEvent and queues it. With a config, it
 * makes sure the log directory and the shared config and queue maps exist. It then finds or
 * creates the queue for the config's scene, records the config, adds the event and starts an
 * upload timer if none is pending. Without a config, the event goes to the default queue.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.repair.CommonEvent;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventQueue;
import com.torbedor.iReader.tools.FILE;

import java.util.concurrent.ConcurrentHashMap;

public final class EnqueueEventTask implements Runnable {
    public final EventConfig config;
    public final String eventName;
    public final String params;

    public EnqueueEventTask(EventConfig config, String eventName, String params) {
        this.config = config;
        this.eventName = eventName;
        this.params = params;
    }
    @Override
    public void run() {
        // A data type of 2 is the same type PostCommonEventTask uses for default-queue events.
        int dataType = 2;
        if (config != null) {
            dataType = config.getDataType();
        }
        CommonEvent event = new CommonEvent("", dataType, eventName, params);
        if (config != null) {
            if (!TextUtils.isEmpty(config.getLogPath())) {
                FILE.createDir(config.getLogPath());
            }
            if (BEvent.getConfigs() == null) {
                BEvent.setConfigs(new ConcurrentHashMap<Integer, EventConfig>());
            }
            if (BEvent.getEventQueues() == null) {
                BEvent.setEventQueues(new ConcurrentHashMap<Integer, EventQueue>());
            }
            EventQueue queue = BEvent.getEventQueues().get(config.getScene());
            if (queue == null) {
                queue = new EventQueue(config);
                BEvent.addEventQueue(config, queue);
            }
            // A later config for the same scene overwrites the earlier one, so the newest settings
            // win.
            BEvent.getConfigs().put(config.getScene(), config);
            queue.addEvent(event);
            // Handler message codes are scene numbers, so this check stops repeated enqueues from
            // stacking timers. Only the first event while no message is pending starts a
            // zero-delay upload.
            if (!BEvent.getHandler().hasMessages(config.getScene())) {
                BEvent.trigUploadTimer(0, 1, config);
            }
        } else {
            BEvent.getDefaultEventQueue().addEvent(event);
        }
    }
}
