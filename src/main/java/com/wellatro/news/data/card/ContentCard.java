package com.wellatro.news.data.card;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A card that stands for a document (article, video, joke, audio ...): on top of the common card
 * fields it has the summary, images, source and its we-media author, and keeps the document's
 * whole JSON in {@link #fullJsonContent} (the article page and the offline store read it).
 */
public class ContentCard extends Card {
    public static final long serialVersionUID = 1L;

    public String summary;
    public String content;
    public String contentType;
    public List<String> imageUrls;
    public List<String> coverImages;
    public String coverImage;
    public String channelName;
    public String source_channel;
    public boolean isGov;
    public boolean auth;
    public int businesssType;

    // the document's we-media author
    public String weMediaId;
    public String WeMediaFromId;
    public int weMediaPlusV;

    /** The full JSON of the document as the server sent it. */
    public String fullJsonContent;

    /**
     * Fills the common card fields and the document fields of {@code card}.
     */
    public static void fromJSON(ContentCard card, JSONObject jo) {
        if (card == null || jo == null) {
            return;
        }
        Card.fromJson(card, jo);
        card.summary = jo.optString("summary", card.summary);
        card.content = jo.optString("content", card.content);
        card.contentType = jo.optString("content_type", card.contentType);
        card.channelName = jo.optString("channel_name", card.channelName);
        card.source_channel = jo.optString("source_channel", card.source_channel);
        card.isGov = jo.optBoolean("is_gov", card.isGov);
        card.auth = jo.optBoolean("auth", card.auth);
        card.businesssType = jo.optInt("business_type", card.businesssType);
        card.weMediaId = jo.optString("wemedia_id", card.weMediaId);

        JSONArray images = jo.optJSONArray("image_urls");
        if (images != null) {
            card.imageUrls = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                String image = images.optString(i);
                if (!TextUtils.isEmpty(image)) {
                    card.imageUrls.add(image);
                }
            }
        }

        JSONObject weMedia = jo.optJSONObject("wemedia_info");
        if (weMedia != null) {
            card.WeMediaFromId = weMedia.optString("fromId");
            card.weMediaPlusV = weMedia.optInt("plus_v");
        }
        card.fullJsonContent = jo.toString();
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        ContentCard card = new ContentCard();
        fromJSON(card, jo);
        return card;
    }

    /** Joke content: a joke ctype or a joke display type. */
    public boolean isJoke() {
        return cTypeIs("joke") || Card.isJoke(displayType);
    }

    /** A topic document (content_type "topic"). */
    public boolean isTopic() {
        return "topic".equalsIgnoreCase(contentType);
    }

    @Override
    public void copyContent(Card src, boolean copyWithId) {
        super.copyContent(src, copyWithId);
        if (!(src instanceof ContentCard)) {
            return;
        }
        ContentCard c = (ContentCard) src;
        summary = c.summary;
        content = c.content;
        contentType = c.contentType;
        imageUrls = c.imageUrls;
        coverImages = c.coverImages;
        coverImage = c.coverImage;
        channelName = c.channelName;
        source_channel = c.source_channel;
        isGov = c.isGov;
        auth = c.auth;
        businesssType = c.businesssType;
        weMediaId = c.weMediaId;
        WeMediaFromId = c.WeMediaFromId;
        weMediaPlusV = c.weMediaPlusV;
        fullJsonContent = c.fullJsonContent;
    }
}
