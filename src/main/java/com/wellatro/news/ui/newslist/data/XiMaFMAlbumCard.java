package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An audio album card (ctype "album"): the album with its play count and number of tracks.
 */
public class XiMaFMAlbumCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public long playNumber;
    public long includeTrackCount;

    /** Null for null input. */
    public static XiMaFMAlbumCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        XiMaFMAlbumCard card = new XiMaFMAlbumCard();
        ContentCard.fromJSON(card, jo);
        card.playNumber = jo.optLong("play_number", jo.optLong("play_count"));
        card.includeTrackCount = jo.optLong("include_track_count", jo.optLong("track_count"));
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
