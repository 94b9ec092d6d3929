/*
 * Collects the fields that describe one media item and its playback, then logs them as an action
 * event with code 24 through ActionLogger. Fields are filled by chained setters that each return
 * this, or by fromJikeCard, fromAudioCard, fromVideoCard and fromMediaReportElement, which copy
 * card data and map strings to integer codes. Later calls overwrite earlier ones, so call order
 * decides what is sent. report() builds push info, algorithm meta and an entity from the fields,
 * attaches them to an event and logs it.
 */
package com.wellatro.news.report;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.io.Serializable;

import unnamed.ActionLogger;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;

public class MediaReportElement implements Serializable {
    public static final long serialVersionUID = 1L;
    public static final String MEDIA_REPORT_ELEMENT = "media_report_element";

    public String docId;
    public long completeLength;
    public String srcId;
    public String srcType;
    public String transInfo;
    public PushMeta pushMeta;
    public String impId;
    public String channelFromId;
    public String channelId;
    public String groupFromId;
    public String groupId;
    public String cType;
    public int dType;
    public int page;
    public String pageId;
    public String presetId;
    public int actionSrc;
    public int sourceType;
    public long totalLength;
    /**
     * Stored exactly as passed to completeInfo; nothing here derives it from the two lengths.
     */
    public double completeRate;
    /**
     * These play codes stay 0 until a from method or setter changes them.
     */
    public int playType = 0;
    public int playMethod = 0;
    public int playMode = 0;
    public String doubleTitle;
    public static MediaReportElement newInstance() {
        return new MediaReportElement();
    }

    public MediaReportElement docId(String docId) {
        this.docId = docId;
        return this;
    }

    /**
     * All three values are stored as given; for example 60000 total and 30000 complete with rate
     * 0.5 are sent unchanged.
     */
    public MediaReportElement completeInfo(long totalLength, long completeLength, double completeRate) {
        this.totalLength = totalLength;
        this.completeLength = completeLength;
        this.completeRate = completeRate;
        return this;
    }

    public MediaReportElement srcId(String srcId ) {
        this.srcId = srcId;
        return this;
    }

