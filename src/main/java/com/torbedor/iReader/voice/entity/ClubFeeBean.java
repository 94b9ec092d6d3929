package com.torbedor.iReader.voice.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the audio fee answer (Voice.BatchFee): the chapter's fee status (3 = not bought,
 * an order is needed), the download information once bought, the order page otherwise, and the
 * preview clip that can be played before buying.
 */
public class ClubFeeBean {

    @SerializedName("status")
    public int mStatus;

    @SerializedName("downloadInfo")
    public DownloadInfo mDownloadInfo;

    @SerializedName("orderInfo")
    public OrderInfo mOrderInfo;

    /** "Y" when a preview clip can be played. */
    public String isPreview;
    public String preAudioUrl;
    public int preAudioDuration;
    public int audioDuration;

    /** Where and with which token the bought chapter is played or downloaded. */
    public static class DownloadInfo {
        @SerializedName("downloadUrl")
        public String mDownloadUrl;

        @SerializedName("token")
        public String mToken;

        /** The token type. */
        @SerializedName("type")
        public String mType;

        @SerializedName("vipCode")
        public String mVipCode;

        @SerializedName("drmStatus")
        public int mDrmStatus;

        public int isHighQuality;
    }

    /** The order page to open when the chapter still has to be bought. */
    public static class OrderInfo {
        @SerializedName("url")
        public String mUrl;
    }
}
