/*
 * Turns app objects (cards, channels, push metadata, navigation items, plain ints and strings)
 * into statistics events. Most methods create a StatisticsEvent.EventBuilder with an event id,
 * fill its page, card, doc, channel, group and extra fields, and call send; the share reports call
 * submit instead. applyCard and applyChannelCard are the shared fillers that copy a Card's and a
 * Channel's identifying fields into a builder, so any setter called after them overrides what they
 * wrote. Some methods read keys such as "logmeta", "docId" or "env_channel_id" out of the caller's
 * ContentValues before attaching them as extras, and a few remove or add keys in that caller-owned
 * object. logAsyncEvent builds and sends on a ThreadPool worker, and logAntiSpamReport goes
 * through ActionLogger instead of StatisticsEvent.
 */
package unnamed;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.ReBangCard;

import wellatro.data.rawlog.online.nano.OnlineAntiSpamReport;

/**
 * Holds only static reporting helpers plus one shared ReportSink; no method here keeps state
 * between calls.
 */
public class LogReporter {
    /**
     * A single ReportSink created when the class loads and returned as-is by getInstance.
     */
    public static final ReportSink instance = new ReportSink();

    public static ReportSink getInstance() {
        return instance;
    }

    /**
     * The three ints go, in order, to source page, page and card, under the caller's own event id.
     */
    public static void logFourIntEvent(int eventId,
                                       int arg1, int arg2, int arg3) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setSourcePage(arg1);
        builder.setPage(arg2);
        builder.setCard(arg3);
        builder.send();
    }

    public static void logIntValuesEvent(int eventId,
                                         int arg1, int arg2, ContentValues values) {
        // The event id is fixed at 1904, and the caller's eventId travels in the page field, arg1
        // in card and arg2 in sub type.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1904);
        builder.setSubType(arg2);
        builder.setPage(eventId);
        builder.setCard(arg1);
        // Null or empty values add no extras, so the event still goes out with only page, card and
        // sub type.
        if (values != null && values.size() > 0) {
            builder.putExtras(values);
        }
        builder.send();
    }

    /**
     * Sends the caller's event id with intParam as the page and no other field.
     */
    public static void logIntPair(int eventId, int intParam) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(intParam);
        builder.send();
    }

    /**
     * Same field mapping as logFourIntEvent, plus arg4 as the doc id.
     */
    public static void logIntStringEvent(int eventId,
                                         int arg1, int arg2, int arg3, String arg4) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setSourcePage(arg1);
        builder.setPage(arg2);
        builder.setCard(arg3);
        builder.setDocId(arg4);
        builder.send();
    }

    public static void logCardEvent2(int eventId, PageTrackParams event) {
        // With no tracking params nothing is sent at all.
        if (event == null) {
            return;
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(event.page);
        builder.setCard(event.card);
        builder.setChannelId(event.channelId);
        builder.setChannelFromId(event.channelFromId);
        // The card name and the run time travel as the extras card_name and duration, not as
        // builder fields.
        ContentValues values = new ContentValues();
        values.put("card_name", event.cardName);
        values.put("duration", event.runTime);
        builder.putExtras(values);
        builder.send();
    }

    public static void logUserActionByLastValues(int eventId, int optSource, Card card, String action, ContentValues envValues) {
        // With no card the card type field is 0, and no doc id is set below.
        int cardType = card != null ? CardTypes.getCardViewType(card) : 0;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(optSource);
        builder.setActionSrc(action);
        builder.setCard(cardType);
        if (card != null) {
            builder.setDocId(card.id);
        }

        // getStringValue returns "" when "logmeta" is missing, and the whole envValues, "logmeta"
        // key included, is attached as extras too.
        if (envValues != null && envValues.size() > 0) {
            builder.setLogMeta(getStringValue(envValues, "logmeta"));
            builder.putExtras(envValues);
        }

        builder.send();
    }

    public static void logChannelCardEvent(int eventId, int optSource,
                                           Channel channel, Card card, String action,
                                           String refPage, ContentValues envValues) {
        // The event id is fixed at 304; the caller's eventId becomes the page and optSource the
        // card field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(304);
        builder.setPage(eventId);
        builder.setCard(optSource);
        // Card fields are copied first, so the channel's ids set inside applyChannelCard and the
        // checks below decide the final values.
        applyChannelCard(builder, channel, card);
        if (!TextUtils.isEmpty(refPage)) {
            builder.setRefer(refPage);
        }
        if (!TextUtils.isEmpty(action)) {
            builder.setKeyword(action);
        }

        // channel must not be null here, since its log_meta is read directly.
        if (!TextUtils.isEmpty(channel.log_meta)) {
            builder.setLogMeta(channel.log_meta);
        }

        // The card's log meta is applied after the channel's, so when both are non-empty the
        // card's wins; doc id is rewritten only when non-empty.
        if (card != null) {
            if (!TextUtils.isEmpty(card.id)) {
                builder.setDocId(card.id);
            }
            if (!TextUtils.isEmpty(card.log_meta)) {
                builder.setLogMeta(card.log_meta);
            }
        }

        builder.putExtras(envValues);
        builder.send();
    }

    /**
     * The group ids are read from AppConfig at the moment of the call.
     */
    public static void logChannelCardEventDefault(int eventId, int opType,
                                                  Channel channel, Card card, String action,
                                                  String refPage, ContentValues envValues) {
        // In logChannelCardDetail these two config values become the group id and group from id,
        // and envValues loses its env_channel_id and action_id keys.
        logChannelCardDetail(eventId, opType, channel, card, action, refPage, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, envValues);
    }

    public static void logCardEvent(int eventId, int opType, Card card, String action, ContentValues envValues) {
        // The event id is fixed at 501; the caller's eventId goes in the page field and opType in
        // the card field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(501);
        builder.setPage(eventId);
        builder.setCard(opType);
        // Only the card's channel and group ids and its url are sent; its doc id, type and log
        // meta are not.
        if (card != null) {
            builder.setChannelId(card.channelId);
            builder.setChannelFromId(card.channelFromId);
            builder.setGroupId(card.groupId);
            builder.setGroupFromId(card.groupFromId);
            String url = card.url;
            if (url != null)
                builder.setUrl(url);
        }
        if (!TextUtils.isEmpty(action)) {
            builder.setActionSrc(action);
        }
        if (envValues != null && envValues.size() != 0) {
            builder.putExtras(envValues);
        }
        builder.send();
    }

    /**
     * Action event actionId on page pageEnum about a card (optional): the card's id, type, log
     * meta, impression id, channel and group go along, then the action source and the extra
     * values when given.
     */
    public static void logCardAction(int actionId, int pageEnum, Card card, String actionSrc, ContentValues values) {
        // Card fields are copied without emptiness checks, so a null field on the card is handed
        // straight to its setter.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(actionId);
        builder.page(pageEnum);
        if (card != null) {
            builder.docId(card.id);
            builder.setCType(card.cType);
            builder.setLogMeta(card.log_meta);
            builder.setImpressionId(card.impId);
            builder.setChannelId(card.channelId);
            builder.setChannelFromId(card.channelFromId);
            builder.setGroupId(card.groupId);
            builder.setGroupFromId(card.groupFromId);
        }
        if (!TextUtils.isEmpty(actionSrc)) {
            builder.actionSrc(actionSrc);
        }
        if (values != null && values.size() != 0) {
            builder.putExtras(values);
        }
        builder.send();
    }

    public static void logAsyncEvent(final int eventId, final ContentValues envValues) {
        // The event is built and sent on a pool thread, so this returns before sending; envValues
        // is read there by reference, so changes the caller makes afterwards can appear in the
        // event.
        ThreadPool.getInstance().execute(() -> {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3001);
            builder.setPage(eventId);
            if (envValues != null && envValues.size() != 0) {
                builder.putExtras(envValues);
            }
            builder.send();
        });
    }

    public static void logChannelSearchEvent(int eventId, int source,
                                             Channel channel, Card card, String keyword,
                                             String refer, String actionSrc, String groupId, String groupFromId,
                                             ContentValues values) {
        // The event id is fixed at 300; page, card and group fields are set at the end, after the
        // card fields.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        applyChannelCard(builder, channel, card);

        if (values != null && values.size() != 0) {
            // env_channel_id is removed from the caller's object before it is attached, so it
            // travels only as the env channel id and not as an extra.
            String cid = values.getAsString("env_channel_id");
            values.remove("env_channel_id");
            if (!TextUtils.isEmpty(cid)) {
                builder.setEnvChannelId(cid);
            }

            // actionSrc is applied only inside this branch, so with null or empty values it is not
            // sent.
            if (!TextUtils.isEmpty(actionSrc)) {
                builder.setActionSrc(actionSrc);
            }
        }

        if (!TextUtils.isEmpty(refer)) {
            builder.setRefer(refer);
        }
        if (!TextUtils.isEmpty(keyword)) {
            builder.setKeyword(keyword);
        }

        if (card != null && !TextUtils.isEmpty(card.log_meta)) {
            builder.setLogMeta(card.log_meta);
        }

        if (values != null) {
            builder.putExtras(values);
        }

        // Because these setters run after applyChannelCard, the groupId and groupFromId arguments
        // replace the card's group ids; for example card.groupId "g1" with groupId "g2" sends
        // "g2".
        builder.setPage(eventId);
        builder.setCard(source);
        builder.setGroupFromId(groupFromId);
        builder.setGroupId(groupId);
        builder.send();
    }

    public static void logPage301Event(int eventId, int source,
                                       Channel channel, Card card, String method,
                                       String refPage, ContentValues envValues) {
        // The event id is fixed at 301, with eventId as the page and source as the card field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setPage(eventId);
        builder.setCard(source);
        applyChannelCard(builder, channel, card);
        if (!TextUtils.isEmpty(refPage)) {
            builder.setRefer(refPage);
        }
        if (!TextUtils.isEmpty(method)) {
            builder.setKeyword(method);
        }
        // channel must not be null here, because its log_meta is read directly.
        if (!TextUtils.isEmpty(channel.log_meta)) {
            builder.setLogMeta(channel.log_meta);
        }
        // applyCard already wrote these card fields unconditionally; they are written again only
        // when non-empty, and card log meta overrides the channel's.
        if (card != null) {
            if (!TextUtils.isEmpty(card.id)) {
                builder.setDocId(card.id);
            }
            if (!TextUtils.isEmpty(card.log_meta)) {
                builder.setLogMeta(card.log_meta);
            }
            if (!TextUtils.isEmpty(card.pageId)) {
                builder.setPageId(card.pageId);
            }
            if (!TextUtils.isEmpty(card.impId)) {
                builder.setImpId(card.impId);
            }
            if (!TextUtils.isEmpty(card.displayScope)) {
                builder.putExtra("display_scope", card.displayScope);
            }
        }
        builder.putExtras(envValues);
        builder.send();
    }

    public static void logCardPage301Event(int eventId, int source,
                                           Card card, String method,
                                           String refPage, ContentValues envValues) {
        // Like logPage301Event but without a channel, so a null card simply leaves the card fields
        // unset.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setPage(eventId);
        builder.setCard(source);
        applyCard(builder, card);
        if (!TextUtils.isEmpty(refPage)) {
            builder.setRefer(refPage);
        }
        if (!TextUtils.isEmpty(method)) {
            builder.setKeyword(method);
        }
        if (card != null && !TextUtils.isEmpty(card.log_meta)) {
            builder.setLogMeta(card.log_meta);
        }
        builder.putExtras(envValues);
        builder.send();
    }

    public static void logCardBasicEvent(int eventId, int source, Card card) {
        // Goes through logCardEvent, so the sent event id is 501 and eventId ends up in the page
        // field.
        logCardEvent(eventId, source, card, null, null);
    }

    public static void logCardSimple(int eventId, String refPage, Card card) {
        // imp and action are 0, so the page and card fields are 0 and refPage becomes the action
        // source.
        logCardImpEvent(eventId, refPage, card, 0, 0);
    }

    public static void logCardFullEvent(int eventId, int source, Card card,
                                        String docType, String action, int replace,
                                        ContentValues extra, int posInt,
                                        String channelId, String channelFromId) {
        // Passes 0 for isGif, which reaches the event as the is_gif extra.
        logCardFullEvent(eventId, source, card, docType, action, replace,
                extra, posInt, channelId, channelFromId, 0);
    }

    /**
     * Logs a full-details card event.
     *
     * @see #buildCardEvent(int, int, Card, String, String, int, ContentValues, int, String, String, int)
     */
    public static void logCardFullEvent(int eventId, int source, Card card, String docType,
                                        String action, int replace, ContentValues envValues,
                                        int posInt, String channelId, String channelFromId, int isGif) {

        // Building is split from sending so other callers can add fields to the builder before
        // send.
        StatisticsEvent.EventBuilder builder = buildCardEvent(eventId, source, card, docType, action, replace,
                envValues, posInt, channelId, channelFromId, isGif);
        builder.send();
    }

    /**
     * Builds a full-details card event from the given params without sending it.
     */
    public static StatisticsEvent.EventBuilder buildCardEvent(int eventId, int source, Card card, String docType,
                                                              String action, int impReason, ContentValues envValues,
                                                              int posInt, String channelId, String channelFromId, int isGif) {

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(source);
        // The channelId and channelFromId arguments fill the group fields; the card's own channel
        // ids fill the channel fields below.
        builder.setGroupId(channelId);
        builder.setGroupFromId(channelFromId);
        if (docType != null) {
            builder.setActionSrc(docType);
        }
        if (card != null) {
            // these events are logged without the card view type
            if (eventId != 912 &&
                    eventId != 903 &&
                    eventId != 902 &&
                    eventId != 904 &&
                    eventId != 27) {
                builder.setCard(CardTypes.getCardViewType(card));
            }
            // The card's id is the doc id unless action is non-null, in which case action replaces
            // it further down.
            builder.setDocId(card.id);
            if (card.cType != null) {
                builder.setCType(card.cType);
            }
            if (card.channelId != null) {
                builder.setChannelId(card.channelId);
            }
            if (card.channelFromId != null) {
                builder.setChannelFromId(card.channelFromId);
            }

            if (!TextUtils.isEmpty(card.impId)) {
                builder.setImpId(card.impId);
            }
        }

        if (action != null) {
            builder.setDocId(action);
        }

        // impReason is always sent as the sub type, 0 included.
        builder.setSubType(impReason);

        // When the caller passes its own ContentValues, display_scope and is_gif are written into
        // that object, so the caller sees them afterwards.
        if (envValues == null)
            envValues = new ContentValues();
        envValues.put("display_scope", card != null ? card.displayScope : "");
        envValues.put("is_gif", isGif);
        builder.putExtras(envValues);

        // A non-zero position overrides the card view type set above; for example posInt 3 sends 3
        // whatever the card type.
        if (posInt != 0)
            builder.setCard(posInt);

        // Returned unsent, so the caller must call send on it.
        return builder;
    }

    public static void logCardValues(int eventId, int opType, int impReason, ContentValues envValues, Card card) {
        // Passes position 0, so the card field is 0.
        logCardDocEvent(eventId, opType, impReason, envValues, 0, card);
    }

    /** The same event without an impression reason, in the order the screens pass it. */
    public static void logCardValues(int eventId, int opType, Card card, ContentValues envValues) {
        logCardValues(eventId, opType, 0, envValues, card);
    }

    /**
     * The ints map unlike their names: opType goes to sub type, impReason to page and posInt to
     * card.
     */
    public static void logCardDocEvent(int eventId, int opType, int impReason, ContentValues envValues, int posInt, Card card) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setSubType(opType);
        builder.setPage(impReason);
        builder.setCard(posInt);

        // Without a card the channel ids and page id are sent as empty strings rather than left
        // unset.
        builder.setChannelId(card == null ? "" : card.channelId);
        builder.setChannelFromId(card == null ? "" : card.channelFromId);
        builder.setPageId(card == null ? "" : card.pageId);
        builder.putExtra("display_scope", card != null ? card.displayScope : "");
        builder.putExtras(envValues);
        // docId and actionSrc are read from envValues under the keys "docId" and "actionSrc"; a
        // missing key or null envValues gives "".
        builder.setDocId(getStringValue(envValues, "docId"));
        builder.setActionSrc(getStringValue(envValues, "actionSrc"));
        if (card != null) {
            builder.setCType(card.cType);
        }
        builder.send();
    }

    public static void logChannelPageRefEvent(int eventId, int opType, String action,
                                              Channel channel, String pageId,
                                              String refPage, String impId) {
        // The event id is fixed at 300; pageId fills the group id, refPage the group from id,
        // action the page id and impId the imp id.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.setPage(eventId);
        builder.setCard(opType);
        if (channel != null) {
            builder.setChannelId(channel.id);
            builder.setChannelFromId(channel.fromId);
            builder.setChannelName(channel.name);
        }
        builder.setGroupId(pageId);
        builder.setGroupFromId(refPage);
        if (action != null) {
            builder.setPageId(action);
        }
        builder.setImpId(impId);
        builder.send();
    }

    /**
     * A channel group was installed (added) from a page: the group, its from-id, the page and the
     * action source, with any extra values.
     */
    public static void reportGroupInstall(int eventId, String groupId, String groupFromId, int page,
                                          String actionSrc, ContentValues extras) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setGroupId(groupId);
        builder.setGroupFromId(groupFromId);
        builder.setPage(page);
        builder.setActionSrc(actionSrc);
        // Null extras are skipped; an empty ContentValues is still passed to putExtras.
        if (extras != null) {
            builder.putExtras(extras);
        }
        builder.send();
    }

    /**
     * Sends only the two group fields under the caller's event id.
     */
    public static void logGroupEvent(int eventId, String groupId, String groupFromId) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setGroupFromId(groupFromId);
        builder.setGroupId(groupId);
        builder.send();
    }

    public static void logFavoriteText() {
        // A fixed event: id 21, page 34 and action source "favorite_text", with no caller input.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(21);
        builder.setPage(34);
        builder.setActionSrc("favorite_text");
        builder.send();
    }

    /**
     * A null arg2 leaves the action source unset, while the page is always sent.
     */
    public static void logStringTriple(final int eventId, int arg1, String arg2) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(arg1);
        if (arg2 != null) {
            builder.setActionSrc(arg2);
        }
        builder.send();
    }

    public static void logEmptyEvent() {
        // Sends event 1908 with no fields.
        new StatisticsEvent.EventBuilder(1908).send();
    }

    public static void logStringEvent(int eventId, String envValues) {
        // The string travels as the action source, despite the parameter's name.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setActionSrc(envValues);
        builder.send();
    }

    public static void logStringQuad(int eventId, int i, String fromKey, String toKey,
                                     String fromValue, String toValue) {
        // fromValue fills the channel from id, toKey the channel id and toValue the channel name,
        // with i as the page.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(i);
        builder.setChannelFromId(fromValue);
        builder.setChannelId(toKey);
        builder.setChannelName(toValue);
        builder.send();
    }

    public static void logChannelEvent(int eventId, int opType, Channel channel, String groupName, String groupId) {
        // groupId fills the group from id and groupName the group id; a null channel sends empty
        // channel fields.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(opType);
        builder.setGroupFromId(groupId);
        builder.setGroupId(groupName);
        builder.setChannelFromId(channel == null ? "" : channel.fromId);
        builder.setChannelId(channel == null ? "" : channel.id);
        builder.setChannelName(channel != null ? channel.name : "");
        builder.send();
    }

    public static void logNamedPairEvent(int eventId, String groupId, String key, int count) {
        // Null group id and key become "", so both group fields are always sent as strings.
        String valueStr = groupId == null ? "" : groupId;
        String contentId = key == null ? "" : key;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(count);
        builder.setGroupId(valueStr);
        builder.setGroupFromId(contentId);
        builder.send();
    }

    public static void logNaviBoolEvent(int eventTypeId, int source, String contentId, String groupId, String groupFromId, boolean expanded, FullContentNaviItem naviItem) {
        // The event id comes from expanded: 1302 when true, 1303 when false; eventTypeId goes in
        // the page field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(expanded ? 1302 : 1303);
        builder.setPage(eventTypeId);
        builder.setCard(source);
        builder.setGroupId(TextUtils.isEmpty(groupId) ? "" : groupId);
        builder.setGroupFromId(TextUtils.isEmpty(groupFromId) ? "" : groupFromId);
        builder.setSrcDocId(TextUtils.isEmpty(contentId) ? "" : contentId);
        // naviItem must not be null, since its page id, item id and title are read without a
        // check.
        builder.setPageId(!TextUtils.isEmpty(naviItem.pageId) ? naviItem.pageId : "");
        ContentValues values = new ContentValues();
        values.put("item_id", naviItem.itemId);
        values.put("name", naviItem.title);
        builder.putExtras(values);
        builder.send();
    }

    public static void logNaviEvent(int action, int naviIndex, String itemId, String pageId, String impId, FullContentNaviItem item) {
        // The event id is fixed at 1301; pageId fills the group id, impId the group from id and
        // itemId the source doc id, each "" when empty.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1301);
        builder.setPage(action);
        builder.setCard(naviIndex);
        builder.setGroupId(TextUtils.isEmpty(pageId) ? "" : pageId);
        builder.setGroupFromId(TextUtils.isEmpty(impId) ? "" : impId);
        builder.setSrcDocId(TextUtils.isEmpty(itemId) ? "" : itemId);
        builder.setPageId(!TextUtils.isEmpty(item.pageId) ? item.pageId : "");
        ContentValues values = new ContentValues();
        values.put("item_id", item.itemId);
        values.put("name", item.title);
        builder.putExtras(values);
        builder.send();
    }

    public static void logChannelPageEvent(int eventId, int opType, String impId, Channel channel, String pageId, String refPage) {
        // Same event 300 as logChannelPageRefEvent, with impId here filling the page id when
        // non-null.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.setPage(eventId);
        builder.setCard(opType);
        if (channel != null) {
            builder.setChannelId(channel.id);
            builder.setChannelFromId(channel.fromId);
            builder.setChannelName(channel.name);
        }
        builder.setGroupId(pageId);
        builder.setGroupFromId(refPage);
        if (impId != null) {
            builder.setPageId(impId);
        }
        builder.send();
    }

    public static void logCardUrlEvent(int eventId, int source,
                                       Card card, String channelId, String channelFromId, String pageId) {
        // The event id is fixed at 701; every string field is sent, with "" standing in for a null
        // or empty value.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
        builder.setPage(eventId);
        builder.setCard(source);

        builder.setGroupId(TextUtils.isEmpty(channelId) ? "" : channelId);
        builder.setGroupFromId(TextUtils.isEmpty(channelFromId) ? "" : channelFromId);
        builder.setUrl(card != null && !TextUtils.isEmpty(card.url) ? card.url : "");
        builder.setActionSrc(TextUtils.isEmpty(pageId) ? "" : pageId);
        builder.setLogMeta(card != null && !TextUtils.isEmpty(card.log_meta) ? card.log_meta : "");
        builder.send();
    }

    public static void logCardUrlNaviEvent(int eventId, int source, Card card,
                                           String channelId, String channelFromId, String pageId,
                                           FullContentNaviItem naviItem, int naviIndex) {
        // Same as logCardUrlEvent plus the navigation item's page id, item id and title, and
        // naviIndex as the sub type; naviItem must not be null.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
        builder.setPage(eventId);
        builder.setCard(source);

        builder.setGroupId(TextUtils.isEmpty(channelId) ? "" : channelId);
        builder.setGroupFromId(TextUtils.isEmpty(channelFromId) ? "" : channelFromId);
        builder.setUrl(card != null && !TextUtils.isEmpty(card.url) ? card.url : "");
        builder.setActionSrc(TextUtils.isEmpty(pageId) ? "" : pageId);
        builder.setPageId(TextUtils.isEmpty(naviItem.pageId) ? "" : naviItem.pageId);
        builder.setLogMeta(card != null && !TextUtils.isEmpty(card.log_meta) ? card.log_meta : "");
        builder.setSubType(naviIndex);
        ContentValues values = new ContentValues();
        values.put("item_id", naviItem.itemId);
        values.put("name", naviItem.title);
        builder.putExtras(values);
        builder.send();
    }

    /**
     * Only three keys are read from values and the rest are not attached; each missing key becomes
     * "".
     */
    public static void logDocEvent(int eventId, ContentValues values) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setLogMeta(getStringValue(values, "logmeta"));
        builder.setDocId(getStringValue(values, "docId"));
        builder.setImpId(getStringValue(values, "impid"));
        builder.send();
    }

    public static void logDocEvent2(int eventId, ContentValues values, int opType, int impReason) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(opType);
        builder.setCard(impReason);
        // The doc id key here is the lowercase "docid", unlike "docId" in logDocEvent and
        // logCardDocEvent; values is then attached whole.
        builder.setDocId(getStringValue(values, "docid"));
        builder.setUrl(getStringValue(values, "imgUrl"));
        builder.setActionSrc(getStringValue(values, "actionSrc"));
        builder.putExtras(values);

        builder.send();
    }

    public static void logSimpleEvent(int eventId, int opType) {
        // Routes through logDelayedEvent with opType as the delay, so nothing is sent unless
        // opType is above 1; opType 2 sends event 1501 with count 2.
        logDelayedEvent(eventId, opType, (String) null, (String) null);
    }

    /**
     * The text travels as the action source.
     */
    public static void logTextEvent(int eventId, String text) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setActionSrc(text);
        builder.send();
    }

    public static void logSugEvent(int source, Channel channel, Card card,
                                   String keyword, int pos, ContentValues envValues) {
        // The event id is fixed at 51, with source as the page.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(51);
        builder.setPage(source);
        applyChannelCard(builder, channel, card);
        if (channel != null) {
            // channel.type must not be null when a channel is given, since a switch on a null
            // String throws NullPointerException.
            builder.setActionSrc(channel.sugType);
            int subOpType;
            // The card field follows the channel type: "media" 208, "keyword" 206, "sugkwd" 207,
            // and "channel" or any other type 209.
            switch (channel.type) {
                case "media":
                    subOpType = 208;
                    break;
                case "keyword":
                    subOpType = 206;
                    break;
                case "sugkwd":
                    subOpType = 207;
                    break;
                case "channel":
                    subOpType = 209;
                    break;
                default:
                    subOpType = 209;
            }
            builder.setCard(subOpType);
        }
        if (!TextUtils.isEmpty(keyword)) {
            builder.setKeyword(keyword);
        }
        // The values are copied, so adding "pos" never changes the caller's object.
        if (envValues == null) {
            envValues = new ContentValues();
        } else {
            envValues = new ContentValues(envValues);
        }
        // A "pos" already in envValues wins; for example envValues with pos "5" and pos argument 2
        // sends "5".
        if (!envValues.containsKey("pos"))
            envValues.put("pos", String.valueOf(pos));
        builder.putExtras(envValues);
        builder.send();
    }

    public static void logCategoryEvent(String arg1) {
        // A fixed event 2203 on page 81, with the caller's string as the content type.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2203);
        builder.setPage(81);
        builder.setCType(arg1);
        builder.send();
    }

    public static void logCodedEvent24(int eventId, String groupId, String groupFromId,
                                       String docId, String channelId, String logMeta,
                                       String impId, String channelFromId, String cType,
                                       int cardType) {
        // The event id is fixed at 24; the caller's eventId goes in the page field and cardType in
        // the card field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(24);
        builder.setPage(eventId);
        builder.setDocId(docId);
        builder.setChannelId(channelId);
        builder.setChannelFromId(channelFromId);
        builder.setGroupId(groupId);
        builder.setGroupFromId(groupFromId);
        builder.setCType(cType);
        builder.setLogMeta(logMeta);
        builder.setCard(cardType);
        builder.setImpId(impId);
        builder.send();
    }

    public static void logCodedPairEvent(int eventId, int arg1, int arg2, String refPage, String action, ContentValues envValues) {
        // A null refPage is sent as "" in the group id; action fills the group from id unchanged.
        String _refPage = refPage == null ? "" : refPage;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(arg1);
        builder.setCard(arg2);
        builder.setGroupId(_refPage);
        builder.setGroupFromId(action);
        builder.putExtras(envValues);
        builder.send();
    }

    /**
     * custom goes to the sub type and optionalType to the page; a null refPage is sent as "".
     */
    public static void logOptionalEvent(int eventId, int optionalType, String refPage, String eventRef, int custom) {
        String _refPage = refPage == null ? "" : refPage;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);

        builder.setSubType(custom);
        builder.setPage(optionalType);
        builder.setGroupId(_refPage);
        builder.setGroupFromId(eventRef);
        builder.send();
    }

    public static void logCardDetailEvent(int source, Card card, int primaryImpReason, String action, ContentValues envValues, int opType, String refPage, String refSrcPage) {
        // The event id is fixed at 26, and the display type comes from CardTypes.mapDisplayType of
        // the impression reason.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
        builder.setDisplayType(CardTypes.mapDisplayType(primaryImpReason));
        // opType 0 means use the card's view type; any other value is sent as the card field
        // directly.
        builder.setCard(opType == 0 ? CardTypes.getCardViewType(card) : opType);
        builder.setPage(source);
        applyCard(builder, card);
        if (!TextUtils.isEmpty(action)) {
            builder.setKeyword(action);
        }
        // These run after applyCard, so refPage and refSrcPage replace the card's group ids; card
        // must not be null, since card.channelId is read directly.
        builder.setGroupId(refPage);
        builder.setGroupFromId(refSrcPage);
        builder.setChannelId(card.channelId);
        builder.setChannelFromId(card.channelFromId);

        if (card != null)
            builder.setMediaType(String.valueOf(card.mediaType));

        // For audio cards a non-empty action id becomes the action source.
        if (card instanceof AudioCard) {
            String actionId = ((AudioCard) card).getActionId();
            if (!TextUtils.isEmpty(actionId))
                builder.setActionSrc(actionId);
        }

        // The card's log meta wins; the "logmeta" extra is used only when the card has none and
        // envValues is non-empty.
        boolean logMetaSet = false;
        if (card != null && !TextUtils.isEmpty(card.log_meta)) {
            builder.setLogMeta(card.log_meta);
            logMetaSet = true;
        }

        if (card != null && !TextUtils.isEmpty(card.cType))
            builder.setCType(card.cType);

        if (envValues != null && envValues.size() != 0) {
            if (!logMetaSet)
                builder.setLogMeta(getStringValue(envValues, "logmeta"));
            builder.putExtras(envValues);
        }

        builder.send();
    }

    public static void logChannelActionEvent(ChannelItemInfo item, int arg2, int arg3, int arg4) {
        // The event id comes from the item's action method, and the item's channel id fills the
        // channel from id field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(item.getActionMethod());
        builder.setChannelFromId(item.getChannelId());
        builder.setSourcePage(arg2);
        builder.setPage(arg3);
        builder.setCard(arg4);
        builder.send();
    }

    public static void logCommonEvent23(int eventId, String groupId, String groupFromId, String docId,
                                        String channelId, String logMeta,
                                        String impId, String channelFromId, ContentValues values) {
        // The event id is fixed at 23, with the caller's eventId as the page and the card field
        // fixed at 0.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(23);
        builder.setPage(eventId);
        builder.setDocId(docId);
        builder.setChannelId(channelId);
        builder.setChannelFromId(channelFromId);
        builder.setGroupFromId(groupFromId);
        builder.setGroupId(groupId);
        builder.setLogMeta(logMeta);
        builder.setCard(0);
        builder.putExtras(values);
        builder.setImpId(impId);
        builder.send();
    }

    public static void logCardScopeEvent(int eventId, String groupId, String groupFromId, String docId, String channelId,
                                         String logMeta, String impId, String channelFromId,
                                         String cType, int source, Card card) {
        // Same event 23 as logCommonEvent23, with source as the card field and the card's page id
        // and display scope added; the card may be null.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(23);
        builder.setPage(eventId);
        builder.setDocId(docId);
        builder.setChannelId(channelId);
        builder.setChannelFromId(channelFromId);
        builder.setGroupId(groupId);
        builder.setGroupFromId(groupFromId);
        builder.setCType(cType);
        builder.setLogMeta(logMeta);
        builder.setCard(source);
        builder.setPageId(card == null ? "" : card.pageId);
        builder.putExtra("display_scope", card != null ? card.displayScope : "");
        builder.setImpId(impId);
        builder.send();
    }

    public static void logDelayedEvent(int eventId, int delay, String refPage, String method) {
        // Delays of 0 or 1 send nothing; the int is compared against a long literal.
        if (delay <= 1L) {
            return;
        }

        // The event id is fixed at 1501; refPage fills the doc id and method the channel id,
        // despite their names.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1501);
        builder.setPage(eventId);
        builder.setCount(delay);
        builder.setDocId(refPage);
        builder.setChannelId(method);
        builder.send();
    }

    public static void logCardImpEvent(int actionId, String refPage, Card card, int imp, int action) {
        // Without a card, the imp id, doc id and page id are sent as "".
        String impId = "";
        String cardId = "";
        if (card != null) {
            impId = card.impId;
            cardId = card.id;
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(actionId);
        builder.setPage(imp);
        builder.setCard(action);
        builder.setDocId(cardId);
        builder.setActionSrc(refPage);
        builder.setImpId(impId);
        builder.putExtra("display_scope", card == null ? "" : card.displayScope);
        builder.setPageId(card != null ? card.pageId : "");
        builder.send();
    }

    public static void logSearchEvent(int eventId, int source, Channel channel, Card params, String keyword, ContentValues extra) {
        // The event id is fixed at 300, with eventId as the page and source as the card field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.setPage(eventId);
        builder.setCard(source);
        applyChannelCard(builder, channel, params);
        if (!TextUtils.isEmpty(keyword)) {
            builder.setKeyword(keyword);
        }
        // A we-media channel gives "search_from_wemedia"; any other channel with a non-empty id
        // gives "search_from_channel"; otherwise "search_from_keyword".
        builder.setActionSrc(Channel.isWeMediaChannel(channel)
                ? "search_from_wemedia"
                : (channel != null && !TextUtils.isEmpty(channel.id))
                ? "search_from_channel"
                : "search_from_keyword"
        );
        builder.putExtras(extra);
        builder.send();
    }

    public static void logCardSimpleEvent(int eventId, int source, Card card, String refPage) {
        // Goes through logCardEvent (event 501), with refPage becoming its action source when
        // non-empty.
        logCardEvent(eventId, source, card, refPage, null);
    }

    public static void logPushEvent(int arg1, String arg2,
                                    String arg3, PushMeta arg4, String arg5,
                                    String arg6, String arg7) {
        // Fixes the event id at 3093; logPushEventDefault uses 3092 for the same fields.
        logPushEventFull(arg1, arg2, arg3, arg4, arg5, arg6, arg7, 3093);
    }

    /** A click on a pushed document: the same event as logPushEvent, under its callers' name. */
    public static void reportPushDocClick(int page, String docId, String actionSrc, PushMeta push, String groupFromId,
                                          String refer, String date) {
        logPushEvent(page, docId, actionSrc, push, groupFromId, refer, date);
    }

    /**
     * Event eventId on page with card type cardType, in the group (groupId, groupFromId), with the
     * extra values when given.
     */
    public static void logDoubleEvent(int eventId, int page, int cardType, String groupId, String groupFromId,
                                      ContentValues values) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(page);
        builder.setCard(cardType);
        // Empty group ids are skipped rather than sent as "".
        if (!TextUtils.isEmpty(groupId)) {
            builder.setGroupId(groupId);
        }
        if (!TextUtils.isEmpty(groupFromId)) {
            builder.setGroupFromId(groupFromId);
        }
        if (values != null && values.size() > 0) {
            builder.putExtras(values);
        }
        builder.send();
    }

    public static void logPushEventFull(int arg1, String arg2,
                                        String arg3, PushMeta arg4, String arg5,
                                        String arg6, String arg7, int arg8) {
        // arg8 is the event id and arg1 the page; arg3 is both the action source and the switch
        // that decides where arg2 goes.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(arg8);
        builder.setPage(arg1);
        builder.setActionSrc(arg3);
        // For "clickPushChannel" the id in arg2 is a channel id; for any other action it is sent
        // as the doc id.
        if ("clickPushChannel".equals(arg3)) {
            builder.setChannelId(arg2);
        } else {
            builder.setDocId(arg2);
        }
        if (!TextUtils.isEmpty(arg5)) {
            builder.setGroupFromId(arg5);
        }
        if (!TextUtils.isEmpty(arg6)) {
            builder.setRefer(arg6);
        }
        if (arg4 != null) {
            // Only channel pushes carry rid as the channel from id; rid is sent as an extra for
            // every push.
            if (YdPushUtil.isChannelPush(arg4)) {
                builder.setChannelFromId(arg4.rid);
            }
            ContentValues values = new ContentValues();
            values.put("PT", arg4.PT);
            values.put("PID", arg4.pid);
            values.put("log", arg4.log_meta);
            values.put("rstype", arg4.rstype);
            values.put("rtype", arg4.rtype);
            values.put("rid", arg4.rid);
            // arg7 travels as the "date" extra.
            values.put("date", arg7);
            values.put("pushLog", arg4.pushLog);
            if (!TextUtils.isEmpty(arg4.messageType)) {
                values.put("message_type", arg4.messageType);
            }
            // A push source of 0 sets the card field to 1024; other sources leave it unset.
            if (arg4.pushSource == 0) {
                builder.setCard(1024);
            }
            builder.putExtras(values);
        }
        builder.send();
    }

    public static void logPushMetaEvent(int eventId, PushMeta push, String channelName, ContentValues values) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        if (push != null) {
            // When values is given, the push fields are written into the caller's object;
            // channelName is stored under "date".
            if (values == null) {
                values = new ContentValues();
            }
            values.put("PT", push.PT);
            values.put("PID", push.pid);
            values.put("log", push.log_meta);
            values.put("rstype", push.rstype);
            values.put("date", channelName);
            builder.putExtras(values);
        } else if (values != null) {
            builder.putExtras(values);
        }

        builder.send();
    }

    public static void logChannelPush(int actionType, Channel channel, PushMeta push) {
        // The event id is fixed at 3093; channel must not be null, since its from id is read
        // directly.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3093);
        builder.setPage(actionType);
        builder.setChannelFromId(channel.fromId);
        if (push != null) {
            ContentValues values = new ContentValues();
            values.put("PT", push.PT);
            values.put("PID", push.pid);
            values.put("log", push.log_meta);
            values.put("rstype", push.rstype);
            values.put("rtype", push.rtype);
            values.put("rid", push.rid);
            // The "push" marker travels as an extra named actionSrc, not through setActionSrc.
            values.put("actionSrc", "push");
            builder.putExtras(values);
        }
        builder.send();
    }

    public static void logChannelPushDate(int actionType, Channel channel, PushMeta push, String channelName) {
        // The event id is fixed at 3123; the channel name and id are set only when non-empty.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3123);
        builder.setPage(actionType);
        if (channel != null) {
            if (!TextUtils.isEmpty(channel.name)) {
                builder.setChannelName(channel.name);
            }
            if (!TextUtils.isEmpty(channel.id)) {
                builder.setChannelId(channel.id);
            }
        }
        if (push != null) {
            ContentValues values = new ContentValues();
            values.put("PT", push.PT);
            values.put("PID", push.pid);
            values.put("log", push.log_meta);
            values.put("rstype", push.rstype);
            values.put("rtype", push.rtype);
            values.put("rid", push.rid);
            // channelName is stored under the "date" extra key.
            values.put("date", channelName);
            builder.putExtras(values);
        }
        builder.send();
    }

    public static void logCommentReply(String action,
                                       String commentId, String replyId, PushMeta push, String channelName) {
        // The event id is fixed at 3093, with a fixed action source and source type 21; action
        // becomes the doc id when non-empty.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3093);
        builder.setActionSrc("clickPushCommentReply");
        if (!TextUtils.isEmpty(action)) {
            builder.setDocId(action);
        }
        builder.setSourceType(21);
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(commentId)) {
            values.put("commentid", commentId);
        }
        if (!TextUtils.isEmpty(replyId)) {
            values.put("replyid", replyId);
        }
        if (push != null) {
            values.put("PT", push.PT);
            values.put("PID", push.pid);
            values.put("log", push.log_meta);
            values.put("rstype", push.rstype);
            values.put("rtype", push.rtype);
            values.put("rid", push.rid);
            values.put("date", channelName);
        }
        // Extras are attached even when empty, that is, with no ids and no push.
        builder.putExtras(values);
        builder.send();
    }

    public static void logTextEvent(int eventId, String refPage, String docType,
                                    int impReason, String impId, ContentValues extra) {
        // impReason fills the page, impId the action source, refPage the group id ("" when null)
        // and docType the group from id.
        String _refPage = refPage == null ? "" : refPage;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(impReason);
        builder.setActionSrc(impId);
        builder.setGroupId(_refPage);
        builder.setGroupFromId(docType);
        builder.putExtras(extra);
        builder.send();
    }

    public static void logCardImpression(int actionId, @NonNull Card card, ContentValues values, int headerShown) {
        // The event id is fixed at 21, with actionId as the page.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(21);
        builder.setCard(CardTypes.getCardViewType(card));

        // applyCard below writes the same group and imp fields again from the card, so these
        // earlier setters do not change the result.
        builder.setGroupId(card.groupId);
        builder.setGroupFromId(card.groupFromId);

        builder.setPage(actionId);
        builder.setImpId(card != null ? card.impId : "");
        applyCard(builder, card);
        if (values != null && values.size() != 0) {
            builder.putExtras(values);
        }

        // A non-zero headerShown replaces the card view type set first.
        if (headerShown != 0) {
            builder.setCard(headerShown);
        }

        builder.send();
    }

    public static void logCardView(int actionId, @NonNull Card card, ContentValues values, int headerShown) {
        // The event id is fixed at 22; otherwise this matches logCardImpression without the
        // separate group setters.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(22);
        builder.setCard(CardTypes.getCardViewType(card));
        builder.setPage(actionId);
        builder.setImpId(card != null ? card.impId : "");
        applyCard(builder, card);
        if (values != null && values.size() != 0) {
            builder.putExtras(values);
        }
        if (headerShown != 0) {
            builder.setCard(headerShown);
        }
        builder.send();
    }

    public static void logValuesWithCounts(int eventId, int counts, ContentValues values) {
        // The event id is fixed at 28, with eventId as the page and counts as the card field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(28);
        builder.setPage(eventId);
        builder.setCard(counts);
        if (values != null && values.size() != 0) {
            builder.putExtras(values);
        }
        builder.send();
    }

    public static void logOptionalStringEvent(int eventId, int optMethod, int position, String logMeta) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(optMethod);
        builder.setCard(position);
        // Empty log meta is skipped rather than sent as "".
        if (!TextUtils.isEmpty(logMeta))
            builder.setLogMeta(logMeta);
        builder.send();
    }

    public static void logNaviItemEvent(int atomId, int optionalMethod,
                                        Channel channel, Card card, FullContentNaviItem naviItem,
                                        String refPage, String refPageId, ContentValues envValues) {
        // The event id is fixed at 300, with atomId as the page and optionalMethod as the card
        // field.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);

        builder.setPage(atomId);
        builder.setCard(optionalMethod);

        applyChannelCard(builder, channel, card);
        // naviItem must not be null; its page id replaces the card's page id set by
        // applyChannelCard.
        builder.setPageId(naviItem.pageId);

        // refPageId goes to the refer field and refPage to the keyword field.
        if (!TextUtils.isEmpty(refPageId)) {
            builder.setRefer(refPageId);
        }

        if (!TextUtils.isEmpty(refPage)) {
            builder.setKeyword(refPage);
        }

        if (card != null && !TextUtils.isEmpty(card.log_meta)) {
            builder.setLogMeta(card.log_meta);
        }

        builder.putExtras(envValues);
        builder.send();
    }

    public static void logReBangEvent(int eventId,
                                      int opType, int source, ReBangCard card, int optionalType) {
        // A null card sends empty doc id and content type strings.
        String docid = "";
        String cType = "";
        if (card != null) {
            docid = card.docid;
            cType = card.cType;
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setSourcePage(opType);
        builder.setPage(source);
        builder.setCard(optionalType);
        builder.setCType(cType);
        builder.setDocId(docid);
        builder.send();
    }

    public static void logChannelCardDetail(int eventId, int optionalMethod, Channel channel, Card card, String method, String refPage, String sourcePage, String destPage, ContentValues envValues) {
        // The event id is fixed at 300; the group fields are set before applyChannelCard.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.setPage(eventId);
        builder.setGroupId(sourcePage);
        builder.setGroupFromId(destPage);
        builder.setCard(optionalMethod);
        // With a card, applyCard overwrites the group id and group from id, so sourcePage and
        // destPage survive only when card is null.
        applyChannelCard(builder, channel, card);
        if (envValues != null && envValues.size() != 0) {
            // Both keys are removed from the caller's object before it is attached; action_id
            // becomes the action source when non-empty.
            String cid = envValues.getAsString("env_channel_id");
            envValues.remove("env_channel_id");
            String actionId = envValues.getAsString("action_id");
            envValues.remove("action_id");
            if (!TextUtils.isEmpty(cid)) {
                builder.setEnvChannelId(cid);
            }

            if (!TextUtils.isEmpty(actionId)) {
                builder.setActionSrc(actionId);
            }
        }

        if (!TextUtils.isEmpty(refPage)) {
            builder.setRefer(refPage);
        }

        if (!TextUtils.isEmpty(method)) {
            builder.setKeyword(method);
        }

        // channel must not be null here, since its log_meta is read directly; a non-empty card log
        // meta then overrides it.
        if (!TextUtils.isEmpty(channel.log_meta)) {
            builder.setLogMeta(channel.log_meta);
        }

        if (card != null && !TextUtils.isEmpty(card.log_meta)) {
            builder.setLogMeta(card.log_meta);
        }

        builder.putExtras(envValues);
        builder.send();
    }

    public static void logPushEventDefault(int method, String docId, String source,
                                           PushMeta push, String channelId, String channelFromId, String channelName) {
        // Same fields as logPushEvent but under event id 3092.
        logPushEventFull(method, docId, source, push, channelId, channelFromId, channelName, 3092);
    }

    public static void logCardContextEvent(int atomId, Card card, int impReason,
                                           ContentValues envValues, String sourcePage, String destPage) {
        // Passes no keyword and opType 0, so the card field is the card's view type; sourcePage
        // and destPage become the group ids.
        logCardDetailEvent(atomId, card, impReason, null, envValues, 0, sourcePage, destPage);
    }

    public static void logPageAction(int eventId) {
        // The event id is fixed at 82, with eventId as the page.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(82);
        builder.setPage(eventId);
        builder.send();
    }

    /**
     * Sends arg1 as the page and arg2 as the card field.
     */
    public static void logIntTriple(int eventId, int arg1, int arg2) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(arg1);
        builder.setCard(arg2);
        builder.send();
    }

    public static void logCardTypedEvent(int eventId, int opType, Card card,
                                         int dataType, String docid, ContentValues envValues, int dataResult, String reason, String impId) {
        // card must not be null, since its fields are read directly; envValues is not attached.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(opType);
        builder.setCard(dataResult);
        // docid goes to the keyword, reason to the group id and impId to the group from id; the
        // card's own id is the doc id.
        builder.setDisplayType(dataType);
        builder.setKeyword(docid);
        builder.setGroupFromId(impId);
        builder.setGroupId(reason);
        builder.setCType(card.cType);
        builder.setDocId(card.id);
        builder.setChannelId(card.channelId);
        builder.setChannelFromId(card.channelFromId);
        builder.setImpId(card.impId);
        builder.send();
    }

    public static void logValuesEvent(int eventId, ContentValues values) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        // Log meta comes from the "logmeta" key, which also stays in the attached extras.
        if (values != null && values.size() > 0) {
            builder.setLogMeta(getStringValue(values, "logmeta"));
            builder.putExtras(values);
        }
        builder.send();
    }

    /**
     * A share of a card to a social media target: event actionMethod on the entry page, with the
     * card type and the target (ShareItem.convert2SocialMedia).
     */
    public static void reportShare(int actionMethod, int socialMedia, int page, int cardType) {
        // Share reports use setCardType, setSocialMedia and submit rather than setCard and send.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(actionMethod);
        builder.setPage(page);
        builder.setCardType(cardType);
        builder.setSocialMedia(socialMedia);
        builder.submit();
    }

    /** The share report of a channel (the share dialog's channel adapter): adds its from id and name. */
    public static void reportChannelShare(ChannelItemInfo info, int socialMedia, int page, int cardType) {
        // The event id comes from the channel item's action method.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(info.getActionMethod());
        builder.setPage(page);
        builder.setCardType(cardType);
        builder.setSocialMedia(socialMedia);
        Channel channel = info.getChannel();
        if (channel != null) {
            builder.setFromId(channel.fromId);
            builder.setChannelName(channel.name);
        }
        builder.submit();
    }

    /** The share report of an audio (album/track) card: adds the audio's id as the doc id. */
    public static void reportAudioShare(int actionMethod, int socialMedia, int page, int cardType, String id) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(actionMethod);
        builder.setPage(page);
        builder.setCardType(cardType);
        builder.setSocialMedia(socialMedia);
        builder.setDocId(id);
        builder.submit();
    }

    /** The share report of a hot-list (rebang) card: adds the card's id and log meta. */
    public static void reportReBangShare(int actionMethod, int socialMedia, int page, ReBangCard card, int cardType) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(actionMethod);
        builder.setPage(page);
        builder.setCardType(cardType);
        builder.setSocialMedia(socialMedia);
        if (card != null) {
            builder.setDocId(card.id);
            builder.setLogMeta(card.log_meta);
        }
        builder.submit();
    }

    public static void logRewardEvent(int eventId, String docId, String channelFromId, String channelName, int rewardAmount) {
        // The amount travels only as the "RewardAmount" extra.
        ContentValues values = new ContentValues();
        values.put("RewardAmount", rewardAmount);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setDocId(docId);
        builder.setChannelFromId(channelFromId);
        builder.setChannelName(channelName);
        builder.putExtras(values);
        builder.send();
    }

    public static void logCardExtraEvent(int eventId, int page, Card card, ContentValues values) {
        // A null card leaves the card fields unset, and empty values add no extras.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(page);
        applyCard(builder, card);
        if (values != null && values.size() > 0) {
            builder.putExtras(values);
        }
        builder.send();
    }

    public static void logTagEvent(String tag, int opType, int value) {
        // The event id is fixed at 802; the tag travels as an extra.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(802);
        builder.setPage(opType);
        builder.setCard(value);
        ContentValues values = new ContentValues();
        values.put("tag", tag);
        builder.putExtras(values);
        builder.send();
    }

    public static void logGroupMove(@NonNull String docId, @NonNull Channel channel, Group sourceGroup, Group targetGroup, boolean rename) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(306);
        // Sub type 1 marks a rename and 2 a move.
        builder.setSubType(rename ? 1 : 2);
        builder.setDocId(docId);
        if (sourceGroup != null) {
            builder.setGroupFromId(sourceGroup.fromId);
        }
        // Move details are sent only for a move with both groups known; channel must not be null
        // then.
        if (!rename && sourceGroup != null && targetGroup != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("channel_id", channel.id);
            contentValues.put("move_from", sourceGroup.id);
            contentValues.put("move_to", targetGroup.id);
            builder.putExtras(contentValues);
        }
        builder.send();
    }

    /**
     * Returns "" when values is null or lacks the key; otherwise ContentValues.getAsString
     * converts the value, so an Integer 5 gives "5" and a stored null gives null.
     */
    public static String getStringValue(ContentValues values, String key) {
        if (values != null && values.containsKey(key)) {
            return values.getAsString(key);
        }
        return "";
    }

    /** A channel was booked (event 301) on page pageEnum from card position cardId. */
    public static void reportBook(int pageEnum, int cardId, Channel channel, Card card, String actionSrc,
                                  String refPage, ContentValues values) {
        sendChannelBookEvent(301, pageEnum, cardId, channel, card, actionSrc, refPage, values);
    }

    /** A channel was unbooked (event 304); same fields as {@link #reportBook}. */
    public static void reportUnbook(int pageEnum, int cardId, Channel channel, Card card, String actionSrc,
                                    String refPage, ContentValues values) {
        sendChannelBookEvent(304, pageEnum, cardId, channel, card, actionSrc, refPage, values);
    }

    /** A channel was booked from a push page: the push's report fields and the time go along. */
    public static void reportPushBook(int pageEnum, Channel channel, PushMeta push, String date) {
        ContentValues values = new ContentValues();
        if (push != null) {
            values.put("PT", push.PT);
            values.put("PID", push.pid);
            values.put("log", push.log_meta);
            values.put("rstype", push.rstype);
            values.put("rtype", push.rtype);
            values.put("rid", push.rid);
        }
        values.put("date", date);
        // The push book is a 301 with card position 0, no card, action source "push" and no refer;
        // "date" is added even without a push.
        sendChannelBookEvent(301, pageEnum, 0, channel, null, "push", null, values);
    }

    /**
     * Shared by the book, unbook and push-book reports: the card fields first, then the channel,
     * then the optional action source, refer and extras.
     */
    private static void sendChannelBookEvent(int eventId, int pageEnum, int cardId, Channel channel, Card card,
                                             String actionSrc, String refPage, ContentValues values) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventId);
        builder.setPage(pageEnum);
        builder.setCard(cardId);
        applyChannelCard(builder, channel, card);
        if (!TextUtils.isEmpty(actionSrc)) {
            builder.setActionSrc(actionSrc);
        }
        if (!TextUtils.isEmpty(refPage)) {
            builder.setRefer(refPage);
        }
        if (values != null && values.size() != 0) {
            builder.putExtras(values);
        }
        builder.send();
    }

    public static void applyChannelCard(StatisticsEvent.EventBuilder builder, Channel channel, Card card) {
        // A null builder is ignored.
        if (builder == null)
            return;

        // The card is applied before the channel, so a given channel's ids and name replace the
        // card's channel ids.
        if (card != null) {
            applyCard(builder, card);
        }

        if (channel != null) {
            // Empty channel fields are sent as "" rather than skipped.
            builder.setChannelId(TextUtils.isEmpty(channel.id) ? "" : channel.id);
            builder.setChannelFromId(TextUtils.isEmpty(channel.fromId) ? "" : channel.fromId);
            builder.setChannelName(!TextUtils.isEmpty(channel.name) ? channel.name : "");
        }
    }

    /**
     * Every field except the content type is set unconditionally, so callers that want their own
     * group or page id must set it after this call.
     */
    public static void applyCard(StatisticsEvent.EventBuilder builder, Card card) {
        if (card == null || builder == null)
            return;

        builder.setDocId(card.id);
        builder.setChannelId(card.channelId);
        builder.setChannelFromId(card.channelFromId);
        builder.setGroupId(card.groupId);
        builder.setGroupFromId(card.groupFromId);
        builder.setPageId(card.pageId);
        builder.putExtra("display_scope", card.displayScope);
        builder.setImpId(card.impId);

        if (card.cType != null) {
            builder.setCType(card.cType);
        }
    }

    public static void logAntiSpamReport(String docId, double score) {
        // The account must not be null, since its name and user id are read directly.
        HipuAccount account = UserDataStore.getInstance().getAccount();
        ActionLogger.AntiSpamReportBuilder antiSpamReportBuilder = new ActionLogger.AntiSpamReportBuilder();
        antiSpamReportBuilder.setDocId(docId);
        antiSpamReportBuilder.setDeviceId(DeviceUtils.getDeviceId());
        antiSpamReportBuilder.setRemark("");
        antiSpamReportBuilder.setUserName(UserNameProvider.getUserName());
        antiSpamReportBuilder.setPhoneNumber(PhoneInfoHelper.getPhoneNumber());
        antiSpamReportBuilder.setScore(score);
        antiSpamReportBuilder.setAccountName(account.accountName);
        antiSpamReportBuilder.setUserId(String.valueOf(account.userId));
        OnlineAntiSpamReport report = antiSpamReportBuilder.build();
        // Sent through ActionLogger as event 25 rather than through StatisticsEvent.
        ActionLogger.ActionEventBuilder actionEventBuilder = new ActionLogger.ActionEventBuilder(25);
        actionEventBuilder.setAntiSpamReport(report);
        actionEventBuilder.send();
    }
}
