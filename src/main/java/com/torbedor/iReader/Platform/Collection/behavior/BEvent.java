package com.torbedor.iReader.Platform.Collection.behavior;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventQueue;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairListener;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RunerModel;
import com.torbedor.iReader.Platform.Collection.behavior.repair.UploadSettings;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reader's behaviour statistics. Events are recorded on a background thread into queues: the
 * default queue for plain events, one queue per scene for events that come with an
 * {@link EventConfig}. {@link BEventHandler} uploads the queues when their timers fire (scene 1:
 * the default queue every {@link UploadSettings#uploadInterval}; other scenes after their delay).
 */
public class BEvent {

    private static HandlerThread sThread;
    private static BEventHandler sHandler;
    private static EventQueue sDefaultQueue;
    private static ConcurrentHashMap<Integer, EventConfig> sConfigs;
    private static ConcurrentHashMap<Integer, EventQueue> sQueues;
    private static RepairDispatcher sRepairDispatcher;

    /** Sends the kept repair logs (scene 3) and tells the listener. */
    public static final class RepairDispatcher {
        private RepairListener pending;

        /** Uploads now and remembers who wants to hear the result. */
        public synchronized void dispatch(RepairListener listener) {
            pending = listener;
            upload();
        }

        /** Uploads the repair scene's events. */
        public void upload() {
            EventConfig config = sConfigs == null ? null : sConfigs.get(3);
            EventQueue queue = config == null || sQueues == null ? null : sQueues.get(3);
            int before = queue == null ? 0 : queue.size();
            if (config != null) {
                new RunerModel(config).run();
            }
            RepairListener listener;
            synchronized (this) {
                listener = pending;
                pending = null;
            }
            if (listener != null) {
                listener.onRepairDone(queue == null || queue.size() < before || before == 0);
            }
        }
    }

    private static synchronized void ensureStarted() {
        if (sThread == null || !sThread.isAlive()) {
            sThread = new HandlerThread("ireader-bevent");
            sThread.start();
            sHandler = new BEventHandler(sThread.getLooper());
            trigUploadTimer(UploadSettings.uploadInterval, 1);
        }
    }

    public static Context getAppContext() {
        return APP.getAppContext();
    }

    public static synchronized HandlerThread getHandlerThread() {
        return sThread;
    }

    public static synchronized BEventHandler getHandler() {
        ensureStarted();
        return sHandler;
    }

    public static void post(Runnable task) {
        getHandler().post(task);
    }

    public static synchronized EventQueue getDefaultEventQueue() {
        if (sDefaultQueue == null) {
            String dir = PATH.getCacheDir() + "bevent" + File.separator;
            sDefaultQueue = new EventQueue(new EventConfig.Builder().setScene(1).setLogPath(dir).build());
        }
        return sDefaultQueue;
    }

    public static ConcurrentHashMap<Integer, EventConfig> getConfigs() {
        return sConfigs;
    }

    public static void setConfigs(ConcurrentHashMap<Integer, EventConfig> configs) {
        sConfigs = configs;
    }

    public static synchronized void addConfigs(EventConfig config) {
        if (sConfigs == null) {
            sConfigs = new ConcurrentHashMap<>();
        }
        sConfigs.put(config.getScene(), config);
    }

    public static ConcurrentHashMap<Integer, EventQueue> getEventQueues() {
        return sQueues;
    }

    public static void setEventQueues(ConcurrentHashMap<Integer, EventQueue> queues) {
        sQueues = queues;
    }

    public static synchronized void addEventQueue(EventConfig config, EventQueue queue) {
        if (sQueues == null) {
            sQueues = new ConcurrentHashMap<>();
        }
        sQueues.put(config.getScene(), queue);
    }

    public static synchronized RepairDispatcher getRepairDispatcher() {
        if (sRepairDispatcher == null) {
            sRepairDispatcher = new RepairDispatcher();
        }
        return sRepairDispatcher;
    }

    /** Starts the upload timer of the default queue; repeat 1 makes it run again afterwards. */
    public static void trigUploadTimer(long delayMillis, int repeat) {
        BEventHandler handler = sHandler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(1, repeat, 0);
        handler.removeMessages(1);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /** Starts the upload timer of a scene (the default queue's without a config). */
    public static void trigUploadTimer(long delayMillis, int repeat, EventConfig config) {
        if (config == null) {
            trigUploadTimer(delayMillis, repeat);
            return;
        }
        BEventHandler handler = getHandler();
        Message msg = handler.obtainMessage(config.getScene(), repeat, 0);
        handler.removeMessages(config.getScene());
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /** Uploads the scene's events now. */
    public static void dispatchScene(int scene) {
        BEventHandler handler = getHandler();
        handler.sendMessage(handler.obtainMessage(scene, 0, 0));
    }

    public static void clearEvents() {
        getDefaultEventQueue().clear();
        if (sQueues != null) {
            for (EventQueue q : sQueues.values()) {
                q.clear();
            }
        }
    }

    // ---- recording ---------------------------------------------------------------------------

    public static void event(String name) {
        post(new PostCommonEventTask(name, new HashMap<String, String>()));
    }

    public static void event(String name, String value) {
        post(new PostTripleEventTask(name, "value", value));
    }

    public static void event(String name, Map<String, String> params) {
        post(new PostCommonEventTask(name, params == null ? new HashMap<String, String>() : new HashMap<>(params)));
    }

    public static void clickEvent(Map<String, String> params, boolean isCache, EventConfig config) {
        record("click", params, isCache, config);
    }

    public static void clickEvent(EventMapData data, boolean isCache, EventConfig config) {
        record("click", data == null ? null : data.toMap(), isCache, config);
    }

    public static void showEvent(Map<String, String> params, boolean isCache, EventConfig config) {
        record("show", params, isCache, config);
    }

    public static void showEvent(EventMapData data, boolean isCache, EventConfig config) {
        record("show", data == null ? null : data.toMap(), isCache, config);
    }

    /**
     * Cached events wait for the next timed upload; the others are sent at once (their scene, or
     * the default queue). Without parameters the scene's fixed values are recorded.
     */
    private static void record(String kind, Map<String, String> params, boolean isCache, EventConfig config) {
        String json;
        if (params != null) {
            json = new JSONObject(new HashMap<>(params)).toString();
        } else if (config != null && config.getParamData() != null) {
            json = config.getParamData().toString();
        } else {
            json = "{}";
        }
        post(new EnqueueEventTask(config, kind, json));
        if (!isCache && config == null) {
            post(new DispatchSceneTask(1));
        }
    }
}
