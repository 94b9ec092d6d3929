/*
 * Runs event-upload work on the Looper it is given, switching on the message code. Code 1 is a
 * general upload timer. Code 2 is a scheduled upload for a stored config. Codes 3 and 5 are
 * one-shot uploads for their scene's config. Code 4 asks the repair dispatcher to upload. Every
 * upload is gated by RlogUtil.canUpload(). For codes 1 and 2, arg1 equal to 1 re-arms the timer,
 * which makes the upload periodic.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RlogUtil;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RunerModel;
import com.torbedor.iReader.Platform.Collection.behavior.repair.UploadSettings;
import com.torbedor.iReader.tools.LOG;

public final class BEventHandler extends Handler {
    public BEventHandler(Looper l) {
        super(l);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// log upload timer trigger
                LOG.d("upload timer...");
                if (RlogUtil.canUpload()) {
                    post(new RunerModel());
                }
                // Re-arming keeps the timer repeating. A zero interval is replaced with 15 minutes
                // (900000 ms) so the timer never re-fires with no delay.
                if (msg.arg1 == 1) {
                    if (UploadSettings.uploadInterval == 0) {
                        UploadSettings.uploadInterval = 15 * 60 * 1000;
                    }
                    BEvent.trigUploadTimer(UploadSettings.uploadInterval, 1);
                }
                break;
            case 2:// log upload dispatch
                EventConfig config = null;
                // The message code doubles as the scene key, so message 2 looks up the config
                // stored for scene 2. Missing maps or entries leave config null, and RunerModel
                // gets null.
                if (BEvent.getConfigs() != null) {
                    config = BEvent.getConfigs().get(msg.what);
                }
                if (RlogUtil.canUpload()) {
                    post(new RunerModel(config));
                }
                if (msg.arg1 == 1) {
                    // The default is 5 minutes (300000 ms) when no config exists for the scene;
                    // otherwise the config's own delay is used.
                    long delayTime = 5 * 60 * 1000;
                    if (config != null) {
                        delayTime = config.getDelayTime();
                    }
                    BEvent.trigUploadTimer(delayTime, 1, config);
                }
                break;
            case 3:
                EventConfig repairConfig = null;
                if (BEvent.getConfigs() != null) {
                    repairConfig = BEvent.getConfigs().get(msg.what);
                }
                if (RlogUtil.canUpload()) {
                    post(new RunerModel(repairConfig));
                }
                break;
            // Scene 5 is the one RealTimeRepairManager registers, and its triggerUpload ends up
            // here without being re-armed.
            case 5:
                EventConfig realtimeConfig = null;
                if (BEvent.getConfigs() != null) {
                    realtimeConfig = BEvent.getConfigs().get(msg.what);
                }
                LOG.d("realtime2 bevent SCENE_REALTIME_REPAIR realtimeConfig: " + realtimeConfig);
                if (RlogUtil.canUpload()) {
                    post(new RunerModel(realtimeConfig));
                }
                break;
            case 4:
                // Nothing happens if the repair dispatcher has not been created.
                if (RlogUtil.canUpload() && BEvent.getRepairDispatcher() != null) {
                    BEvent.getRepairDispatcher().upload();
                }
                break;
            default:
                break;
        }
    }
}
