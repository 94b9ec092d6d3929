/*
 * Recommendation card that promotes a channel with a preview document. fromJson reads the base
 * fields, then, when "docs" is present, the title, style and images of its first doc, and finally
 * the required channel object. Any failed check returns null, so the card is dropped. hasRealDocId
 * reports false for every instance.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelRecommendCard extends ContentCard {
    @SuppressWarnings("compatibility:8795841950916778850")
    public static final long serialVersionUID = 1L;

    // Parsed fields
    public List<String> imageUrls;
    public String cardStyle;
    public String tvName;
    public String docId;
    public String forceDocId; // 强制刷出 force docid
    public Channel channel;

    public ChannelRecommendCard() {
        imageUrls = new ArrayList<>();
    }

    @Nullable
    public static ChannelRecommendCard fromJson(final JSONObject json) {
        if (json == null) {
            return null;
        }

        final ChannelRecommendCard o = new ChannelRecommendCard();
        Card.fromJson(o, json);

        if (json.has("docs")) {
            final JSONArray docs = json.optJSONArray("docs");
            // only the first doc is used
            final JSONObject doc = docs.optJSONObject(0);
            if (doc != null) {
                o.cardStyle = doc.optString("cardStyle");
                o.title = doc.optString("title");
                o.docId = doc.optString("docId");
                o.tvName = doc.optString("tvName");
                // When a doc exists it must carry "image_urls", otherwise the whole card is
                // rejected. When "docs" is absent, images are not required.
                if (!doc.has("image_urls")) {
                    return null;
                }
                final JSONArray imageUrlsArray = doc.optJSONArray("image_urls");
                for (int j = 0; j < imageUrlsArray.length(); j++) {
                    final String url = imageUrlsArray.optString(j);
                    if (!TextUtils.isEmpty(url)) {
                        o.imageUrls.add(url);
                    }
                }
                // Only non-empty URLs are counted: ["a", "", "b"] keeps two and is rejected, while
                // ["a", "b", "c"] keeps three and passes.
                if (o.imageUrls.isEmpty() || o.imageUrls.size() == 2) { // cards with no images or two images will not be displayed
                    return null;
                }
            }
        }

        // Read whether or not docs were present; an absent key gives an empty string.
        o.forceDocId = json.optString("force_docid");

        final JSONObject channelJson = json.optJSONObject("channel");
        if (channelJson == null) {
            return null;
        }
        o.channel = Channel.fromJSON(channelJson);
        // Both the channel id and the channel name must be non-empty after Channel.fromJSON.
        if (TextUtils.isEmpty(o.channel.id) || TextUtils.isEmpty(o.channel.name)) {
            return null;
        }

        return o;
    }

    @Override
    public Card createFrom(@NonNull final JSONObject cardData) {
        return fromJson(cardData);
    }

    @Override
    public boolean hasRealDocId() {
        return false;
    }
}
