/*
 * Measures how long a page or item stays on screen and sends it as one OnlineEntity action event.
 * Callers fill an OnlinePlayLogParams through create() or one of its aliases, then call build() to
 * get an OnlinePlayLogBuilder. start() or onVisible() stamps startTime, and stop() or
 * onInvisible() computes durationMs and calls report(). report() turns the fields into an entity,
 * optional push info and an ActionEventBuilder, leaving out values still at their unset markers,
 * and drops the event when the duration is out of range.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineCompleteRate;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineEntityId;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;

/**
 * 记录时长并上报 OnlineEntity 日志的 Builder 类
 */
public class OnlinePlayLogBuilder implements VisibleListener {
    /**
     * The constructor copies the fields held in OnlinePlayLogParams (itemId too). algoJson and the rate
     * and length fields have to be set through the setters.
     */
    public int position;
    public int eventType;
    public String pageId;
    public String title;
    public String subtitle;
    /**
     * Epoch milliseconds stamped by setStartTimeNow(); stays 0 until start() or onVisible() runs.
     */
    public long startTime;
    /**
     * Set by stop() or setDuration(). report() casts it to int, and its one-day cap keeps that
     * cast in range.
     */
    public long durationMs;
    public String itemId;
    public String impressionId;
    /**
     * Not taken from the params. It is set with setAlgoJson or setTransInfo and placed under key
     * jsonstring in the algo meta without a null check.
     */
    public String algoJson;
    public PushMeta pushMeta;
    public String contentType;
    /**
     * -1 marks the value as unset, and report() then leaves this field of OnlineCompleteRate
     * empty; a value of 0.5 would be sent as the string "0.5". totalLength and completeLength
     * below use the same -1 marker.
     */
    public double completeRate = -1;
    public String channel;
    public long totalLength = -1;
    public long completeLength = -1;
    public String tag;
    public String doubleTitle;
    /** Serial number of the title variant shown (Card.title_sn); null leaves it out. */
    public String titleSn;
    /**
     * Copied from the params, where it defaults to -1; report() sends it only when it is 0 or
     * more.
     */
    public int srcType;
    /** Channel from id and group ids of the page; null when not given. */
    public String channelFromId;
    public String groupId;
    public String groupFromId;
    /** The page's own from id and action source (channel pages); null when not given. */
    public String fromId;
    public String actionSource;

    /**
     * Reads the params' values once and does not keep the params object, so changing it afterwards
     * does not affect this builder.
     */
    public OnlinePlayLogBuilder(OnlinePlayLogParams params) {
        position = params.position;
        eventType = params.eventType;
        pageId = params.pageId;
        title = params.title;
        subtitle = params.subtitle;
        impressionId = params.impressionId;
        contentType = params.contentType;
        pushMeta = params.pushMeta;
        channel = params.channel;
        tag = params.tag;
        doubleTitle = params.doubleTitle;
        titleSn = params.titleSn;
        srcType = params.srcType;
        channelFromId = params.channelFromId;
        groupId = params.groupId;
        groupFromId = params.groupFromId;
        itemId = params.itemId;
        fromId = params.fromId;
        actionSource = params.actionSource;
    }

    public OnlinePlayLogBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public OnlinePlayLogBuilder setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public OnlinePlayLogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public OnlinePlayLogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public OnlinePlayLogBuilder setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public OnlinePlayLogBuilder setImpressionId(String impressionId) {
        this.impressionId = impressionId;
        return this;
    }

    public OnlinePlayLogBuilder setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public OnlinePlayLogBuilder setAlgoJson(String algoJson) {
        this.algoJson = algoJson;
        return this;
    }

