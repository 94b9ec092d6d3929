/*
 * Parses a gallery card of picture entries from "contents". Each entry becomes a
 * DiscoveryGalleryPicContent with a picture URL, display info, title and an optional label.
 * Entries without a picture URL are dropped, and the whole card is rejected when fewer than three
 * entries remain. createFrom delegates to fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发现界面图文精选卡片
 */
public class DiscoveryGalleryPicCard extends Card {
   public static final long serialVersionUID = 763228184659702474L;

    /**
     * Created up front, so the adds and the size check below never meet a null list.
     */
    public List<DiscoveryGalleryPicContent> contentList = new ArrayList<>();

    @Nullable
    public static DiscoveryGalleryPicCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        DiscoveryGalleryPicCard card = new DiscoveryGalleryPicCard();

        fromJson(card, json);

        JSONArray docInfoArray = json.optJSONArray("contents");

        if (docInfoArray != null) {
            int count = docInfoArray.length();
            for (int i = 0; i < count; i++) {
                // Non-object entries give null here, fromJSON then returns null, and the entry is
                // skipped.
                JSONObject jsonObject = docInfoArray.optJSONObject(i);
                DiscoveryGalleryPicContent content = DiscoveryGalleryPicContent.fromJSON(jsonObject);
                if (content != null) {
                    card.contentList.add(content);
                }
            }
        }

        // Five entries of which three lack picUrl leave two, so the card is rejected.
        if (card.contentList.size() < 3) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /**
     * A coloured text label attached to a picture entry.
     */
    public static class LabelContent implements Serializable {
        public static final long serialVersionUID = 5460537202965632523L;

        public String text;
        public String textColor;
        public String backgroundColor;
        public String borderColor;

        @Nullable
        public static LabelContent fromJSON(JSONObject json) {
            if (json == null) {
                return null;
            }

            LabelContent content = new LabelContent();
            content.text = json.optString("text");
            content.textColor = json.optString("text_color");
            content.backgroundColor = json.optString("background_color");
            content.borderColor = json.optString("border_color");
            // A label is kept only when text, textColor and backgroundColor are all non-empty;
            // borderColor is optional.
            if (content.isValid()) {
                return content;
            }

            return null;
        }

        private boolean isValid() {
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(textColor) || TextUtils.isEmpty(backgroundColor)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static class DiscoveryGalleryPicContent implements Serializable {
        public static final long serialVersionUID = -5257595866821940655L;

        public String picUrl = "";
        public String type = "";
        public CardDisplayInfo cardDisplayInfo;
        public String title;
        public LabelContent labelContent;

        @Nullable
        public static DiscoveryGalleryPicContent fromJSON(JSONObject json) {
            if (json == null) {
                return null;
            }

            DiscoveryGalleryPicContent content = new DiscoveryGalleryPicContent();
            content.picUrl = json.optString("picUrl");
            content.type = json.optString("type");
            // A throwaway Card is used only as a holder for CardDisplayInfo.fromJSON; only its
            // mDisplayInfo is kept.
            Card card = new Card();
            CardDisplayInfo.fromJSON(card, json);
            content.cardDisplayInfo = card.mDisplayInfo;
            content.title = json.optString("title");
            // Null when "label" is missing or invalid; this never rejects the content itself.
            content.labelContent = LabelContent.fromJSON(json.optJSONObject("label"));
            // picUrl is the only required field; title and type may be empty.
            if (TextUtils.isEmpty(content.picUrl)) {
                return null;
            }

            return content;
        }
    }
}
