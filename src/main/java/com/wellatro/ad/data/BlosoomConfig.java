package com.wellatro.ad.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Blossom ad ("blossoms" of ads/get-splash-ads): images that burst over a channel (FlowerView)
 * between startTime and endTime. Stored by BlosoomConfigDao.
 */
public class BlosoomConfig extends AdvertisementCard implements Serializable {
    public static final long serialVersionUID = 1L;

    public int enableRotate;
    public String fromId;
    public String blossomImgs;
    public int enableScale;
    public long endTime;
    public long lastShowTime;

    public BlosoomConfig() {
    }

    /**
     * Parses one entry of "blossoms": the common ad fields plus "enableRotate" and "enableScale"
     * (1 lets the images turn / change size as they fall). The image urls ("image_urls") and the
     * channels ("fromId") are kept as JSON array strings.
     */
    public static BlosoomConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        BlosoomConfig config = new BlosoomConfig();
        config.parseAdFields(json);
        config.endTime = config.expireTime;
        config.enableRotate = json.optInt("enableRotate", 0);
        config.enableScale = json.optInt("enableScale", 0);
        config.blossomImgs = getJsonArrayStr(json.optJSONArray("image_urls"));
        config.fromId = getJsonArrayStr(json.optJSONArray("fromId"));
        return config;
    }

    /** Constructor used by BlosoomConfigDao.readEntity, in column order. */
    public BlosoomConfig(Long colId, long aid, String eid, String tid, String adsFrom, String ex, String clickMonitorUrlsStr, String viewMonitorUrlsStr, String dspName, String adMessage, int template, int externalApp, int showShare, int playSound, int reportEvent, int adDuration, String imageUrl, String localImageFilePath, String deeplinkUrl, String hybridContentString, int type, String clickUrl, String adChannelId, String adChannelName, String adChannelType, String adChannelImage, String docId, String miniProgramId, String miniProgramPath, boolean specialFreqCtrl, int remainingViewNum, String action, String actionParams, int displayPosition, int enableRotate, String fromId, String blossomImgs, int enableScale, long startTime, long endTime, long lastShowTime) {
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
        this.enableRotate = enableRotate;
        this.fromId = fromId;
        this.blossomImgs = blossomImgs;
        this.enableScale = enableScale;
        this.endTime = endTime;
        this.lastShowTime = lastShowTime;
    }

    public int getEnableRotate() {
        return enableRotate;
    }

    public void setEnableRotate(int enableRotate) {
        this.enableRotate = enableRotate;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getBlossomImgs() {
        return blossomImgs;
    }

    public void setBlossomImgs(String blossomImgs) {
        this.blossomImgs = blossomImgs;
    }

    public int getEnableScale() {
        return enableScale;
    }

    public void setEnableScale(int enableScale) {
        this.enableScale = enableScale;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
