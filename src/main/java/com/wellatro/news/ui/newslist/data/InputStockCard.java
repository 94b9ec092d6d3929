package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A stock quote card shown for a searched stock (ctype "input_stock"): the security, its last
 * price, change, the day's open/high/low/previous close, volume and value, and its channel.
 */
public class InputStockCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public Channel mChannel;
    public String mSecurityName;
    public String mSecurityCode;
    public String mLastPx;
    public String mPxChg;
    public String mPxChgRatio;
    public String mUpdateTime;
    public String mOpenPx;
    public String mHighPx;
    public String mLowPx;
    public String mPreClosePx;
    public String mTradeVolume;
    public String mTradeValue;
    public boolean mIsHalt;

    /** Null for null input. */
    public static InputStockCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        InputStockCard card = new InputStockCard();
        ContentCard.fromJSON(card, jo);
        JSONObject channel = jo.optJSONObject("channel");
        card.mChannel = Channel.fromJSON(channel != null ? channel : jo);
        card.mSecurityName = jo.optString("security_name");
        card.mSecurityCode = jo.optString("security_code");
        card.mLastPx = jo.optString("last_px");
        card.mPxChg = jo.optString("px_change");
        card.mPxChgRatio = jo.optString("px_change_rate");
        card.mUpdateTime = jo.optString("update_time");
        card.mOpenPx = jo.optString("open_px");
        card.mHighPx = jo.optString("high_px");
        card.mLowPx = jo.optString("low_px");
        card.mPreClosePx = jo.optString("preclose_px");
        card.mTradeVolume = jo.optString("business_amount");
        card.mTradeValue = jo.optString("business_balance");
        card.mIsHalt = jo.optBoolean("is_halt");
        card.mChannel.stockCode = card.mSecurityCode;
        card.mChannel.isStockHalt = card.mIsHalt;
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
