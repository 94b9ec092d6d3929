/*
 * Parses a content card tied to a media profile, read from "wemedia_info" or, failing that,
 * "related_wemedia", with a fallback key for each field. The profile is exposed as a Channel, and
 * the "display_flag" setting is exposed through BookButtonDisplay. fromJson returns null unless
 * the result has a name, a profile image and at least one content image, so callers of createFrom
 * must handle null.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookButtonDisplay;

public class WeiboCelebrityCard extends ContentCard implements BookButtonDisplay {
    public static final long serialVersionUID = -6327618648986818271L;

    public String profile_url;
    public String name;
    /**
     * Kept when "tags" is absent; when present, the first tag replaces it, even if that tag is an
     * empty string.
     */
    public String gifMark = "empty";
    public String nameInfo;
    public boolean showBookButtuon;
    public Channel weMediaChannel;
    public boolean yidianhaoFlag;

    @Nullable
    public static WeiboCelebrityCard fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        WeiboCelebrityCard card = new WeiboCelebrityCard();
        ContentCard.fromJSON(card, obj);

        JSONArray array = obj.optJSONArray("tags");
        if (array != null) {
            card.gifMark = array.optString(0);
        }

        JSONObject profile = obj.optJSONObject("wemedia_info");
        if (profile == null) {
            profile = obj.optJSONObject("related_wemedia");
        }
        if (profile != null) {
            card.profile_url = profile.optString("image");
            if (TextUtils.isEmpty(card.profile_url)) {
                card.profile_url = profile.optString("media_pic");
            }
            card.name = profile.optString("name");
            if (TextUtils.isEmpty(card.name)) {
                card.name = profile.optString("media_name");
            }
            card.nameInfo = profile.optString("media_domain");
            // The channel category comes from "media_domain", with a fixed label as the fallback
            // when it is empty.
            card.weMediaChannel = Channel.fromJSON(profile);
            card.weMediaChannel.category = profile.optString("media_domain");
            if (TextUtils.isEmpty(card.weMediaChannel.category)) {
                card.weMediaChannel.category = "微博名人";
            }
        } else {
            // Without a profile, an empty Channel is set; the card is still rejected below because
            // name and profile_url stay empty.
            card.weMediaChannel = new Channel();
        }
        // Only the exact value 1 turns the button on; a missing key defaults to 0.
        card.showBookButtuon = obj.optInt("display_flag", 0) == 1;

        List<String> imageUrls = card.imageUrls;
        // A card with no content images is dropped even when the profile parsed fully.
        if (TextUtils.isEmpty(card.name) || TextUtils.isEmpty(card.profile_url)
                || imageUrls == null || imageUrls.isEmpty()) {
            return null;
        }

        // displayScope is compared case-insensitively; any other value leaves yidianhaoFlag false.
        if ("wemedia".equalsIgnoreCase(card.displayScope)) {
            card.yidianhaoFlag = true;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return showBookButtuon;
    }
}
