/*
 * Builds a reward-task ad card from a server JSON object and keeps it as a serializable card.
 * fromJSON lets AdvertisementCard.fromJSON parse the common ad fields and pulls them into a new
 * instance through copyContent. It then reads the top-level reward_point and hands the nested
 * extraField object to parseVar, which calls parseToastList to split the toast text into timed
 * entries. The class redeclares the common ad fields and overrides their getters and setters, so
 * calls made on a JiLiAdCard through the parent type read and write the fields declared here. The
 * rest of the class is plain accessors and constructors over those same fields.
 */
package com.wellatro.ad.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.Logger4;

/**
 * Serializable is declared here as well as on the card hierarchy, so every field below, including
 * the toast entry list, must stay serializable for a card instance to be written out.
 */
public class JiLiAdCard extends AdvertisementCard implements Serializable {

    // 激励值
    public int rewardPoint;
    /**
     * Filled by parseVar from extraField "reward_type", with -1 passed as the fallback argument; a
     * card parsed without extraField keeps the Java default 0.
     */
    public int rewardType;
    /**
     * Filled from extraField "pattern" with 1 as the fallback argument; without extraField it
     * stays 0, not 1.
     */
    public int pattern;
    /**
     * Read from extraField "app_name" through getStringWithCheckNull, so it is left null when
     * extraField is absent.
     */
    public String appName;
    /**
     * Filled from extraField "task_type", with 1 passed as the fallback argument.
     */
    public int taskType;
    /**
     * Raw toast text exactly as received; parseToastList turns the same text into toastEntities,
     * and both must be kept in step if one is changed by hand.
     */
    public String toast;
    /**
     * Created empty at construction, so readers can iterate it without a null check;
     * parseToastList clears and refills it, and no constructor fills it.
     */
    public List<ToastEntity> toastEntities = new ArrayList<>();
    /**
     * Filled from extraField "task_finish" with -1 as the fallback argument.
     */
    public int taskFinish;
    /**
     * Filled from extraField "extra_reward" with -1 as the fallback argument.
     */
    public int extraReward;
    /**
     * The initializer gives 1 even when parseVar returns early or a constructor is used; parseVar
     * overwrites it, also with 1 as the fallback.
     */
    public int animationEffect = 1;
    public boolean hasReportView;

    /**
     * One timed message parsed from the toast text; it implements Serializable because it sits
     * inside the serializable toastEntities list of the card.
     */
    public static class ToastEntity implements Serializable{
        /**
         * Parsed with Integer.parseInt from the even-indexed token, so the value is whatever
         * integer the server sent.
         */
        public int time;
        /**
         * Always a single token, because parseToastList splits on spaces, so it never contains a
         * space.
         */
        public String message;
    }

    /**
     * Synchronized on the class object, so concurrent calls parse one at a time. It returns null
     * only for null input. If a step throws after the instance is created, the exception is logged
     * and the partly filled card is still returned. The order matters: copyContent runs first, and
     * the reward fields are set after it, because copyContent does not copy them.
     */
    public static synchronized JiLiAdCard fromJSON(JSONObject response) {
        if (response == null) {
            return null;
        }
        JiLiAdCard jiliAd = null;
        try {
            jiliAd = new JiLiAdCard();
            // The parent parser reads the shared ad fields into a plain AdvertisementCard, which
            // serves only as the source for the copy below.
            AdvertisementCard ad = AdvertisementCard.fromJSON(response);
            // true selects the branch of copyContent that copies ids, monitor URLs and download
            // state; with false, only super.copyContent would run.
            jiliAd.copyContent(ad, true);
            // reward_point is read from the top level of the response, not from extraField, and 0
            // is passed as the fallback argument.
            jiliAd.rewardPoint = AdvertisementCard.getExtraIntField(response.optString("reward_point"), 0);
            // Runs last so that displayPosition from extraField overwrites any value the copy step
            // wrote.
            parseVar(jiliAd, response);
        } catch (Exception e) {
            Logger4.logException(e);
        }
        return jiliAd;
    }

