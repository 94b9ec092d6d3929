/*
 * Builds a card listing channels from the "channels" array plus a description, and drops it unless
 * at least four channels were parsed. ctype is never read from JSON; it only changes through
 * setCtype.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeChannelListCard extends Card {


    public static final long serialVersionUID = 7729536454562821430L;
    public List<Channel> channels;
    public String description;

    public String ctype;

    @Nullable
    public static ThemeChannelListCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ThemeChannelListCard card = new ThemeChannelListCard();
        Card.fromJson(card, json);

        card.description = json.optString("description");

        JSONArray jsonArray = json.optJSONArray("channels");

        // channels is only created when the array exists, sized to its length; entries that are
        // not objects are skipped.
        if (jsonArray != null) {
            int count = jsonArray.length();
            card.channels = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                JSONObject channelJson = jsonArray.optJSONObject(i);
                if (channelJson != null) {
                    Channel channel = Channel.fromJSON(channelJson);
                    card.channels.add(channel);
                }
            }
        }

        // A missing array leaves channels null and returns null; seven entries of which four are
        // objects pass, three do not.
        if (card.channels == null || card.channels.size() < 4) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
    /**
     * The getters and setters give plain access to the fields; setChannels replaces the list
     * without checking its size.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public String getCtype() {
        return ctype;
    }

    public String getDescription() {
        return description;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
