/*
 * Owns the queue and config for realtime scene 5. The constructor resolves a log directory,
 * creates it and registers both the queue and the config with BEvent. The post methods hand events
 * to BEvent as tasks that append type-5 events to this queue. triggerUpload schedules a zero-delay
 * upload, which BEventHandler handles as message 5.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventQueue;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.Map;

import unnamed.CrashLogType;

public class RealTimeRepairManager {
    public EventQueue eventQueue;
    public EventConfig config;
    public String logPath;
    public static final String REPAIR_DIR_NAME = ".mob_analysis_rtime_repair";

    public RealTimeRepairManager() {
        // The external cache directory is tried first and the internal cache is the fallback. If
        // both lookups throw, the constructor returns before init, leaving config and eventQueue
        // null.
        try {
            logPath = BEvent.getAppContext().getExternalCacheDir() + File.separator + REPAIR_DIR_NAME;
        } catch (Throwable th) {
            th.printStackTrace();
            try {
                logPath = BEvent.getAppContext().getCacheDir() + File.separator + REPAIR_DIR_NAME;
            } catch (Exception e) {
                LOG.e(e);
                return;
            }
        }
        FILE.createDir(logPath);
        init();
    }

    /**
     * The config uses zero cache size and zero delay, scene 5 and a RepairUploadListener tied to
     * this manager. Both the queue and the config must be registered so BEventHandler can find the
     * config by scene.
     */
    private void init() {
        // 初始化数据配置
        config = new EventConfig.Builder()
                .setLogPath(logPath)
                .setCacheSize(0)
                .setDelayTime(0L)
                .setTopic(CrashLogType.REPAIR_TOPIC)
                .setScene(5)
                .setUploadListener(new RepairUploadListener(this))
                .build();
        eventQueue = new EventQueue(config);

        LOG.d("realtime2 RealTimeRepairManager mEventQueue: "+eventQueue+" mConfig: "+config+" mLogPath: "+logPath);

        // 添加数据配置
        BEvent.addEventQueue(config, eventQueue);
        BEvent.addConfigs(config);
    }

    // 实时上报的数据直接触发上报
    public void triggerUpload(){
        // Passes this manager's config, so the handler's scene-5 branch uploads with it.
        BEvent.trigUploadTimer(0L, 1, config);
    }

    public void postMapEvent(String event, Map<String, String> params) {
        BEvent.post(new PostRealtimeEventTask(this, event, params));
    }

    public void postStringEvent(String event, String params) {
        BEvent.post(new PostRealtimeStringTask(this, event, params));
    }

    /**
     * Static accessor that the realtime post tasks use to reach this manager's queue.
     */
    public static EventQueue getEventQueue(RealTimeRepairManager manager) {
        return manager.eventQueue;
    }

}
