/*
 * Parses a followable media-account card from search results and exposes the account as a Channel
 * for a subscribe button. fromJson fills common card fields and copies profile fields from
 * wemedia_info with empty-string defaults. It rejects the card when that object or its channel_id
 * is missing, then builds weMediaChannel from the copied id, name, type and image. The
 * BookButtonDisplay methods hand that channel to the caller and ask for the button to be shown.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

import unnamed.BookButtonDisplay;

public class SearchWeMediaFollowCard extends ContentCard implements BookButtonDisplay {
    public static final long serialVersionUID = -6381455584467726253L;
    public String weMediaImage;// 媒体图片
    public String weMediaName;// 媒体名字
    public String weMediaType;// 媒体类型
    public String weMediaFromId;//媒体ID
    public String weMediaSum;   // 简介
    public String weMediaAuthInfo; // 认证信息
    public String weMediaBookCount; // 订阅数
    public int weMediaSrcType; // 源类型
    public Channel weMediaChannel;

    @Nullable
    public static SearchWeMediaFollowCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SearchWeMediaFollowCard bigPictureCard = new SearchWeMediaFollowCard();
        Card.fromJson(bigPictureCard, json);
        JSONObject weMediaJson = json.optJSONObject("wemedia_info");
        if (weMediaJson != null) {
            bigPictureCard.weMediaImage = weMediaJson.optString("image", "");
            bigPictureCard.weMediaName = weMediaJson.optString("name", "");
            bigPictureCard.weMediaFromId = weMediaJson.optString("channel_id", "");
            bigPictureCard.weMediaSum = weMediaJson.optString("summary", "");
            bigPictureCard.weMediaAuthInfo = weMediaJson.optString("authentication", "");
            bigPictureCard.weMediaBookCount = weMediaJson.optString("bookcount", "");
            bigPictureCard.weMediaSrcType = weMediaJson.optInt("source_type", 0);
            bigPictureCard.weMediaPlusV = weMediaJson.optInt("plus_v", 0);
            // type falls back to "category" when absent, so the Channel built below gets a
            // non-null type.
            bigPictureCard.weMediaType = weMediaJson.optString("type", "category");
        } else {
            return null;
        }

        // channel_id becomes the Channel's fromId; because its default is "", a missing key makes
        // the whole card null.
        if (TextUtils.isEmpty(bigPictureCard.weMediaFromId)) {
            return null;
        }
        bigPictureCard.weMediaChannel = new Channel();
        bigPictureCard.weMediaChannel.fromId = bigPictureCard.weMediaFromId;
        bigPictureCard.weMediaChannel.name = bigPictureCard.weMediaName;
        bigPictureCard.weMediaChannel.type = bigPictureCard.weMediaType;
        bigPictureCard.weMediaChannel.image = bigPictureCard.weMediaImage;
        return bigPictureCard;
    }


    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /**
     * Returns a fresh empty Channel instead of null when weMediaChannel was never set, for example
     * on an instance not built by fromJson.
     */
    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel == null ? new Channel() : weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return true;
    }
}
