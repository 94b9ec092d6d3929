package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.nano.MessageNano;
import com.wellatro.news.report.protoc.CommunicationLog;

import java.util.Map;

import wellatro.data.rawlog.online.nano.OnlineLog;

/**
 * The online-log action event under the name that most screens use to report what the user did:
 * {@code new StatisticsEvent.EventBuilder(action).page(17).card(..).docId(..).send()}. It is the
 * event that {@link ActionLogger} builds and stores for upload: the page, channel and group go to
 * the log's context, everything else the screens name goes in as key/value trans info.
 */
public final class StatisticsEvent {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private StatisticsEvent() {
    }

    /**
     * One action event. Its setters return the builder so that calls chain; send() (or one of its
     * other names) hands the event to the online log, after the delay when one was set.
     */
    public static class EventBuilder extends ActionLogger.EventBuilder {

        /** Milliseconds to wait before sending (setDelay). */
        private int delayMillis;
        /** A serialized log handed in whole (setPbData), sent as it is by sendRaw. */
        private String pbData;

        public EventBuilder(int action) {
            super(action);
        }

        /** A key/value pair of the log's trans info; pairs with an empty key or value are dropped. */
        private void addPair(String key, String value) {
            addTransInfo(key, value);
        }

        /** Every entry of the values as trans info, in the values' order. */
        private void putAll(ContentValues values) {
            if (values == null) {
                return;
            }
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                Object value = entry.getValue();
                addPair(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }

        // ---- sending ----

        /** Sends now, or after the delay set with setDelay. */
        @Override
        public void send() {
            if (delayMillis > 0) {
                MAIN_HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBuilder.super.send();
                    }
                }, delayMillis);
            } else {
                super.send();
            }
        }

        /**
         * Sends the event; with {@code realtime} it goes straight to the uploader when one is ready,
         * else (and without it) into the offline log store like {@link #send()}.
         */
        public void send(boolean realtime) {
            if (realtime && uploadNow()) {
                return;
            }
            send();
        }

        /** Fills the log as send() does and uploads its bytes at once; false when no uploader is ready. */
        private boolean uploadNow() {
            LogUploadHelper helper = SendOfflineLogHelper.getInstance().getHelper();
            if (helper == null || helper.logUploader == null || !helper.logUploader.isReady()) {
                return false;
            }
            log.context = context;
            if (!entities.isEmpty()) {
                log.entities = entities.toArray(new wellatro.data.rawlog.online.nano.OnlineEntity[entities.size()]);
            }
            if (!transInfos.isEmpty()) {
                log.transInfo = transInfos.toArray(new OnlineLog.TransInfoEntry[transInfos.size()]);
            }
            if (userActionReport != null) {
                log.userActionReport = userActionReport;
            }
            if (deeplink != null) {
                log.deeplinkMessage = deeplink;
            }
            if (antiSpamReport != null) {
                log.antiSpamReport = antiSpamReport;
            }
            if (appInfo != null) {
                log.appInfo = appInfo;
            }
            helper.uploadBytes(MessageNano.toByteArray(log));
            return true;
        }

        public void submit() {
            send();
        }

        public void dispatch() {
            send();
        }

        public void build() {
            send();
        }

        public void tryReport() {
            send();
        }

        /** Sends with a tag that tells which control the event came from. */
        public void sendWithTag(String tag) {
            addPair("tag", tag);
            send();
        }

        /** Waits this long before sending. */
        public EventBuilder setDelay(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        /** A whole log, serialized and Base64-encoded by a page script (see sendRaw). */
        public EventBuilder setPbData(String pbData) {
            this.pbData = pbData;
            return this;
        }

        /**
         * Sends the log handed in with setPbData as it is, in place of this builder's; data that
         * does not decode to a log is dropped.
         */
        public void sendRaw(boolean realtime) {
            if (TextUtils.isEmpty(pbData)) {
                return;
            }
            try {
                OnlineLog raw = OnlineLog.parseFrom(Base64.decode(pbData, Base64.DEFAULT));
                log = raw;
                if (realtime) {
                    LogUploadHelper helper = SendOfflineLogHelper.getInstance().getHelper();
                    if (helper != null && helper.logUploader != null && helper.logUploader.isReady()) {
                        helper.uploadBytes(MessageNano.toByteArray(raw));
                        return;
                    }
                }
                new ActionLogger(raw).send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** A network call's record: its address, timing, status codes and size. */
        public EventBuilder setLog(CommunicationLog communicationLog) {
            if (communicationLog != null) {
                addPair("url", communicationLog.url);
                addPair("alias", communicationLog.alias);
                addPair("ip", communicationLog.glbsIp);
                addPair("req_type", String.valueOf(communicationLog.reqType));
                addPair("http_method", String.valueOf(communicationLog.httpMethod));
                addPair("latency", String.valueOf(communicationLog.latency));
                addPair("http_res_code", String.valueOf(communicationLog.httpResCode));
                addPair("api_res_code", String.valueOf(communicationLog.apiResCode));
                addPair("res_length", String.valueOf(communicationLog.resLength));
                addPair("is_error", String.valueOf(communicationLog.isErrorLog));
            }
            return this;
        }

        /**
         * One followed item (ChannelFollowItem) of a batch follow: a trans-info entry under the
         * item's scope key holding the channel id and the item's category, "id:value". Several
         * items give several entries under their keys.
         */
        public EventBuilder addItemParams(String key, String id, String value) {
            addPair(key, TextUtils.isEmpty(value) ? id : id + ":" + value);
            return this;
        }

        /** Three menu levels' ids of a clicked menu entry. */
        public EventBuilder menuIds(String firstId, String secondId, String thirdId) {
            addPair("menu_id_1", firstId);
            addPair("menu_id_2", secondId);
            addPair("menu_id_3", thirdId);
            return this;
        }

        // ---- context, card and parameters ----

        public EventBuilder page(int value) {
            context.page = value;
            return this;
        }

        public EventBuilder setViewPage(int value) {
            context.page = value;
            return this;
        }

        public EventBuilder setPageEnum(int value) {
            context.page = value;
            return this;
        }

        public EventBuilder pageId(int value) {
            context.page = value;
            return this;
        }

        public EventBuilder setPageId(int value) {
            context.page = value;
            return this;
        }

        public EventBuilder pageFrom(int value) {
            context.previousPage = value;
            return this;
        }

        public EventBuilder srcPage(int value) {
            context.previousPage = value;
            return this;
        }

        public EventBuilder pageId(String value) {
            context.pageId = value;
            return this;
        }

        public EventBuilder channelId(String value) {
            context.channelId = value;
            return this;
        }

        public EventBuilder setChannelStringId(String value) {
            context.channelId = value;
            return this;
        }

        public EventBuilder fromId(String value) {
            context.fromId = value;
            return this;
        }

        public EventBuilder channelFromId(String value) {
            context.fromId = value;
            return this;
        }

        public EventBuilder groupId(String value) {
            context.groupId = value;
            return this;
        }

        public EventBuilder groupFromId(String value) {
            context.groupFromId = value;
            return this;
        }

        public EventBuilder impId(String value) {
            setImpid(value);
            return this;
        }

        public EventBuilder setImpressionId(String value) {
            setImpid(value);
            return this;
        }

        public EventBuilder actionSource(int value) {
            context.actionSrc = value;
            return this;
        }

        public EventBuilder setActionSource(int value) {
            context.actionSrc = value;
            return this;
        }

        public EventBuilder action(int value) {
            log.action = value;
            return this;
        }

        public EventBuilder card(int value) {
            super.setCard(value);
            return this;
        }

        public EventBuilder cardId(int value) {
            super.setCard(value);
            return this;
        }

        public EventBuilder setCardId(int value) {
            super.setCard(value);
            return this;
        }

        public EventBuilder withId(int value) {
            super.setCard(value);
            return this;
        }

        public EventBuilder setCardId(String value) {
            addPair("card", value);
            return this;
        }

        public EventBuilder docId(String value) {
            addPair("docid", value);
            return this;
        }

        public EventBuilder setDocIds(String value) {
            addPair("docids", value);
            return this;
        }

        public EventBuilder cardType(int value) {
            addPair("card_type", String.valueOf(value));
            return this;
        }

        public EventBuilder cardType(String value) {
            addPair("card_type", value);
            return this;
        }

        public EventBuilder setCardType(int value) {
            addPair("card_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setCardType(String value) {
            addPair("card_type", value);
            return this;
        }

        public EventBuilder cardTypeId(int value) {
            addPair("card_type", String.valueOf(value));
            return this;
        }

        public EventBuilder cType(String value) {
            addPair("ctype", value);
            return this;
        }

        public EventBuilder ctype(String value) {
            addPair("ctype", value);
            return this;
        }

        public EventBuilder setCType(String value) {
            addPair("ctype", value);
            return this;
        }

        public EventBuilder setCtype(String value) {
            addPair("ctype", value);
            return this;
        }

        public EventBuilder setCategory(int value) {
            addPair("category", String.valueOf(value));
            return this;
        }

        public EventBuilder setCategory(String value) {
            addPair("category", value);
            return this;
        }

        public EventBuilder action(String value) {
            addPair("action_name", value);
            return this;
        }

        public EventBuilder actionName(String value) {
            addPair("action_name", value);
            return this;
        }

        public EventBuilder setActionName(String value) {
            addPair("action_name", value);
            return this;
        }

        public EventBuilder setAction(String value) {
            addPair("action_name", value);
            return this;
        }

        public EventBuilder actionId(String value) {
            addPair("action_id", value);
            return this;
        }

        public EventBuilder setActionCode(int value) {
            addPair("action_code", String.valueOf(value));
            return this;
        }

        public EventBuilder actionMethod(int value) {
            addPair("action_method", String.valueOf(value));
            return this;
        }

        public EventBuilder setActionMethod(int value) {
            addPair("action_method", String.valueOf(value));
            return this;
        }

        public EventBuilder actionDurationMs(int value) {
            addPair("action_duration_ms", String.valueOf(value));
            return this;
        }

        public EventBuilder setActionDurationMs(int value) {
            addPair("action_duration_ms", String.valueOf(value));
            return this;
        }

        public EventBuilder actionSrc(String value) {
            addPair("action_src", value);
            return this;
        }

        public EventBuilder actionSource(String value) {
            addPair("action_src", value);
            return this;
        }

        public EventBuilder setActionSource(String value) {
            addPair("action_src", value);
            return this;
        }

        public EventBuilder albumId(String value) {
            addPair("album_id", value);
            return this;
        }

        public EventBuilder albumTitle(String value) {
            addPair("album_title", value);
            return this;
        }

        public EventBuilder channel(int value) {
            addPair("channel", String.valueOf(value));
            return this;
        }

        public EventBuilder channelFrom(int value) {
            addPair("channel_from", String.valueOf(value));
            return this;
        }

        public EventBuilder channelName(String value) {
            addPair("channel_name", value);
            return this;
        }

        public EventBuilder setChannelName(String value) {
            addPair("channel_name", value);
            return this;
        }

        /** The user's city (id and name), as the stock search reports them. */
        public EventBuilder setCityId(String value) {
            addPair("city_id", value);
            return this;
        }

        public EventBuilder setCityName(String value) {
            addPair("city_name", value);
            return this;
        }

        public EventBuilder contentType(String value) {
            addPair("content_type", value);
            return this;
        }

        public EventBuilder setContentType(String value) {
            addPair("content_type", value);
            return this;
        }

        public EventBuilder setContentIds(String value) {
            addPair("content_ids", value);
            return this;
        }

        public EventBuilder duration(int value) {
            addPair("duration", String.valueOf(value));
            return this;
        }

        public EventBuilder setDuration(int value) {
            addPair("duration", String.valueOf(value));
            return this;
        }

        public EventBuilder effectPoint(int value) {
            addPair("effect_point", String.valueOf(value));
            return this;
        }

        public EventBuilder element(String value) {
            addPair("element", value);
            return this;
        }

        public EventBuilder setElement(String value) {
            addPair("element", value);
            return this;
        }

        public EventBuilder setElement(int value) {
            addPair("element", String.valueOf(value));
            return this;
        }

        public EventBuilder setElementName(String value) {
            addPair("element_name", value);
            return this;
        }

        public EventBuilder elementId(String value) {
            addPair("element_id", value);
            return this;
        }

        public EventBuilder setElementId(String value) {
            addPair("element_id", value);
            return this;
        }

        public EventBuilder setElementId(int value) {
            addPair("element_id", String.valueOf(value));
            return this;
        }

        public EventBuilder setClickElement(String value) {
            addPair("click_element", value);
            return this;
        }

        public EventBuilder setClickTarget(String value) {
            addPair("click_target", value);
            return this;
        }

        public EventBuilder setClickType(int value) {
            addPair("click_type", String.valueOf(value));
            return this;
        }

        public EventBuilder entityType(int value) {
            addPair("entity_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setEntityType(int value) {
            addPair("entity_type", String.valueOf(value));
            return this;
        }

        public EventBuilder envChannelId(String value) {
            addPair("env_channel_id", value);
            return this;
        }

        public EventBuilder setEnvChannelId(String value) {
            addPair("env_channel_id", value);
            return this;
        }

        public EventBuilder fromType(int value) {
            addPair("from_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setFromType(int value) {
            addPair("from_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setFrom(String value) {
            addPair("from", value);
            return this;
        }

        public EventBuilder setFrom(int value) {
            addPair("from", String.valueOf(value));
            return this;
        }

        public EventBuilder setFromSource(String value) {
            addPair("from_source", value);
            return this;
        }

        /** The entrance the page was reached through (e.g. "from_channel_list"). */
        public EventBuilder setEntrance(String value) {
            addPair("entrance", value);
            return this;
        }

        public EventBuilder imageId(String value) {
            addPair("image_id", value);
            return this;
        }

        public EventBuilder setImageId(String value) {
            addPair("image_id", value);
            return this;
        }

        public EventBuilder index(int value) {
            addPair("index", String.valueOf(value));
            return this;
        }

        public EventBuilder position(int value) {
            addPair("position", String.valueOf(value));
            return this;
        }

        public EventBuilder position(String value) {
            addPair("position", value);
            return this;
        }

        public EventBuilder interestId(String value) {
            addPair("interest_id", value);
            return this;
        }

        public EventBuilder setInterestId(String value) {
            addPair("interest_id", value);
            return this;
        }

        public EventBuilder itemId(String value) {
            addPair("itemid", value);
            return this;
        }

        public EventBuilder setItemId(String value) {
            addPair("itemid", value);
            return this;
        }

        public EventBuilder setItemIds(String value) {
            addPair("itemids", value);
            return this;
        }

        public EventBuilder itemType(String value) {
            addPair("item_type", value);
            return this;
        }

        public EventBuilder leftMenuName(String value) {
            addPair("left_menu_name", value);
            return this;
        }

        public EventBuilder topMenuName(String value) {
            addPair("top_menu_name", value);
            return this;
        }

        public EventBuilder loginWay(int value) {
            addPair("login_way", String.valueOf(value));
            return this;
        }

        public EventBuilder setLoginWay(int value) {
            addPair("login_way", String.valueOf(value));
            return this;
        }

        public EventBuilder setLoginType(int value) {
            addPair("login_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setLoginStatus(int value) {
            addPair("login_status", String.valueOf(value));
            return this;
        }

        public EventBuilder mediaType(String value) {
            addPair("media_type", value);
            return this;
        }

        public EventBuilder setMediaType(String value) {
            addPair("media_type", value);
            return this;
        }

        public EventBuilder meta(String value) {
            addPair("meta", value);
            return this;
        }

        public EventBuilder setMeta(String value) {
            addPair("meta", value);
            return this;
        }

        public EventBuilder setLogMeta(String value) {
            addPair("log_meta", value);
            return this;
        }

        public EventBuilder module(int value) {
            addPair("module", String.valueOf(value));
            return this;
        }

        public EventBuilder setModule(int value) {
            addPair("module", String.valueOf(value));
            return this;
        }

        public EventBuilder setModuleId(int value) {
            addPair("module_id", String.valueOf(value));
            return this;
        }

        public EventBuilder mtype(String value) {
            addPair("mtype", value);
            return this;
        }

        public EventBuilder setMtype(String value) {
            addPair("mtype", value);
            return this;
        }

        public EventBuilder pageName(String value) {
            addPair("page_name", value);
            return this;
        }

        public EventBuilder setPageName(String value) {
            addPair("page_name", value);
            return this;
        }

        public EventBuilder setPageType(int value) {
            addPair("page_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setPageFrom(String value) {
            addPair("page_from", value);
            return this;
        }

        public EventBuilder setPageTo(String value) {
            addPair("page_to", value);
            return this;
        }

        public EventBuilder rawJson(String value) {
            addPair("raw_json", value);
            return this;
        }

        public EventBuilder setRawJson(String value) {
            addPair("raw_json", value);
            return this;
        }

        public EventBuilder referSocial(int value) {
            addPair("refer_social", String.valueOf(value));
            return this;
        }

        public EventBuilder setReferSocial(int value) {
            addPair("refer_social", String.valueOf(value));
            return this;
        }

        public EventBuilder setRefer(String value) {
            addPair("refer", value);
            return this;
        }

        public EventBuilder setReferer(String value) {
            addPair("referer", value);
            return this;
        }

        public EventBuilder rid(String value) {
            addPair("rid", value);
            return this;
        }

        public EventBuilder setRid(String value) {
            addPair("rid", value);
            return this;
        }

        public EventBuilder sourceDocId(String value) {
            addPair("source_docid", value);
            return this;
        }

        public EventBuilder setSourceDocId(String value) {
            addPair("source_docid", value);
            return this;
        }

        public EventBuilder setSrcDocId(String value) {
            addPair("source_docid", value);
            return this;
        }

        public EventBuilder setSourceFromId(String value) {
            addPair("source_from_id", value);
            return this;
        }

        public EventBuilder setSourceId(String value) {
            addPair("source_id", value);
            return this;
        }

        public EventBuilder setSourceId(int value) {
            addPair("source_id", String.valueOf(value));
            return this;
        }

        public EventBuilder setSourceName(String value) {
            addPair("source_name", value);
            return this;
        }

        public EventBuilder sourceType(int value) {
            addPair("source_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setSourceType(int value) {
            addPair("source_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setSourceType(String value) {
            addPair("source_type", value);
            return this;
        }

        public EventBuilder source(String value) {
            addPair("source", value);
            return this;
        }

        public EventBuilder setSrcChannelId(String value) {
            addPair("src_channel_id", value);
            return this;
        }

        public EventBuilder setSrcChannelFromId(String value) {
            addPair("src_channel_from_id", value);
            return this;
        }

        public EventBuilder statId(int value) {
            addPair("stat_id", String.valueOf(value));
            return this;
        }

        public EventBuilder setStatId(int value) {
            addPair("stat_id", String.valueOf(value));
            return this;
        }

        public EventBuilder status(int value) {
            addPair("status", String.valueOf(value));
            return this;
        }

        public EventBuilder setStatus(int value) {
            addPair("status", String.valueOf(value));
            return this;
        }

        public EventBuilder targetType(int value) {
            addPair("target_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setTargetType(int value) {
            addPair("target_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setTarget(String value) {
            addPair("target", value);
            return this;
        }

        public EventBuilder setTargetId(String value) {
            addPair("target_id", value);
            return this;
        }

        public EventBuilder type(int value) {
            addPair("type", String.valueOf(value));
            return this;
        }

        public EventBuilder setType(int value) {
            addPair("type", String.valueOf(value));
            return this;
        }

        public EventBuilder url(String value) {
            addPair("url", value);
            return this;
        }

        public EventBuilder setUrl(String value) {
            addPair("url", value);
            return this;
        }

        public EventBuilder userId(String value) {
            addPair("userid", value);
            return this;
        }

        public EventBuilder setUserId(String value) {
            addPair("userid", value);
            return this;
        }

        public EventBuilder userName(String value) {
            addPair("user_name", value);
            return this;
        }

        public EventBuilder setUserName(String value) {
            addPair("user_name", value);
            return this;
        }

        public EventBuilder setUserType(String value) {
            addPair("user_type", value);
            return this;
        }

        public EventBuilder word(String value) {
            addPair("word", value);
            return this;
        }

        public EventBuilder setWord(String value) {
            addPair("word", value);
            return this;
        }

        public EventBuilder setKeyword(String value) {
            addPair("keyword", value);
            return this;
        }

        public EventBuilder setAppId(String value) {
            addPair("app_id", value);
            return this;
        }

        public EventBuilder setBookName(String value) {
            addPair("book_name", value);
            return this;
        }

        public EventBuilder setButtonId(int value) {
            addPair("button_id", String.valueOf(value));
            return this;
        }

        public EventBuilder setButton(String value) {
            addPair("button", value);
            return this;
        }

        public EventBuilder targetName(String value) {
            addPair("target_name", value);
            return this;
        }

        public EventBuilder cardSubType(String value) {
            addPair("card_sub_type", value);
            return this;
        }

        public EventBuilder setCardName(String value) {
            addPair("card_name", value);
            return this;
        }

        public EventBuilder setCardStyle(int value) {
            addPair("card_style", String.valueOf(value));
            return this;
        }

        public EventBuilder setCode(int value) {
            addPair("code", String.valueOf(value));
            return this;
        }

        public EventBuilder setCount(int value) {
            addPair("count", String.valueOf(value));
            return this;
        }

        public EventBuilder setDisplayType(int value) {
            addPair("display_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setDisplayAction(String value) {
            addPair("display_action", value);
            return this;
        }

        public EventBuilder setEvent(String value) {
            addPair("event", value);
            return this;
        }

        public EventBuilder setEventId(String value) {
            addPair("event_id", value);
            return this;
        }

        public EventBuilder setEventId(int value) {
            addPair("event_id", String.valueOf(value));
            return this;
        }

        public EventBuilder setEventLabel(String value) {
            addPair("event_label", value);
            return this;
        }

        public EventBuilder setEventName(String value) {
            addPair("event_name", value);
            return this;
        }

        public EventBuilder setFlag(int value) {
            addPair("flag", String.valueOf(value));
            return this;
        }

        public EventBuilder setGroup(int value) {
            addPair("group", String.valueOf(value));
            return this;
        }

        public EventBuilder setId(String value) {
            addPair("id", value);
            return this;
        }

        public EventBuilder setId(int value) {
            addPair("id", String.valueOf(value));
            return this;
        }

        public EventBuilder setLabel(String value) {
            addPair("label", value);
            return this;
        }

        public EventBuilder setLabel(int value) {
            addPair("label", String.valueOf(value));
            return this;
        }

        public EventBuilder setLocation(int value) {
            addPair("location", String.valueOf(value));
            return this;
        }

        public EventBuilder setName(String value) {
            addPair("name", value);
            return this;
        }

        public EventBuilder setNewsName(String value) {
            addPair("news_name", value);
            return this;
        }

        public EventBuilder setOid(String value) {
            addPair("oid", value);
            return this;
        }

        public EventBuilder setOpenType(String value) {
            addPair("open_type", value);
            return this;
        }

        public EventBuilder setPostInfo(String value) {
            addPair("post_info", value);
            return this;
        }

        public EventBuilder setPushId(String value) {
            addPair("push_id", value);
            return this;
        }

        public EventBuilder setReason(String value) {
            addPair("reason", value);
            return this;
        }

        public EventBuilder setReportCode(int value) {
            addPair("report_code", String.valueOf(value));
            return this;
        }

        public EventBuilder setScene(int value) {
            addPair("scene", String.valueOf(value));
            return this;
        }

        public EventBuilder setSearchType(int value) {
            addPair("search_type", String.valueOf(value));
            return this;
        }

        public EventBuilder setSection(int value) {
            addPair("section", String.valueOf(value));
            return this;
        }

        public EventBuilder setSignUpInfo(String value) {
            addPair("sign_up_info", value);
            return this;
        }

        public EventBuilder setSocialMedia(int value) {
            addPair("social_media", String.valueOf(value));
            return this;
        }

        public EventBuilder setSubId(int value) {
            addPair("sub_id", String.valueOf(value));
            return this;
        }

        public EventBuilder setSubTitle(String value) {
            addPair("subtitle", value);
            return this;
        }

        public EventBuilder setTabName(String value) {
            addPair("tab_name", value);
            return this;
        }

        public EventBuilder setThemeName(String value) {
            addPair("theme_name", value);
            return this;
        }

        public EventBuilder setTrackingId(String value) {
            addPair("tracking_id", value);
            return this;
        }

        public EventBuilder setUuid(String value) {
            addPair("uuid", value);
            return this;
        }

        public EventBuilder setVideoId(String value) {
            addPair("video_id", value);
            return this;
        }

        public EventBuilder setWidget(String value) {
            addPair("widget", value);
            return this;
        }

        public EventBuilder setPriority(int value) {
            addPair("priority", String.valueOf(value));
            return this;
        }

        public EventBuilder setTimeout(int value) {
            addPair("timeout", String.valueOf(value));
            return this;
        }

        public EventBuilder setAndroidId(String value) {
            addPair("android_id", value);
            return this;
        }

        public EventBuilder setAppVersion(String value) {
            addPair("app_version", value);
            return this;
        }

        public EventBuilder setCpuArchitecture(String value) {
            addPair("cpu_architecture", value);
            return this;
        }

        public EventBuilder setDeviceId(String value) {
            addPair("device_id", value);
            return this;
        }

        public EventBuilder setDeviceInfo(String value) {
            addPair("device_info", value);
            return this;
        }

        public EventBuilder addDeviceInfo(String value) {
            addPair("device_info", value);
            return this;
        }

        public EventBuilder setDid(String value) {
            addPair("did", value);
            return this;
        }

        public EventBuilder setEmulator(boolean value) {
            addPair("emulator", String.valueOf(value));
            return this;
        }

        public EventBuilder setExistXposed(boolean value) {
            addPair("exist_xposed", String.valueOf(value));
            return this;
        }

        public EventBuilder setHardwareInfo(String value) {
            addPair("hardware_info", value);
            return this;
        }

        public EventBuilder setImei(String value) {
            addPair("imei", value);
            return this;
        }

        public EventBuilder setLanguage(String value) {
            addPair("language", value);
            return this;
        }

        public EventBuilder setMacId(String value) {
            addPair("mac_id", value);
            return this;
        }

        public EventBuilder setModel(String value) {
            addPair("model", value);
            return this;
        }

        public EventBuilder setRoot(boolean value) {
            addPair("root", String.valueOf(value));
            return this;
        }

        public EventBuilder setSimInfo(String value) {
            addPair("sim_info", value);
            return this;
        }

        public EventBuilder setSubscriberId(String value) {
            addPair("subscriber_id", value);
            return this;
        }

        public EventBuilder add(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder addCustomEntry(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder addCustomParam(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder addExtra(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder extra(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder param(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder put(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder putExtra(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder putParam(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder putContext(String key, String value) {
            addPair(key, value);
            return this;
        }

        public EventBuilder put(String key, boolean value) {
            addPair(key, String.valueOf(value));
            return this;
        }

        public EventBuilder addFlag(String key, boolean value) {
            addPair(key, String.valueOf(value));
            return this;
        }

        public EventBuilder putContext(String key, boolean value) {
            addPair(key, String.valueOf(value));
            return this;
        }

        public EventBuilder addIntParam(String key, int value) {
            addPair(key, String.valueOf(value));
            return this;
        }

        public EventBuilder putContext(String key, int value) {
            addPair(key, String.valueOf(value));
            return this;
        }

        public EventBuilder putContext(String key, long value) {
            addPair(key, String.valueOf(value));
            return this;
        }

        public EventBuilder addParams(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder addValues(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder extraParams(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder extraValues(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder extras(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder putExtras(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder setContentValues(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder setExtraValues(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder setExtras(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder setParams(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder setReferValues(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder setRequestPosition(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder setValues(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder values(ContentValues value) {
            putAll(value);
            return this;
        }

        public EventBuilder completeRate(int current, int total, double rate) {
            addPair("complete_current", String.valueOf(current));
            addPair("complete_total", String.valueOf(total));
            addPair("complete_rate", String.valueOf(rate));
            return this;
        }

        public EventBuilder readProgress(int current, int total, double rate) {
            addPair("read_current", String.valueOf(current));
            addPair("read_total", String.valueOf(total));
            addPair("read_rate", String.valueOf(rate));
            return this;
        }

        public EventBuilder setPlayInfo(int current, int total, double rate) {
            addPair("play_current", String.valueOf(current));
            addPair("play_total", String.valueOf(total));
            addPair("play_rate", String.valueOf(rate));
            return this;
        }

        public EventBuilder setImageSize(int current, int total, double rate) {
            addPair("image_current", String.valueOf(current));
            addPair("image_total", String.valueOf(total));
            addPair("image_rate", String.valueOf(rate));
            return this;
        }

        @Override
        public EventBuilder setPage(int value) {
            super.setPage(value);
            return this;
        }

        @Override
        public EventBuilder setActionSrc(int value) {
            super.setActionSrc(value);
            return this;
        }

        @Override
        public EventBuilder setChannelId(String value) {
            super.setChannelId(value);
            return this;
        }

        @Override
        public EventBuilder setFromId(String value) {
            super.setFromId(value);
            return this;
        }

        @Override
        public EventBuilder setGroupId(String value) {
            super.setGroupId(value);
            return this;
        }

        @Override
        public EventBuilder setGroupFromId(String value) {
            super.setGroupFromId(value);
            return this;
        }

        @Override
        public EventBuilder setPageId(String value) {
            super.setPageId(value);
            return this;
        }

        @Override
        public EventBuilder setImpId(String value) {
            super.setImpId(value);
            return this;
        }

        @Override
        public EventBuilder setDocId(String value) {
            super.setDocId(value);
            return this;
        }

        @Override
        public EventBuilder setChannelFromId(String value) {
            super.setChannelFromId(value);
            return this;
        }

        @Override
        public EventBuilder setAction(int value) {
            super.setAction(value);
            return this;
        }

        @Override
        public EventBuilder setActionId(int value) {
            super.setActionId(value);
            return this;
        }

        @Override
        public EventBuilder setSource(int value) {
            super.setSource(value);
            return this;
        }

        @Override
        public EventBuilder setTitle(String value) {
            super.setTitle(value);
            return this;
        }

        @Override
        public EventBuilder setExtra(String value) {
            super.setExtra(value);
            return this;
        }

        @Override
        public EventBuilder setCard(int value) {
            super.setCard(value);
            return this;
        }

        @Override
        public EventBuilder setPosition(int value) {
            super.setPosition(value);
            return this;
        }

        @Override
        public EventBuilder setIndex(int value) {
            super.setIndex(value);
            return this;
        }

        @Override
        public EventBuilder addParam(String key, String value) {
            super.addParam(key, value);
            return this;
        }

        // The same fields given as the other type (a number where the log keeps text, or a
        // text action source): each goes where its typed counterpart puts it.

        public EventBuilder addParam(String key, int value) {
            return addParam(key, String.valueOf(value));
        }

        public EventBuilder addParam(String key, long value) {
            return addParam(key, String.valueOf(value));
        }

        public EventBuilder addParam(String key, boolean value) {
            return addParam(key, String.valueOf(value));
        }

        public EventBuilder setPageEnumId(int value) {
            super.setPageEnumId(String.valueOf(value));
            return this;
        }

        public EventBuilder setFromId(int value) {
            return setFromId(String.valueOf(value));
        }

        public EventBuilder setTargetId(int value) {
            return setTargetId(String.valueOf(value));
        }

        public EventBuilder setChannelId(int value) {
            return setChannelId(String.valueOf(value));
        }

        public EventBuilder setValue(int value) {
            super.setValue(String.valueOf(value));
            return this;
        }

        public EventBuilder setDisplayType(String value) {
            addPair("display_type", value);
            return this;
        }

        public EventBuilder setPosition(String value) {
            addPair("position", value);
            return this;
        }

        public EventBuilder setSubType(String value) {
            addPair("sub_type", value);
            return this;
        }

        public EventBuilder setActionType(String value) {
            addPair("action_type", value);
            return this;
        }

        public EventBuilder setActionId(String value) {
            return actionId(value);
        }

        public EventBuilder setPage(String value) {
            return setPageId(value);
        }

        /** A text action source (setSource, setSourcePage and setActionSrc take it as a number). */
        public EventBuilder setActionSrc(String value) {
            return actionSrc(value);
        }

        public EventBuilder setSource(String value) {
            return actionSrc(value);
        }

        public EventBuilder setSourcePage(String value) {
            return actionSrc(value);
        }
    }

    /** The same event under the shorter name some cards use. */
    public static class Builder extends EventBuilder {
        public Builder(int action) {
            super(action);
        }
    }
}
