/*
 * Parses a TV channel card. After Card.fromJson copies the base fields, each object in the
 * documents array becomes a ProgramInfo with a title and start and end values, appended in array
 * order to programInfoList. The uid becomes the favorite id that getFavoriteId returns.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FavoriteIdProvider;

/**
 * ************TV频道**************
 */
public class MiguChannelCard extends ContentCard implements FavoriteIdProvider {
    /**
     * Starts empty, so a card without documents still has a usable, empty schedule.
     */
    public List<ProgramInfo> programInfoList = new ArrayList<>(); // 节目表
    public boolean removed;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return parentCard(jsonObject);
    }

    public static Card parentCard(JSONObject jsonObject) {
        MiguChannelCard card = new MiguChannelCard();
        Card.fromJson(card, jsonObject);
        if (jsonObject == null) {
            return card;
        }
        JSONArray documents = jsonObject.optJSONArray("documents");
        if (documents != null) {
            for (int i = 0; i < documents.length(); i++) {
                JSONObject object = documents.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                if (object != null) {
                    ProgramInfo info = new ProgramInfo();
                    info.startTime = object.optLong("start_date");
                    info.endTime = object.optLong("end_date");
                    info.programTitle = object.optString("title");
                    card.programInfoList.add(info);
                }
            }
        }
        card.favoriteId = jsonObject.optString("uid");
        card.removed = jsonObject.optBoolean("removed");
        return card;
    }

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }

    /**
     * One schedule row. A missing start_date or end_date leaves that time at 0.
     */
    public static class ProgramInfo implements Serializable {
        public String programTitle;
        public long startTime;
        public long endTime;
    }
}