    /**
     * Reads the reward task settings from the "extraField" object.
     */
    public static void parseVar(JiLiAdCard jiLiAdsCard, JSONObject card) {
        JSONObject extraField = card.optJSONObject("extraField");
        if (extraField == null) return;
        // Each numeric field goes through getExtraIntField on the string form of the value, with
        // the second argument passed as the fallback for that field.
        jiLiAdsCard.setPattern(AdvertisementCard.getExtraIntField(extraField.optString("pattern"), 1));
        jiLiAdsCard.setRewardType(AdvertisementCard.getExtraIntField(extraField.optString("reward_type"), -1));
        jiLiAdsCard.setAppName(AdvertisementCard.getStringWithCheckNull(extraField, "app_name"));
        jiLiAdsCard.setTaskType(AdvertisementCard.getExtraIntField(extraField.optString("task_type"), 1));
        jiLiAdsCard.setToast(AdvertisementCard.getStringWithCheckNull(extraField, "toast"));
        // The same "toast" key is read a second time here, so the stored string and the parsed
        // list come from one source.
        parseToastList(jiLiAdsCard, AdvertisementCard.getStringWithCheckNull(extraField, "toast"));
        jiLiAdsCard.setTaskFinish(AdvertisementCard.getExtraIntField(extraField.optString("task_finish"), -1));
        jiLiAdsCard.setExtraReward(AdvertisementCard.getExtraIntField(extraField.optString("extra_reward"), -1));
        // displayPosition is also a parent ad field, and setting it here replaces the value that
        // copyContent copied in fromJSON.
        jiLiAdsCard.setDisplayPosition(AdvertisementCard.getExtraIntField(extraField.optString("display_position"), 1));
        jiLiAdsCard.animationEffect = AdvertisementCard.getExtraIntField(extraField.optString("animation_effect"), 1);
    }

    // The toast string holds "time message" pairs separated by spaces or '|'.
    public static void parseToastList(JiLiAdCard jiLiAdCard, String toast) {
        if (jiLiAdCard == null) return;
        if (!TextUtils.isEmpty(toast)) {
            // Clearing happens only after the emptiness check, so a later parse with empty text
            // cannot wipe entries from an earlier one.
            jiLiAdCard.toastEntities.clear();
            try {
                String r = toast.replace("|", " ");
                String[] split = r.split(" ");
                // Integer division drops an unpaired last token: five tokens give two entries, and
                // the fifth token is ignored.
                for (int i = 0; i < split.length / 2; i++) {
                    ToastEntity toastEntity = new ToastEntity();
                    // A non-numeric time token makes parseInt throw, which ends the loop. Entries
                    // added before that point stay in the list. With "5 Open Now 15 Stay", the
                    // pair ("Now", "15") stops the loop, leaving only (5, "Open").
                    toastEntity.time = Integer.parseInt(split[i * 2]);
                    toastEntity.message = split[i * 2 + 1];
                    jiLiAdCard.toastEntities.add(toastEntity);
                }
            } catch (Exception e) {
                // Swallowing the exception keeps a malformed toast from failing the whole fromJSON
                // parse.
                Logger4.logException(e);
            }
        }
    }