    public MediaReportElement pushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
        return this;
    }

    public MediaReportElement channelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
        return this;
    }

    public MediaReportElement channelId(String channelId ) {
        this.channelId = channelId;
        return this;
    }

    public MediaReportElement groupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
        return this;
    }

    public MediaReportElement groupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public MediaReportElement page(int page) {
        this.page = page;
        return this;
    }

    public MediaReportElement presetId(String presetId) {
        this.presetId = presetId;
        return this;
    }

    public MediaReportElement playMethod(int playMethod) {
        this.playMethod = playMethod;
        return this;
    }

    public MediaReportElement actionSrc(int actionSrc) {
        this.actionSrc = actionSrc;
        return this;
    }

    public MediaReportElement sourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public MediaReportElement fromJikeCard(Card card) {
        // cType is set before the null check, so a null card still marks the element as
        // "duanneirong".
        cType = "duanneirong";
        if (card == null) return this;

        impId = card.impId;
        dType = card.displayType;
        pageId = card.pageId;
        transInfo = card.transInfo;
        groupFromId = card.groupFromId;
        groupId = card.groupId;
        channelFromId = card.channelFromId;
        channelId = card.channelId;
        // Short-content cards always use play type 6, whatever was set before.
        playType = 6;
        // String.valueOf turns title_sn into text; if it is a null reference the stored text is
        // "null".
        doubleTitle = String.valueOf(card.title_sn);

        return this;
    }

    public MediaReportElement fromAudioCard(Card card) {
        // Copies the same card fields as fromJikeCard but leaves playType unchanged.
        cType = "audio";

        if (card == null) return this;

        impId = card.impId;
        dType = card.displayType;
        pageId = card.pageId;
        transInfo = card.transInfo;
        groupFromId = card.groupFromId;
        groupId = card.groupId;
        channelFromId = card.channelFromId;
        channelId = card.channelId;
        doubleTitle = String.valueOf(card.title_sn);
        return this;
    }

    public MediaReportElement fromVideoCard(VideoLiveCard videoCard) {
        // Unlike the card methods above, a null video card leaves cType untouched.
        if (videoCard == null) return this;

        docId = videoCard.id;
        impId = videoCard.impId;
        channelFromId = videoCard.channelFromId;
        channelId = videoCard.channelId;
        groupFromId = videoCard.groupFromId;
        groupId = videoCard.groupId;
        cType = videoCard.cType;
        dType = videoCard.displayType;
        srcId = videoCard.srcDocId;
        transInfo = videoCard.transInfo;
        pushMeta = videoCard.pushMeta;
        pageId = videoCard.pageId;
        srcType = videoCard.onlineReportData.srcType;
        doubleTitle = String.valueOf(videoCard.title_sn);
        // A source id equal to the item's own id is reported as empty; since TextUtils.equals
        // treats two nulls as equal, null srcId and docId also give "".
        if (TextUtils.equals(srcId, docId)) {
            srcId = "";
        }
        // Runs after the equality check, so a collection's id and type replace srcId and srcType
        // even when it matches docId.
        if (videoCard.isVideoCollection()) {
            srcType = "video_collection";
            srcId = videoCard.getVideoCollectionId();
        }


        // Play type codes: immersive 2, inline 1, inpage 3, full_screen_immersive 4, and 0 for any
        // other value, null included.
        if ("immersive".equals(videoCard.playType)) {
            playType = 2;
        } else if ("inline".equals(videoCard.playType)) {
            playType = 1;
        } else if("inpage".equals(videoCard.playType)) {
            playType = 3;
        } else if("full_screen_immersive".equals(videoCard.playType)) {
            playType = 4;
        } else {
            playType = 0;
        }
        // Each known source name maps to a fixed code; an unknown or null name gives 0.
        if ("fromPush".equals(videoCard.onlineReportData.actionSrc)) {
            actionSrc = 7;
        } else if ("relatedVideos".equals(videoCard.onlineReportData.actionSrc)) {
            actionSrc = 5;
        } else if ("search_page".equals(videoCard.onlineReportData.actionSrc)) {
            actionSrc = 8;
        } else if ("topNewsListView".equals(videoCard.onlineReportData.actionSrc)) {
            actionSrc = 3;
        } else if ("newsListView".equals(videoCard.onlineReportData.actionSrc)) {
            actionSrc = 4;
        } else if ("relatedNews".equals(videoCard.onlineReportData.actionSrc)) {
            actionSrc = 6;
        } else if ("HotListView".equals(videoCard.onlineReportData.actionSrc)) {
            actionSrc = 15;
        } else {
            actionSrc = 0;
        }

        // Codes 3, 4 and 0 are then reassigned by channel, so 0 never survives: "newsListView" on
        // channel "-999" ends as 3, and an unknown source on any other channel ends as 4.
        if (actionSrc == 3 || actionSrc == 4 || actionSrc == 0) {
            // -999 频道记为顶部刷新(3), 其余记为列表刷新(4).
            if ("-999".equals(channelFromId)) {
                actionSrc = 3;
            } else {
                actionSrc = 4;
            }
        }

        // Any method other than the two names, null included, is recorded as 2.
        if ("auto_repeat".equals(videoCard.onlineReportData.playMethod)) {
            playMethod = 3;
        } else if ("auto_switch".equals(videoCard.onlineReportData.playMethod)){
            playMethod = 1;
        } else {
            playMethod = 2;
        }

        // The match ignores case, so "SILENT" also gives 1.
        if ("silent".equalsIgnoreCase(videoCard.onlineReportData.playMode)) {
            playMode = 1;
        } else {
            playMode = 0;
        }

        return this;
    }

    /**
     * Copies most fields from source; channelId, srcType, playMode, presetId, sourceType and the
     * three completion values keep this element's own values.
     */
    public MediaReportElement fromMediaReportElement(MediaReportElement source) {
        if (source == null) return this;
        docId = source.docId;
        impId = source.impId;
        channelFromId = source.channelFromId;
        groupFromId = source.groupFromId;
        groupId = source.groupId;
        cType = source.cType;
        dType = source.dType;
        srcId = source.srcId;
        transInfo = source.transInfo;
        pushMeta = source.pushMeta;
        pageId = source.pageId;
        actionSrc = source.actionSrc;
        page = source.page;
        playType = source.playType;
        playMethod = source.playMethod;
        doubleTitle = source.doubleTitle;
        return this;
    }

    public String getChannelFromId() {
        return channelFromId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Builds the nested log pieces from the current fields and logs them as one event; it may
     * change actionSrc.
     */
    public void report() {

        // 组装push_log
        OnlinePushInfo onlinePushInfo = null;
        if (pushMeta != null) {
            ActionLogger.LogBuilder pushInfoBuiler = new ActionLogger.LogBuilder();
            pushInfoBuiler.setPid(pushMeta.pid);
            pushInfoBuiler.setRstype(pushMeta.rstype);
            pushInfoBuiler.setRtype(pushMeta.rtype);
            pushInfoBuiler.addTransInfo("push_log", pushMeta.pushLog);
            onlinePushInfo = pushInfoBuiler.build();

            // A push meta forces action source 7 and writes it back into the field, so later
            // reports keep 7.
            actionSrc = 7;
        }

        // 组装算法trans_info
        ActionLogger.AlgoMetaBuilder algoMetaBuilder = new ActionLogger.AlgoMetaBuilder();
        // The raw transInfo string is passed under the "jsonstring" key.
        algoMetaBuilder.put("jsonstring", transInfo);
        OnlineAlgoMeta algoMeta = algoMetaBuilder.build();

        // 组装item
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        // The document id is sent with id type 1.
        entityBuilder.setIdWithType(1, docId);
        entityBuilder.setImpId(impId);
        entityBuilder.setPageId(pageId);
        entityBuilder.setCType(cType);
        // dType is sent as text, for example 3 becomes "3".
        entityBuilder.setDisplayType(String.valueOf(dType));
        entityBuilder.setSrcId(srcId);
        entityBuilder.setAlgoMeta(algoMeta);
        entityBuilder.setPlayType(playType);
        entityBuilder.setPlayMethod(playMethod);
        entityBuilder.setPlayMode(playMode);
        entityBuilder.setSrcType(srcType);
        entityBuilder.setTotalLength(totalLength);
        entityBuilder.setCompleteLength(completeLength);
        entityBuilder.setCompleteRate(completeRate);
        entityBuilder.setDoubleTitle(doubleTitle);
        OnlineEntity onlineEntity = entityBuilder.build();

        // 组装元素事件
        ActionLogger.ActionEventBuilder actionEventBuilder =
                ActionLogger.newActionEventBuilder(24);
        actionEventBuilder.setEntity(onlineEntity);

        actionEventBuilder.setChannelFromId(channelFromId);
        actionEventBuilder.setChannelId(channelId);
        actionEventBuilder.setGroupFromId(groupFromId);
        actionEventBuilder.setGroupId(groupId);
        actionEventBuilder.setActionSrc(actionSrc);
        actionEventBuilder.setPage(page);
        final String currentFromId;
        // Only channel "t2433472" looks up the current from id; every other channel sends an empty
        // string.
        if (TextUtils.equals("t2433472", channelFromId)) {
            currentFromId = QuickNewsTagBeanManager.getInstance().getCurrentFromId();
        } else {
            currentFromId = "";
        }
        actionEventBuilder.setCurrentFromId(currentFromId);
        // Stays null when there is no push meta.
        actionEventBuilder.setPushInfo(onlinePushInfo);

        // 日志log
        actionEventBuilder.log();
    }
}
