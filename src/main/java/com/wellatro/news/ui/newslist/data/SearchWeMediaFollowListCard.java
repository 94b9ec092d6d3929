/*
 * Parses a media-account card from search results that also carries a list of that account's
 * items. fromJson reads the profile from wemedia_info with the same defaults as the single follow
 * card, then turns the documents array into ContentCards according to their ctype. It rejects the
 * card if channel_id is empty and otherwise builds weMediaChannel for the subscribe button exposed
 * through BookButtonDisplay.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookButtonDisplay;
import unnamed.ShortContentCardFactory;

public class SearchWeMediaFollowListCard extends ContentCard implements BookButtonDisplay {
    public static final long serialVersionUID = -6381455584467726253L;
    /**
     * Stays null when the JSON has no documents array; otherwise it holds the parsed items in
     * array order and may be empty.
     */
    public List<ContentCard> documents;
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
    public static SearchWeMediaFollowListCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SearchWeMediaFollowListCard bigPictureCard = new SearchWeMediaFollowListCard();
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
            bigPictureCard.weMediaType = weMediaJson.optString("type", "category");
        } else {
            // Rejected before documents are read, so a missing wemedia_info does no work on the
            // list.
            return null;
        }
        if (json.has("documents")) {
            JSONArray array = json.optJSONArray("documents");
            if (array != null) {
                List<ContentCard> cards = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    String cType = item.optString("ctype");
                    // Items with ctype news, duanneirong or video_live are added; any other ctype,
                    // including the empty string from a missing key, is skipped, so the list can
                    // be shorter than the array. An added entry is whatever the matching parser
                    // returns.
                    switch (cType) {
                        case "news":
                            cards.add(News.fromJSON(item));
                            break;
                        case "duanneirong":
                            // A new factory is created for each short-content item; its createFrom
                            // returns a Card, so the result is cast to ContentCard to fit the
                            // list.
                            ShortContentCardFactory factory = new ShortContentCardFactory();
                            factory.createFrom(item);
                            cards.add((ContentCard) factory.createFrom(item));
                            break;
                        case "video_live":
                            cards.add(VideoLiveCard.fromJSON(item));
                            break;
                         default:
                             break;
                    }
                }
                bigPictureCard.documents = cards;
            }
        }
        // The id check comes after the document loop, so a card without channel_id is dropped even
        // when its documents parsed.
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

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel == null ? new Channel() : weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return true;
    }
}
