package com.wellatro.ad.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Pull-to-refresh ad ("ptrs" of ads/get-splash-ads): an image shown in the refresh header of the
 * channels listed in fromId. Stored one row per channel by PTRConfigDao.
 */
public class PTRConfig extends AdvertisementCard implements Serializable {
    public static final long serialVersionUID = 1L;

    public long lastShowTime;
    public String fromId;
    public int adType;
    /** The "fromId" channels of the config as a JSON array string; one row is stored per channel. */
    public String fromIdStr;

    public PTRConfig() {
    }

    /**
     * Parses one entry of "ptrs": the common ad fields, "showTime" (how long the image stays, in
     * ms, default 3000), the "fromId" channel list and "adType".
     */
    public static PTRConfig fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        PTRConfig config = new PTRConfig();
        config.parseAdFields(json);
        config.adDuration = json.optInt("showTime", 3000);
        config.fromIdStr = getJsonArrayStr(json.optJSONArray("fromId"));
        config.adType = json.optInt("adType", 0);
        return config;
    }

    /** A new, not yet stored config with the content of src (its fromId is set by the caller). */
    public static PTRConfig copyToNewConig(PTRConfig src) {
        PTRConfig config = new PTRConfig();
        config.copyFromNewConfig(src);
        config.fromIdStr = src.fromIdStr;
        config.setFromId(src.getFromId());
        return config;
    }

    /** Takes over the content of a newer config with the same aid; row id and fromId stay. */
    public void copyFromNewConfig(PTRConfig src) {
        aid = src.aid;
        eid = src.eid;
        tid = src.tid;
        adsFrom = src.adsFrom;
        ex = src.ex;
        clickMonitorUrlsStr = src.clickMonitorUrlsStr;
        clickMonitorUrls = src.clickMonitorUrls;
        viewMonitorUrlsStr = src.viewMonitorUrlsStr;
        viewMonitorUrls = src.viewMonitorUrls;
        dspName = src.dspName;
        adMessage = src.adMessage;
        template = src.template;
        externalApp = src.externalApp;
        showShare = src.showShare;
        playSound = src.playSound;
        reportEvent = src.reportEvent;
        adDuration = src.adDuration;
        imageUrl = src.imageUrl;
        image_urls = src.image_urls;
        localImageFilePath = src.localImageFilePath;
        deeplinkUrl = src.deeplinkUrl;
        hybridContentString = src.hybridContentString;
        mHybridContent = src.mHybridContent;
        type = src.type;
        clickUrl = src.clickUrl;
        adChannelId = src.adChannelId;
        adChannelName = src.adChannelName;
        adChannelType = src.adChannelType;
        adChannelImage = src.adChannelImage;
        docId = src.docId;
        miniProgramId = src.miniProgramId;
        miniProgramPath = src.miniProgramPath;
        specialFreqCtrl = src.specialFreqCtrl;
        remainingViewNum = src.remainingViewNum;
        action = src.action;
        actionParams = src.actionParams;
        displayPosition = src.displayPosition;
        startTime = src.startTime;
        expireTime = src.expireTime;
        adType = src.adType;
    }

    /** True when other carries the same ad content (what copyFromNewConfig would take over). */
    public boolean isEqual(PTRConfig other) {
        if (other == null) {
            return false;
        }
        return aid == other.aid
                && template == other.template
                && type == other.type
                && adDuration == other.adDuration
                && startTime == other.startTime
                && expireTime == other.expireTime
                && adType == other.adType
                && TextUtils.equals(tid, other.tid)
                && TextUtils.equals(eid, other.eid)
                && TextUtils.equals(ex, other.ex)
                && TextUtils.equals(adsFrom, other.adsFrom)
                && TextUtils.equals(clickUrl, other.clickUrl)
                && TextUtils.equals(deeplinkUrl, other.deeplinkUrl)
                && TextUtils.equals(clickMonitorUrlsStr, other.clickMonitorUrlsStr)
                && TextUtils.equals(viewMonitorUrlsStr, other.viewMonitorUrlsStr)
                && TextUtils.equals(action, other.action)
                && TextUtils.equals(actionParams, other.actionParams)
                && TextUtils.equals(hybridContentString, other.hybridContentString)
                && TextUtils.equals(adChannelId, other.adChannelId)
                && TextUtils.equals(adChannelName, other.adChannelName)
                && TextUtils.equals(adChannelType, other.adChannelType)
                && TextUtils.equals(adChannelImage, other.adChannelImage)
                && Arrays.equals(image_urls, other.image_urls);
    }

    /** Constructor used by PTRConfigDao.readEntity, in column order. */
    public PTRConfig(Long colId, long aid, String eid, String tid, String adsFrom, String ex, String clickMonitorUrlsStr, String viewMonitorUrlsStr, String dspName, String adMessage, int template, int externalApp, int showShare, int playSound, int reportEvent, int adDuration, String imageUrl, String localImageFilePath, String deeplinkUrl, String hybridContentString, int type, String clickUrl, String adChannelId, String adChannelName, String adChannelType, String adChannelImage, String docId, String miniProgramId, String miniProgramPath, boolean specialFreqCtrl, int remainingViewNum, String action, String actionParams, int displayPosition, long startTime, long expireTime, long lastShowTime, String fromId, int adType) {
        this.colId = colId;
        this.aid = aid;
        this.eid = eid;
        this.tid = tid;
        this.adsFrom = adsFrom;
        this.ex = ex;
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
        this.dspName = dspName;
        this.adMessage = adMessage;
        this.template = template;
        this.externalApp = externalApp;
        this.showShare = showShare;
        this.playSound = playSound;
        this.reportEvent = reportEvent;
        this.adDuration = adDuration;
        this.imageUrl = imageUrl;
        this.localImageFilePath = localImageFilePath;
        this.deeplinkUrl = deeplinkUrl;
        this.hybridContentString = hybridContentString;
        this.type = type;
        this.clickUrl = clickUrl;
        this.adChannelId = adChannelId;
        this.adChannelName = adChannelName;
        this.adChannelType = adChannelType;
        this.adChannelImage = adChannelImage;
        this.docId = docId;
        this.miniProgramId = miniProgramId;
        this.miniProgramPath = miniProgramPath;
        this.specialFreqCtrl = specialFreqCtrl;
        this.remainingViewNum = remainingViewNum;
        this.action = action;
        this.actionParams = actionParams;
        this.displayPosition = displayPosition;
        this.startTime = startTime;
        this.expireTime = expireTime;
        this.lastShowTime = lastShowTime;
        this.fromId = fromId;
        this.adType = adType;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
