/*
 * Builds a template card listing up to nine subscribed media accounts as Channels parsed from
 * wemedia_list. The shared template fields are filled by BaseTemplate.parseCommonInfo once the
 * list is known to be non-empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscribedWemediaCard extends BaseTemplate {
    /**
     * Caps the listed accounts: a wemedia_list with 12 entries yields at most its first 9
     * Channels.
     */
    public static final int MAX_LENGTH = 9;
    public List<Channel> wemediaList;

    @Nullable
    public static SubscribedWemediaCard fromJson(JSONObject json) {
        SubscribedWemediaCard wegameCard = new SubscribedWemediaCard();
        JSONArray array = json.optJSONArray("wemedia_list");
        List<Channel> mediaList = new ArrayList<>();
        // An absent or empty array returns null. Non-object entries are skipped without reading a
        // later element, so fewer than nine Channels can result, and if all of the first nine are
        // non-objects the isEmpty check below returns null.
        if (array != null && array.length() != 0) {
            int length = Math.min(MAX_LENGTH, array.length());
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    mediaList.add(Channel.fromJSON(jsonObject));
                }
            }
        } else {
            return null;
        }
        if (mediaList.isEmpty()) {
            return null;
        }
        wegameCard.wemediaList = mediaList;
        BaseTemplate.parseCommonInfo(wegameCard, json);
        return wegameCard;
    }

    /**
     * Returns a read-only view of wemediaList, so callers cannot add or remove accounts through
     * it.
     */
    public List<Channel> getWemediaList() {
        return Collections.unmodifiableList(wemediaList);
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
