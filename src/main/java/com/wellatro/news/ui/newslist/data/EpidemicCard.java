/*
 * createFrom makes a fresh card and hands it to parseJson. parseJson reads the top-level strings
 * and tag info, then runs the base fromJson. It parses the first "doc_info" entry into subCard and
 * fills the statistics list from "epidemic_data". canShowEpidemic shows the data block only when
 * the flag is set, the title and deadline are non-empty, and exactly three statistics were parsed.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpidemicCard extends Card {
    public static class EpidemicData implements Serializable {
        public static final long serialVersionUID = 1L;
        public String number;
        public String title;

        /**
         * An entry counts only when both "count" and "desc" are non-empty; otherwise the caller
         * drops it.
         */
        public boolean parseJson(JSONObject json) {
            number = json.optString("count");
            title = json.optString("desc");
            if (TextUtils.isEmpty(number) || TextUtils.isEmpty(title)) {
                return false;
            }
            return true;
        }
    }

    public String backgroundImage;
    public String dataTitle;
    public String bottomTabClickUrl;
    /**
     * The capacity of 3 matches the exactly-three rule in canShowEpidemic.
     */
    public List<EpidemicData> epidemicDatalist = new ArrayList<>(3);
    public String deadline;
    public String tagTitle;
    public String tagColor;
    public String tagBackgroundColor;
    public boolean showVideoIcon;
    //是否显示疫情信息
    public boolean showEpidemicData;

    //doc_info 中的子卡片
    public Card subCard;

    private void parseDocInfo(EpidemicCard card, JSONObject json) {
        // subCard is created before any check, so it is never null after parsing, even when
        // "doc_info" is missing.
        card.subCard = new Card();
        JSONArray docInfoArray = json.optJSONArray("doc_info");
        if (docInfoArray == null || docInfoArray.length() == 0) {
            return;
        }
        // Only the first doc_info entry is used; the others are ignored.
        JSONObject doc = docInfoArray.optJSONObject(0);
        if (doc == null) {
            return;
        }
        fromJson(card.subCard, doc);
    }

    private void parseEpidemicJson(EpidemicCard card, JSONObject json) {
        JSONObject jsonObject = json.optJSONObject("epidemic_data");
        if (jsonObject == null) {
            return;
        }
        card.deadline = jsonObject.optString("deadline");
        JSONArray stats = jsonObject.optJSONArray("stat");
        if (stats == null) {
            return;
        }
        // Cleared before refilling, so reparsing the same card does not stack statistics.
        card.epidemicDatalist.clear();
        for (int i = 0, count = stats.length(); i < count; i++) {
            EpidemicData data = new EpidemicData();
            if (data.parseJson(stats.optJSONObject(i))) {
                card.epidemicDatalist.add(data);
            }
        }
    }

    /**
     * It fills the card passed in, not this instance; createFrom passes a fresh card. It returns
     * null only when an argument is null.
     */
    private Card parseJson(EpidemicCard card, JSONObject json) {
        if (card == null || json == null) {
            return null;
        }
        card.backgroundImage = json.optString("background_url");
        card.dataTitle = json.optString("data_title");
        card.bottomTabClickUrl = json.optString("epidemic_data_jump_url");
        parseTagInfo(card, json);
        fromJson(card, json);
        parseDocInfo(card, json);
        parseEpidemicJson(card, json);
        return card;
    }

    private void parseTagInfo(EpidemicCard card, JSONObject json) {
        card.tagTitle = json.optString("tag_title");
        card.tagColor = json.optString("tag_color");
        card.tagBackgroundColor = json.optString("tag_background");
        card.showVideoIcon = json.optBoolean("is_tag_show_play");
        card.showEpidemicData = json.optBoolean("is_tag_show_data");
    }

    public boolean canShowEpidemic() {
        // Four valid statistics give a size of 4 and hide the block, and so do two.
        return showEpidemicData && !TextUtils.isEmpty(dataTitle) && !TextUtils.isEmpty(deadline) && epidemicDatalist.size() == 3;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        EpidemicCard card = new EpidemicCard();
        return parseJson(card, json);
    }
}