    /**
     * Copies the parent fields first, then, when copyWithID is true, copies the ad-specific fields
     * through this class's setters. Because these setters run after super.copyContent, their
     * values win over anything the parent copy wrote through the same setters. None of the
     * reward-task fields are copied here.
     */
    @Override
    public void copyContent(Card srcCard, boolean copyWithID) {
        super.copyContent(srcCard, copyWithID);
        // The unchecked cast throws ClassCastException when srcCard is a Card that is not an
        // AdvertisementCard, before any field in this branch is copied.
        AdvertisementCard card = (AdvertisementCard) srcCard;
        if (copyWithID) {
            this.setColId(card.getColId());
            this.setAid(card.getAid());
            this.setEid(card.getEid());
            this.setTid(card.getTid());
            this.setAdsFrom(card.getAdsFrom());
            this.setEx(card.getEx());
            // viewId, viewno, viewType, the monitor URL lists, mHybridContent and the video fields
            // are not declared in this class, so they are written directly on the inherited fields
            // rather than through setters.
            this.viewId = card.viewId;
            this.viewno = card.viewno;
            this.viewType = card.viewType;
            this.setClickMonitorUrlsStr(card.getClickMonitorUrlsStr());
            // The list field and its string form are copied separately, and neither is rebuilt
            // from the other, so both must be copied to stay consistent.
            this.clickMonitorUrls = card.clickMonitorUrls;
            this.setViewMonitorUrlsStr(card.getViewMonitorUrlsStr());
            this.viewMonitorUrls = card.viewMonitorUrls;
            this.setDspName(card.getDspName());
            this.setAdMessage(card.getAdMessage());
            this.setTemplate(card.getTemplate());
            this.setExternalApp(card.getExternalApp());
            this.setShowShare(card.getShowShare());
            this.setPlaySound(card.getPlaySound());
            this.setReportEvent(card.getReportEvent());
            this.setAdDuration(card.getAdDuration());
            this.setImageUrl(card.getImageUrl());
            this.setLocalImageFilePath(card.getLocalImageFilePath());
            this.setType(card.getType());
            this.setClickUrl(card.getClickUrl());
            this.setAdChannelId(card.getAdChannelId());
            this.setAdChannelName(card.getAdChannelName());
            this.setAdChannelType(card.getAdChannelType());
            this.setAdChannelImage(card.getAdChannelImage());
            this.setDocId(card.getDocId());
            this.setNet(card.getNet());
            this.setEvent(card.getEvent());
            this.setTime(card.getTime());
            this.setPackageName(card.getPackageName());
            this.setDownloadId(card.getDownloadId());
            this.setExpireTime(card.getExpireTime());
            this.setStartAppStore(card.getStartAppStore());
            this.setPosition(card.getPosition());
            this.setDownloadStatus(card.getDownloadStatus());
            this.setDownloadProgress(card.getDownloadProgress());
            this.setDeeplinkUrl(card.getDeeplinkUrl());
            // The hybrid content object and its string form are copied side by side, in the same
            // way as the monitor URL pairs above.
            this.mHybridContent = card.mHybridContent;
            this.setHybridContentString(card.getHybridContentString());
            this.setSpecialFreqCtrl(card.getSpecialFreqCtrl());
            this.setRemainingViewNum(card.getRemainingViewNum());
            this.videoAutoPlay = card.videoAutoPlay;
            this.videoDuration = card.videoDuration;

        }
    }

    /**
     * These overrides return the fields declared in this class, so code holding the card as an
     * AdvertisementCard sees the values written by this class's setters and constructors.
     */
    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getActionParams() {
        return actionParams;
    }

    @Override
    public String getAdChannelId() {
        return adChannelId;
    }

    @Override
    public String getAdChannelImage() {
        return adChannelImage;
    }

    @Override
    public String getAdChannelName() {
        return adChannelName;
    }

    @Override
    public String getAdChannelType() {
        return adChannelType;
    }

    @Override
    public int getAdDuration() {
        return adDuration;
    }

    @Override
    public String getAdMessage() {
        return adMessage;
    }

    @Override
    public String getAdsFrom() {
        return adsFrom;
    }

    @Override
    public long getAid() {
        return aid;
    }

    @Override
    public String getApkChannel() {
        return apkChannel;
    }

    @Override
    public String getAppClientId() {
        return appClientId;
    }

    @Override
    public String getAppRef() {
        return appRef;
    }

    @Override
    public String getAppSignature() {
        return appSignature;
    }

