package com.wellatro.ad.thirdad;

import java.io.Serializable;

/**
 * Third-party data of a Tencent (GDT) ad: besides the click data, how its video was played (for
 * the video macros) and the download data that its click url answers with.
 */
public class TencentAdData extends ThirdAdData implements Serializable {
    public static final long serialVersionUID = 1L;

    public VideoPlayData videoData;
    public DownloadData downloadData;

    public VideoPlayData getVideoData() {
        return videoData;
    }

    public void setVideoData(VideoPlayData videoData) {
        this.videoData = videoData;
    }

    public DownloadData getDownloadData() {
        return downloadData;
    }

    public void setDownloadData(DownloadData downloadData) {
        this.downloadData = downloadData;
    }

    /**
     * Video play values of the Tencent video macros: __VIDEO_TIME__, __BEGIN_TIME__, __END_TIME__
     * (ms), __PLAY_FIRST_FRAME__, __PLAY_LAST_FRAME__ (0/1), __SCENE__, __TYPE__, __BEHAVIOR__,
     * __STATUS__.
     */
    public static class VideoPlayData implements Serializable {
        public static final long serialVersionUID = 1L;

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

        public VideoPlayData setPlayFirstFrame(int playFirstFrame) {
            this.playFirstFrame = playFirstFrame;
            return this;
        }

        public int getPlayLastFrame() {
            return playLastFrame;
        }

        public VideoPlayData setPlayLastFrame(int playLastFrame) {
            this.playLastFrame = playLastFrame;
            return this;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public VideoPlayData setVideoTime(int videoTime) {
            this.videoTime = videoTime;
            return this;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public VideoPlayData setBeginTime(int beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public int getEndTime() {
            return endTime;
        }

        public VideoPlayData setEndTime(int endTime) {
            this.endTime = endTime;
            return this;
        }

        public int getBehavior() {
            return behavior;
        }

        public VideoPlayData setBehavior(int behavior) {
            this.behavior = behavior;
            return this;
        }

        public int getScene() {
            return scene;
        }

        public VideoPlayData setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public VideoPlayData setStatus(int status) {
            this.status = status;
            return this;
        }

        public int getType() {
            return type;
        }

        public VideoPlayData setType(int type) {
            this.type = type;
            return this;
        }
    }

    /**
     * What a Tencent download ad's click url answers: the apk url ("dstlink") and the click id;
     * actionId is the conversion step being reported (5 start download, 6 installed, 7
     * downloaded).
     */
    public static class DownloadData implements Serializable {
        public static final long serialVersionUID = 1L;

        public String actionUrl;
        public String clickId;
        public int actionId;

        public DownloadData(String actionUrl, String clickId) {
            this.actionUrl = actionUrl;
            this.clickId = clickId;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public String getClickId() {
            return clickId;
        }

        public int getActionId() {
            return actionId;
        }

        public void setActionId(int actionId) {
            this.actionId = actionId;
        }
    }
}
