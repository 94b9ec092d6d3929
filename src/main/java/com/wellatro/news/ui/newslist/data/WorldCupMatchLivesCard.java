/*
 * Parses a card of live matches from the "matches" array and keeps at most three of them. fromJson
 * returns null when the array is missing or has fewer than two entries, and it ignores entries
 * beyond the third. Each kept entry becomes a MatchContent holding its values as strings.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorldCupMatchLivesCard extends Card{

    public static final long serialVersionUID = 4096683026591712344L;

    /**
     * Replaced in fromJson by a list sized for the kept matches.
     */
    public List<MatchContent> matchContents = new ArrayList<>();

    @Nullable
    public static WorldCupMatchLivesCard fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        WorldCupMatchLivesCard card = new WorldCupMatchLivesCard();
        Card.fromJson(card, obj);

        JSONArray matches = obj.optJSONArray("matches");
        if (matches != null) {
            int length = matches.length();
            // Length is checked before null entries are skipped, so two entries with one null
            // still produce a card with one match.
            if (length < 2) {
                return null;
            }
            // Caps the count: length 5 gives 3, length 2 gives 2.
            int count = (length <= 3) ? length : 3;
            card.matchContents = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Non-object entries are skipped rather than failing, so the result can hold fewer
                // than count matches.
                JSONObject match = matches.optJSONObject(i);
                if (match != null) {
                    card.matchContents.add(MatchContent.fromJSON(match));
                }
            }
        } else {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }

    public List<MatchContent> getMatchContents() {
        return matchContents;
    }

    public static class MatchContent implements Serializable {

        public static final long serialVersionUID = -2366060269821395733L;
        public String home_score;
        public String away_score;
        public String home_name;
        public String home_logo;
        public String away_name;
        public String away_logo;
        public String start_date;
        public String end_date;
        public String status_type;
        public String game_type;
        public String docid;
        public String zhibo_id;
        public String match_docid;

        /**
         * Each field falls back to "" so none is null; the caller in fromJson already rules out a
         * null object.
         */
        public static MatchContent fromJSON(JSONObject object) {
            MatchContent m = new MatchContent();
            m.home_score = object.optString("home_score", "");
            m.away_score = object.optString("away_score", "");
            m.home_name = object.optString("home_name", "");
            m.home_logo = object.optString("home_logo", "");
            m.away_name = object.optString("away_name", "");
            m.away_logo = object.optString("away_logo", "");
            m.start_date = object.optString("start_date", "");
            m.end_date = object.optString("end_date", "");
            m.status_type = object.optString("status_type", "");
            m.game_type = object.optString("game_type", "");
            m.docid = object.optString("docid", "");
            m.zhibo_id = object.optString("zhibo_id", "");
            m.match_docid = object.optString("match_docid", "");
            return m;
        }
    }
}