    @Override
    public String getClickMonitorUrlsStr() {
        return clickMonitorUrlsStr;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Returns the boxed Long field, which is null until set, for example through the no-argument
     * constructor.
     */
    @Override
    public Long getColId() {
        return colId;
    }

    @Override
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    @Override
    public int getDisplayPosition() {
        return displayPosition;
    }

    @Override
    public String getDocId() {
        return docId;
    }

    @Override
    public long getDownloadFinishTime() {
        return downloadFinishTime;
    }

    @Override
    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public String getDspName() {
        return dspName;
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public String getEvent() {
        return event;
    }

    @Override
    public String getEx() {
        return ex;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public int getExternalApp() {
        return externalApp;
    }

    @Override
    public String getFidMonitorUrlStr() {
        return fidMonitorUrlStr;
    }

    @Override
    public String getFiiMonitorUrlStr() {
        return fiiMonitorUrlStr;
    }

    @Override
    public String getHybridContentString() {
        return hybridContentString;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    @Override
    public String getMiniProgramId() {
        return miniProgramId;
    }

    @Override
    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    @Override
    public String getNet() {
        return net;
    }

    @Override
    public String getNewDownloadId() {
        return newDownloadId;
    }

    @Override
    public String getNonce() {
        return nonce;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getPlaySound() {
        return playSound;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getRemainingViewNum() {
        return remainingViewNum;
    }

    @Override
    public int getReportEvent() {
        return reportEvent;
    }

    @Override
    public int getShowShare() {
        return showShare;
    }

    @Override
    public String getSnMonitorUrlJson() {
        return snMonitorUrlJson;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * Returns the flag that the constructor and setSpecialFreqCtrl write; copyContent fills it
     * from the source card.
     */
    @Override
    public boolean getSpecialFreqCtrl() {
        return specialFreqCtrl;
    }

    @Override
    public int getStartAppStore() {
        return startAppStore;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getStdMonitorUrlStr() {
        return stdMonitorUrlStr;
    }

    @Override
    public String getStiMonitorUrlStr() {
        return stiMonitorUrlStr;
    }

    @Override
    public int getTemplate() {
        return template;
    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getViewMonitorUrlsStr() {
        return viewMonitorUrlsStr;
    }

    /**
     * These overrides write to this class's fields, which lets copyContent and parseVar, calling
     * them on a JiLiAdCard, fill the fields that the overridden getters return.
     */
    @Override
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public void setAdChannelId(String adChannelId) {
        this.adChannelId = adChannelId;
    }

    @Override
    public void setAdChannelImage(String adChannelImage) {
        this.adChannelImage = adChannelImage;
    }

    @Override
    public void setAdChannelName(String adChannelName) {
        this.adChannelName = adChannelName;
    }

    @Override
    public void setAdChannelType(String adChannelType) {
        this.adChannelType = adChannelType;
    }

    @Override
    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    @Override
    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    @Override
    public void setAdsFrom(String adsFrom) {
        this.adsFrom = adsFrom;
    }

    @Override
    public void setAid(long aid) {
        this.aid = aid;
    }

    @Override
    public void setApkChannel(String apkChannel) {
        this.apkChannel = apkChannel;
    }

    @Override
    public void setAppClientId(String appClientId) {
        this.appClientId = appClientId;
    }

    @Override
    public void setAppRef(String appRef) {
        this.appRef = appRef;
    }

    @Override
    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    @Override
    public void setClickMonitorUrlsStr(String clickMonitorUrlsStr) {
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
    }

    @Override
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Accepts null, since colId is a boxed Long.
     */
    @Override
    public void setColId(Long colId) {
        this.colId = colId;
    }

    @Override
    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    /**
     * Besides copyContent, this is the setter parseVar uses to apply the extraField
     * display_position, with 1 as the fallback argument.
     */
    @Override
    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }

    @Override
    public void setDocId(String docId) {
        this.docId = docId;
    }

    @Override
    public void setDownloadFinishTime(long downloadFinishTime) {
        this.downloadFinishTime = downloadFinishTime;
    }

    @Override
    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    @Override
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    public void setEx(String ex) {
        this.ex = ex;
    }

    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public void setExternalApp(int externalApp) {
        this.externalApp = externalApp;
    }

    @Override
    public void setFidMonitorUrlStr(String fidMonitorUrlStr) {
        this.fidMonitorUrlStr = fidMonitorUrlStr;
    }

    @Override
    public void setFiiMonitorUrlStr(String fiiMonitorUrlStr) {
        this.fiiMonitorUrlStr = fiiMonitorUrlStr;
    }

    @Override
    public void setHybridContentString(String hybridContentString) {
        this.hybridContentString = hybridContentString;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    @Override
    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    @Override
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    @Override
    public void setNet(String net) {
        this.net = net;
    }

    @Override
    public void setNewDownloadId(String newDownloadId) {
        this.newDownloadId = newDownloadId;
    }

    @Override
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void setPlaySound(int playSound) {
        this.playSound = playSound;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setRemainingViewNum(int remainingViewNum) {
        this.remainingViewNum = remainingViewNum;
    }

    @Override
    public void setReportEvent(int reportEvent) {
        this.reportEvent = reportEvent;
    }

    @Override
    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    @Override
    public void setSnMonitorUrlJson(String snMonitorUrlJson) {
        this.snMonitorUrlJson = snMonitorUrlJson;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setSpecialFreqCtrl(boolean specialFreqCtrl) {
        this.specialFreqCtrl = specialFreqCtrl;
    }

    @Override
    public void setStartAppStore(int startAppStore) {
        this.startAppStore = startAppStore;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setStdMonitorUrlStr(String stdMonitorUrlStr) {
        this.stdMonitorUrlStr = stdMonitorUrlStr;
    }

    @Override
    public void setStiMonitorUrlStr(String stiMonitorUrlStr) {
        this.stiMonitorUrlStr = stiMonitorUrlStr;
    }

    @Override
    public void setTemplate(int template) {
        this.template = template;
    }

    @Override
    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setViewMonitorUrlsStr(String viewMonitorUrlsStr) {
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
    }

    /**
     * showType has no parent override here. Only the long constructor and this setter write it,
     * and neither fromJSON nor copyContent fills it.
     */
    public long getShowType() {
        return showType;
    }

    public void setShowType(long showType) {
        this.showType = showType;
    }

    /**
     * Plain accessors for the reward value that fromJSON fills from the top-level reward_point.
     */
    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * These fields back the overridden getters and setters above; parsing fills them through
     * copyContent and the setters, not by direct JSON access.
     */
    public int type;
    public String adsFrom;
    public String ex;
    /**
     * Boxed so it can be null; the single-argument constructor sets only this field.
     */
    public Long colId;
    public long aid;
    public String eid;
    public String dspName;
    public String clickMonitorUrlsStr;
    public String viewMonitorUrlsStr;
    public String tid;
    public String adMessage;
    public int template;
    public int externalApp;
    public int showShare;
    public int playSound;
    public int reportEvent;
    public int adDuration;
    public String imageUrl;
    public String clickUrl;
    public String localImageFilePath;
    public String adChannelId;
    public String adChannelName;
    public String adChannelType;
    public String adChannelImage;
    public String docId;
    /**
     * Copied from the source card in copyContent; no parsing in this class reads it from JSON.
     */
    public int remainingViewNum;
    public boolean specialFreqCtrl;//是否启用特殊的频控机制

    public String net;
    public String event;
    public long time;
    public String source;
    public String packageName;
    public long downloadId;
    public long expireTime;
    public long startTime;
    public int startAppStore;

    /**
     * action and actionParams are set only by the long constructor or their setters; copyContent
     * does not copy them.
     */
    public String action;
    public String actionParams;
    public int position;
    /**
     * Written last by parseVar in fromJSON, so the extraField value replaces the one from the
     * parent parse.
     */
    public int displayPosition;

    /**
     * Download state is copied from the source card in copyContent, except downloadFinishTime,
     * which only the constructor or its setter writes.
     */
    public int downloadStatus;
    public int downloadProgress;
    public long downloadFinishTime;

    /**
     * These tracking and signing fields are not copied by copyContent, so they stay null on a card
     * built by fromJSON unless the parent copy sets them through the setters.
     */
    public String appRef;
    public String stdMonitorUrlStr;
    public String fidMonitorUrlStr;
    public String stiMonitorUrlStr;
    public String fiiMonitorUrlStr;
    public String newDownloadId;
    public String appClientId;

    public String appSignature;
    public String nonce;
    public String snMonitorUrlJson;
    public String apkChannel;
    public String deeplinkUrl;

    /**
     * Mini-program fields are written only by the long constructor and their setters.
     */
    public String miniProgramId;
    public String miniProgramPath;

    public String hybridContentString;
    public long showType;

    /**
     * Leaves every field at its default, with animationEffect 1 and an empty toastEntities list,
     * for fromJSON to fill.
     */
    public JiLiAdCard() {

    }

    /**
     * Sets only colId and leaves the other fields at their defaults.
     */
    public JiLiAdCard(Long colId) {
        this.colId = colId;
    }

    /**
     * Assigns every argument straight to its field with no parsing or checks. toast is stored but
     * not parsed, so toastEntities stays empty; animationEffect keeps its initializer value of 1;
     * and the inherited fields that copyContent writes directly are left untouched.
     */
    public JiLiAdCard(Long colId, long aid, String eid, String tid, String adsFrom, String ex, String clickMonitorUrlsStr, String viewMonitorUrlsStr, String dspName, String adMessage, int template, int externalApp, int showShare, int playSound, int reportEvent, int adDuration, String imageUrl,
                      String localImageFilePath, String deeplinkUrl, String hybridContentString, int type, String clickUrl, String adChannelId, String adChannelName, String adChannelType, String adChannelImage, String docId, String miniProgramId, String miniProgramPath, boolean specialFreqCtrl,
                      int remainingViewNum, String action, String actionParams, int displayPosition, String net, String event, long time, String source, String packageName, long downloadId, String newDownloadId, long expireTime, long startTime, int startAppStore, int position, int downloadStatus, int downloadProgress,
                      long downloadFinishTime, String stdMonitorUrlStr, String fidMonitorUrlStr, String stiMonitorUrlStr, String fiiMonitorUrlStr, String snMonitorUrlJson, String apkChannel, String appRef, String appClientId,
                      String appSignature, String nonce, long showType, int pattern, String appName, int rewardPoint, int rewardType, int taskType, String toast, int taskFinish, int extraReward
    ) {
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
        this.net = net;
        this.event = event;
        this.time = time;
        this.source = source;
        this.packageName = packageName;
        this.downloadId = downloadId;
        this.newDownloadId = newDownloadId;
        this.expireTime = expireTime;
        this.startTime = startTime;
        this.startAppStore = startAppStore;
        this.position = position;
        this.downloadStatus = downloadStatus;
        this.downloadProgress = downloadProgress;
        this.downloadFinishTime = downloadFinishTime;
        this.stdMonitorUrlStr = stdMonitorUrlStr;
        this.fidMonitorUrlStr = fidMonitorUrlStr;
        this.stiMonitorUrlStr = stiMonitorUrlStr;
        this.fiiMonitorUrlStr = fiiMonitorUrlStr;
        this.snMonitorUrlJson = snMonitorUrlJson;
        this.apkChannel = apkChannel;
        this.appRef = appRef;
        this.appClientId = appClientId;
        this.appSignature = appSignature;
        this.nonce = nonce;
        this.showType = showType;
        this.pattern = pattern;
        this.appName = appName;
        this.rewardPoint = rewardPoint;
        this.rewardType = rewardType;
        this.taskType = taskType;
        // Only the raw text is kept; call parseToastList with the same string if the timed entries
        // are needed.
        this.toast = toast;
        this.taskFinish = taskFinish;
        this.extraReward = extraReward;
    }

    /**
     * Accessors for the reward-task settings that parseVar writes through the setters below.
     */
    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Updating the toast here does not touch toastEntities; call parseToastList to rebuild the
     * entries.
     */
    public void setToast(String toast) {
        this.toast = toast;
    }

    public int getTaskFinish() {
        return taskFinish;
    }

    public void setTaskFinish(int taskFinish) {
        this.taskFinish = taskFinish;
    }

    public int getExtraReward() {
        return extraReward;
    }

    public void setExtraReward(int extraReward) {
        this.extraReward = extraReward;
    }
}
