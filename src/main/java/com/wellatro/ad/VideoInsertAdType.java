package com.wellatro.ad;

/**
 * Ad templates inserted into video lists (the "video_channel_2" styles of AdPanelInflater):
 * 203 large image, 207 video, 220 image with feedback, 221 download, 241 download video.
 */
public enum VideoInsertAdType {
    AD_TP_203(203, false, false),
    AD_TP_207(207, false, true),
    AD_TP_220(220, false, false),
    AD_TP_221(221, true, false),
    AD_TP_241(241, true, true);

    public final int template;
    public final boolean download;
    public final boolean video;

    VideoInsertAdType(int template, boolean download, boolean video) {
        this.template = template;
        this.download = download;
        this.video = video;
    }

    public static VideoInsertAdType getTypeByTemplate(int template) {
        for (VideoInsertAdType type : values()) {
            if (type.template == template) {
                return type;
            }
        }
        return null;
    }

    public static boolean isSupportDownload(int template) {
        VideoInsertAdType type = getTypeByTemplate(template);
        return type != null && type.download;
    }

    public static boolean isVideoAd(int template) {
        VideoInsertAdType type = getTypeByTemplate(template);
        return type != null && type.video;
    }
}
