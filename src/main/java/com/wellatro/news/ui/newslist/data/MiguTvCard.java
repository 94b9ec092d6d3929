/*
 * Parses a live TV card and picks which link it should open from the broadcast phase. parseCard
 * reads the title, image, date and viewer count. parseDisplayConfig then copies the start, end and
 * current times, plus one type/value/channel triple for each of the before, during and after
 * phases. processStatus must run first to set liveStatus from the times; processStatusTypeValue
 * then copies the matching triple into type, value and valuePrdId, which hold the action for the
 * current phase.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * 咪咕直播 card
 *
 */

public class MiguTvCard extends ContentCard {

    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_DOCID = "docid";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_URL = "url";
    public static final String TYPE_TVNAME = "tvchannel";
    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_UNKNOWN = "unknown";


    public static final String LIVE_STATUS_PRE = "tv_pre";//直播前
    public static final String LIVE_STATUS_ING = "tv_ing";//直播中
    public static final String LIVE_STATUS_END = "tv_end";//直播结束

    /**
     * Stays TYPE_UNKNOWN when no displayConfig is present, because the phase selection never runs
     * in that case.
     */
    public String type = TYPE_UNKNOWN;
    public String value;
    public String valuePrdId;//display config 中对应的 channelid
    public long onLinePeople;
    public long startPlayTime;//直播开始时间
    public long endPlayTime;//直播结束时间
    /**
     * Read from the feed's current_time rather than the device clock, so the phase is fixed when
     * the card is parsed and does not move forward on its own while the card stays on screen.
     */
    public long currentTime;//当前时间
    public String liveStatus;//直播状态
    public String typePlaypre;//直播前配置的link
    public String valuePlaypre;
    public String valuePlayprePrdId;
    public String typePlaying;//直播中
    public String valuePlaying;
    public String valuePlayingPrdId;
    public String typePlayend;//直播结束后的代替
    public String valuePlayend;
    public String valuePlayendPrdId;


    public static Card parseCard(JSONObject cardObject) {
        MiguTvCard card = new MiguTvCard();
        Card.fromJson(card, cardObject);
        if(cardObject == null) {
            return card;
        }

        // A missing title or image becomes an empty string rather than null.
        card.title = cardObject.optString("title", "");
        card.image = cardObject.optString("image", "");

        card.date = cardObject.optString("date");
        card.onLinePeople = cardObject.optLong("join_number", 0);
        JSONObject displayObj = cardObject.optJSONObject("displayConfig");
        // A null displayConfig leaves all times at 0 and liveStatus null.
        parseDisplayConfig(card, displayObj);

        return card;
    }

    /**
     * 解析展示配置，并计算当前时刻的状态
     */
    public static void parseDisplayConfig(MiguTvCard card, JSONObject displayObj) {
        if(displayObj == null){
            return;
        }
        card.startPlayTime = displayObj.optLong("tv_time_start", 0);
        card.endPlayTime = displayObj.optLong("tv_time_end", 0);

        card.typePlaypre = displayObj.optString("tv_pre_type", "");
        card.valuePlaypre = displayObj.optString("tv_pre_value", "");
        card.valuePlayprePrdId = displayObj.optString("tv_pre_channelid", "");
        card.typePlaying = displayObj.optString("tv_ing_type", "");
        card.valuePlaying = displayObj.optString("tv_ing_value", "");
        card.valuePlayingPrdId = displayObj.optString("tv_ing_channelid", "");
        card.typePlayend = displayObj.optString("tv_finish_type", "");
        card.valuePlayend = displayObj.optString("tv_finish_value", "");
        card.valuePlayendPrdId = displayObj.optString("tv_finish_channelid", "");

        card.currentTime = displayObj.optLong("current_time", 0);

        processStatus(card);
        processStatusTypeValue(card);
    }

    /**
     * 根据当前时间计算直播状态
     */
    public static void processStatus(MiguTvCard card) {
        if(card == null){
            return;
        }

        long currentTime = card.currentTime;

        // Both bounds count as live. With start 100 and end 200: current 200 gives tv_ing, 201
        // gives tv_end and 99 gives tv_pre. When every time is missing (all 0), the card counts as
        // live.
        if(currentTime > card.endPlayTime) {//晚于结束时间，直播结束
            card.liveStatus = LIVE_STATUS_END;
        } else if(currentTime < card.startPlayTime) {//早于开始时间，直播前
            card.liveStatus = LIVE_STATUS_PRE;
        } else {
            card.liveStatus = LIVE_STATUS_ING;//直播中
        }
    }

    public static void processStatusTypeValue(MiguTvCard card) {
        if(card == null){
            return;
        }
        // Guards against being called before processStatus; without a status, type, value and
        // valuePrdId keep whatever they held before.
        if(TextUtils.isEmpty(card.liveStatus)){
            return;
        }

        switch (card.liveStatus) {
            case LIVE_STATUS_PRE:
                card.type = card.typePlaypre;
                card.value = card.valuePlaypre;
                card.valuePrdId = card.valuePlayprePrdId;
                break;
            case LIVE_STATUS_ING:
                card.type = card.typePlaying;
                card.value = card.valuePlaying;
                card.valuePrdId = card.valuePlayingPrdId;
                break;
            case LIVE_STATUS_END:
                card.type = card.typePlayend;
                card.value = card.valuePlayend;
                card.valuePrdId = card.valuePlayendPrdId;
                break;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return parseCard(jsonObject);
    }

    /**
     * Always reports that this card type has no real document id.
     */
    @Override
    public boolean hasRealDocId() {
        return false;
    }
}