    public OnlinePlayLogBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public OnlinePlayLogBuilder setPushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
        return this;
    }

    public OnlinePlayLogBuilder setCompleteRate(double completeRate) {
        this.completeRate = completeRate;
        return this;
    }

    public OnlinePlayLogBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public OnlinePlayLogBuilder setTotalLength(long totalLength) {
        this.totalLength = totalLength;
        return this;
    }

    public OnlinePlayLogBuilder setCompleteLength(long completeLength) {
        this.completeLength = completeLength;
        return this;
    }

    /**
     * Stores a duration measured elsewhere, for callers that skip start()/stop() and call report()
     * themselves.
     */
    public OnlinePlayLogBuilder setDuration(long duration) {
        durationMs = duration;
        return this;
    }

    /**
     * Must run after durationMs is set; with the default of 0 it returns at once. Each call builds
     * and sends a new event, so calling it twice sends the same stay twice.
     */
    public void report() {
        // 时长需在 (0, 一天] 范围内才上报
        if (durationMs <= 0L || durationMs > 86400000L) {
            return;
        }
        // The algo meta is built on every report, even when algoJson is null.
        ActionLogger.AlgoMetaBuilder algoMetaBuilder = new ActionLogger.AlgoMetaBuilder();
        algoMetaBuilder.put("jsonstring", algoJson);
        OnlineAlgoMeta algoMeta = algoMetaBuilder.build();
        OnlineEntity entity = new OnlineEntity();
        // pageId also decides the fromId fallback further down.
        entity.pageId = pageId;
        entity.impid = impressionId;
        entity.ctype = contentType;
        entity.durationMsec = (int) durationMs;
        // An OnlineCompleteRate is always attached; its three fields are filled below only when
        // their values are not -1.
        entity.completeRate = new OnlineCompleteRate();
        entity.doubleTitle = doubleTitle;
        // A null titleSn leaves the entity's titleSn untouched, while an empty string is still
        // set.
        if (titleSn != null) {
            entity.titleSn = titleSn;
        }
        OnlineEntityId onlineEntityId = new OnlineEntityId();
        onlineEntityId.id = itemId;
        // The entity id type is 9 when itemId is null or empty and 1 otherwise; the id itself is
        // copied as it is.
        if (TextUtils.isEmpty(onlineEntityId.id)) {
            onlineEntityId.type = 9;
        } else {
            onlineEntityId.type = 1;
        }
        entity.id = onlineEntityId;

        if (completeRate != -1) {
            entity.completeRate.completeRate = String.valueOf(completeRate);
        }

        if (completeLength != -1) {
            entity.completeRate.completeLength = String.valueOf(completeLength);
        }

        if (totalLength != -1) {
            entity.completeRate.totalLength = String.valueOf(totalLength);
        }
        entity.algoMeta = algoMeta;

        // Push info is built only from a PushMeta and carries its pid, rstype, rtype and push log
        // under push_log. Without a PushMeta, setPushInfo gets null.
        OnlinePushInfo pushInfo = null;
        if (pushMeta != null) {
            ActionLogger.LogBuilder logBuilder = new ActionLogger.LogBuilder();
            logBuilder.setPid(pushMeta.pid);
            logBuilder.setRstype(pushMeta.rstype);
            logBuilder.setRtype(pushMeta.rtype);
            logBuilder.addTransInfo("push_log", pushMeta.pushLog);
            pushInfo = logBuilder.build();
        }

        // Optional values below are set only when present: srcType when it is 0 or more, the
        // channel and group ids when non-empty, and actionSource as the trans info actionSrc.
        ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(8);
        eventBuilder.setEventType(eventType);
        eventBuilder.setTitle(title);
        eventBuilder.setSubtitle(subtitle);
        eventBuilder.setChannel(channel);
        eventBuilder.setTag(tag);
        eventBuilder.setEntity(entity);
        eventBuilder.setPosition(position);
        // fromId is filled only for this one page id and is empty for every other page.
        // A from id given with the params (a channel page's) is reported as it is.
        String fromId = !TextUtils.isEmpty(this.fromId) ? this.fromId
                : TextUtils.equals("t2433472", pageId) ? QuickNewsTagBeanManager.getInstance().getCurrentFromId() : "";
        eventBuilder.setFromId(fromId);
        if (!TextUtils.isEmpty(actionSource)) {
            eventBuilder.addTransInfo("actionSrc", actionSource);
        }
        eventBuilder.setPushInfo(pushInfo);
        if (srcType >= 0) {
            eventBuilder.setSrcType(srcType);
        }
        if (!TextUtils.isEmpty(channelFromId)) {
            eventBuilder.setChannelFromId(channelFromId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            eventBuilder.setGroupId(groupId);
        }
        if (!TextUtils.isEmpty(groupFromId)) {
            eventBuilder.setGroupFromId(groupFromId);
        }
        eventBuilder.send();
    }

    /**
     * Uses wall-clock time, so a system clock change between start and stop shifts the measured
     * duration.
     */
    public void setStartTimeNow() {
        this.startTime = System.currentTimeMillis();
    }

    public OnlinePlayLogBuilder setTitleSn(String titleSn) {
        this.titleSn = titleSn;
        return this;
    }

    public OnlinePlayLogBuilder setDoubleTitle(String doubleTitle) {
        this.doubleTitle = doubleTitle;
        return this;
    }

    // The same setters under the names other screens call them by.

    public void start() {
        // start() and onVisible() do the same thing, and calling either again restarts the
        // measurement.
        setStartTimeNow();
    }

    /** As a tab page's visibility listener (TabPageFragment): the stay starts when the page shows. */
    @Override
    public void onVisible() {
        setStartTimeNow();
    }

    /** ... and is sent when the page is hidden again. */
    @Override
    public void onInvisible() {
        stop();
    }

    /** The card's algorithm trans info: sent as the entity's algo meta json. */
    public OnlinePlayLogBuilder setTransInfo(String transInfo) {
        return setAlgoJson(transInfo);
    }

    public OnlinePlayLogBuilder setDocId(String docId) {
        return setItemId(docId);
    }

    public OnlinePlayLogBuilder setImpId(String impId) {
        return setImpressionId(impId);
    }

    /**
     * Writes the same srcType as the params' setSrcType; a negative value keeps report() from
     * sending it.
     */
    public OnlinePlayLogBuilder setSource(int srcType) {
        this.srcType = srcType;
        return this;
    }

    public OnlinePlayLogBuilder setCType(String ctype) {
        return setContentType(ctype);
    }

    public OnlinePlayLogBuilder setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
        return this;
    }

    public OnlinePlayLogBuilder setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public OnlinePlayLogBuilder setGroupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
        return this;
    }

    /**
     * Example: startTime 10000 and a stop at 13500 give durationMs 3500, which report() sends.
     * Without an earlier start, startTime is 0, so the difference is the whole epoch time, far
     * over one day, and report() drops it. A second stop() measures again from the same startTime.
     */
    public void stop() {
        this.durationMs = System.currentTimeMillis() - startTime;
        report();
    }

    /**
     * Entry point for a new OnlinePlayLogParams; newParams, newBuilder, of and forPage all return
     * through this method.
     */
    public static OnlinePlayLogParams create(int eventType) {
        return new OnlinePlayLogParams(eventType);
    }

    public static OnlinePlayLogParams newParams(int eventType) {
        return create(eventType);
    }

    public static OnlinePlayLogParams newBuilder(int eventType) {
        return create(eventType);
    }

    public static OnlinePlayLogParams of(int eventType) {
        return create(eventType);
    }

    public static OnlinePlayLogParams forPage(int eventType) {
        return create(eventType);
    }

    /**
     * 参数配置类
     */
    public static final class OnlinePlayLogParams {
        /**
         * Plain fields written by the chained setters and copied into a new builder by build().
         */
        public int position;
        public String pageId;
        public String title;
        public String subtitle;
        public String tag;
        public String impressionId;
        public String contentType;
        public String channel;
        public PushMeta pushMeta;
        public String doubleTitle;
        /** Card.title_sn of the shown title; copied to the builder. */
        public String titleSn;
        public int eventType;
        /** The action source type of the events (ActionEventBuilder.setSrcType); -1 leaves it unset. */
        public int srcType = -1;
        public String channelFromId;
        public String groupId;
        public String groupFromId;
        /** The document the page shows; copied to the builder's itemId. */
        public String itemId;
        /** The page's from id and action source (a channel page sets them). */
        public String fromId;
        public String actionSource;

        public OnlinePlayLogParams setFromId(String fromId) {
            this.fromId = fromId;
            return this;
        }

        public OnlinePlayLogParams setActionSource(String actionSource) {
            this.actionSource = actionSource;
            return this;
        }

        public OnlinePlayLogParams setChannelFromId(String channelFromId) {
            this.channelFromId = channelFromId;
            return this;
        }

        public OnlinePlayLogParams setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public OnlinePlayLogParams setGroupFromId(String groupFromId) {
            this.groupFromId = groupFromId;
            return this;
        }

        /**
         * The event type is fixed here and the params have no setter for it, though the builder's
         * setEventType can change it after build().
         */
        public OnlinePlayLogParams(int eventType) {
            this.eventType = eventType;
        }

        public OnlinePlayLogParams setSrcType(int srcType) {
            this.srcType = srcType;
            return this;
        }

        // The same setters under the names other screens call them by.

        public OnlinePlayLogParams setSource(int srcType) {
            return setSrcType(srcType);
        }

        /**
         * setDocId and setUtk both write itemId, so whichever is called later wins.
         */
        public OnlinePlayLogParams setDocId(String docId) {
            this.itemId = docId;
            return this;
        }

        /** On a profile page the user (utk) shown is the page's item. */
        public OnlinePlayLogParams setUtk(String utk) {
            this.itemId = utk;
            return this;
        }

        public OnlinePlayLogParams setImpId(String impId) {
            return setImpressionId(impId);
        }

        public OnlinePlayLogParams impId(String impId) {
            return setImpressionId(impId);
        }

        public OnlinePlayLogParams pageId(String pageId) {
            return setPageId(pageId);
        }

        public OnlinePlayLogParams pushMeta(PushMeta pushMeta) {
            return setPushMeta(pushMeta);
        }

        public OnlinePlayLogParams channelFromId(String channelFromId) {
            return setChannelFromId(channelFromId);
        }

        public OnlinePlayLogParams cType(String ctype) {
            return setContentType(ctype);
        }

        public OnlinePlayLogParams setPosition(int position) {
            this.position = position;
            return this;
        }

        public OnlinePlayLogParams titleSn(String titleSn) {
            this.titleSn = titleSn;
            return this;
        }

        public OnlinePlayLogParams setDoubleTitle(String doubleTitle) {
            this.doubleTitle = doubleTitle;
            return this;
        }

        public OnlinePlayLogParams setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public OnlinePlayLogParams setTitle(String title) {
            this.title = title;
            return this;
        }

        public OnlinePlayLogParams setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public OnlinePlayLogParams setImpressionId(String impressionId) {
            this.impressionId = impressionId;
            return this;
        }

        public OnlinePlayLogParams setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public OnlinePlayLogParams setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public OnlinePlayLogParams setPushMeta(PushMeta pushMeta) {
            this.pushMeta = pushMeta;
            return this;
        }

        /**
         * Fills a null or empty title or subtitle from the registered TitledItem and writes the
         * value back into these params. It then copies everything into a fresh builder, so each
         * build() call gives an independent builder.
         */
        public OnlinePlayLogBuilder build() {
            if (TextUtils.isEmpty(subtitle)) {
                subtitle = ComponentRegistry.get(TitledItem.class).getSubtitle();
            }
            if (TextUtils.isEmpty(title)) {
                title = ComponentRegistry.get(TitledItem.class).getTitle();
            }
            return new OnlinePlayLogBuilder(this);
        }
    }
}
