package com.wellatro.ad.thirdad;

import unnamed.Logger4;

/**
 * Video play values collected by VideoPlayReporter while an ad video plays; copied into the
 * Tencent video macros (TencentAdData.VideoPlayData) when the play ends.
 */
public class AllVideoParamData {
    public int playFirstFrame;
    public int playLastFrame;
    public int videoTime;
    public int beginTime;
    public int endTime;
    public int behavior;
    public int scene;
    public int status;
    public int type;

    public int getPlayFirstFrame() {
        return playFirstFrame;
    }

    public void setPlayFirstFrame(int playFirstFrame) {
        this.playFirstFrame = playFirstFrame;
    }

    public int getPlayLastFrame() {
        return playLastFrame;
    }

    public void setPlayLastFrame(int playLastFrame) {
        this.playLastFrame = playLastFrame;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Writes the collected values to the debug log. */
    public void log() {
        Logger4.debug("AllVideoParamData", "videoTime=" + videoTime + ", beginTime=" + beginTime + ", endTime=" + endTime
                + ", playFirstFrame=" + playFirstFrame + ", playLastFrame=" + playLastFrame + ", scene=" + scene
                + ", type=" + type + ", behavior=" + behavior + ", status=" + status);
    }
}
