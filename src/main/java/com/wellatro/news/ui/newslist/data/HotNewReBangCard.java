/*
 * Parses a list card whose children are modules read from the documents array, each module
 * carrying a tag word, a title, an action with its parameters and an optional nested card taken
 * from its first hot article. fromJson runs the base list parse, starts an empty child list, then
 * calls parseContentCards, which builds each module and routes it through parseContentCard before
 * linking it back to this card as parent. The card reports itself showable only when it holds
 * children, and turns off scrolling and both kinds of divider.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotNewReBangCard extends ComplexListCard implements Serializable {
    public String action;
    public String actionParams;

    @Nullable
    public static HotNewReBangCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        HotNewReBangCard card = new HotNewReBangCard();
        ComplexListCard.fromJSON(card, json);
        // Set after the base parse so the child list starts empty and parseContentCards has a list
        // to add to.
        card.contentList = new ArrayList();
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        card.action = json.optString("action");
        JSONObject actionParamsJson = json.optJSONObject("actionParams");
        if (actionParamsJson != null) {
            // actionParams keeps the nested object as its JSON text; it stays null when that key
            // is absent or not an object.
            card.actionParams = actionParamsJson.toString();
        }
        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public boolean canScroll() {
        return false;
    }

    @Override
    public boolean needNarrowDivider(Card nextCard) {
        return false;
    }

    @Override
    public boolean needWideDividerBetweenPreviousCard(Card previousCard) {
        return false;
    }

    @Override
    public void parseContentCard(Card card, int position) {
        // Only HotNewModule children are stored, at the given position.
        if (card instanceof HotNewModule) {
            // Math.min clamps the index so an out-of-range position appends instead of throwing;
            // parseContentCards passes the current size, so children keep their array order.
            contentList.add(Math.min(position, contentList.size()), card);
        }
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            JSONObject childJson;
            Card tmpCard;
            for (int i = 0; i < contentArray.length(); ++i) {
                childJson = contentArray.optJSONObject(i);
                if (childJson == null) {
                    continue;
                }
                tmpCard = HotNewModule.fromJson(childJson);
                if (tmpCard != null) {
                    // HotNewModule.fromJson returns null only for null input, which was ruled out
                    // above, so every object entry in the array becomes a child.
                    parseContentCard(tmpCard, contentList.size());
                    tmpCard.parentCard = this;
                }
            }
        }
        // A generated id is used only when neither the base parse nor earlier code set one.
        if (TextUtils.isEmpty(this.id)) {
            this.id = generateId();
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static class HotNewModule extends ContentCard implements Serializable {

        public HotNewReBangCard hotCard;
        public String tagWord;
        public String action;
        public String hotTitle;
        public String actionParams;

        @Nullable
        public static HotNewModule fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            HotNewModule modules = new HotNewModule();
            Card.fromJson(modules, json);

            modules.tagWord = json.optString("tag_word");
            JSONArray hotArticleArray = json.optJSONArray("hot_articles");
            if (hotArticleArray != null && hotArticleArray.length() > 0) {
                // The nested card gets only the shared card fields of the first article through
                // Card.fromJson; its own child list is never parsed, and later articles are
                // ignored.
                modules.hotCard = new HotNewReBangCard();
                Card.fromJson(modules.hotCard, hotArticleArray.optJSONObject(0));
            }
            modules.action = json.optString("action");
            modules.hotTitle = json.optString("title");
            JSONObject actionParamsJson = json.optJSONObject("actionParams");
            if (actionParamsJson != null) {
                modules.actionParams = actionParamsJson.toString();
            }
            return modules;
        }

        public String getAction() {
            return action;
        }

        public String getActionParams() {
            return actionParams;
        }

        public HotNewReBangCard getHotCard() {
            return hotCard;
        }

        public String getHotTitle() {
            return hotTitle;
        }

        public String getTagWord() {
            return tagWord;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionParams(String actionParams) {
            this.actionParams = actionParams;
        }

        public void setHotCard(HotNewReBangCard hotCard) {
            this.hotCard = hotCard;
        }

        public void setHotTitle(String hotTitle) {
            this.hotTitle = hotTitle;
        }

        public void setTagWord(String tagWord) {
            this.tagWord = tagWord;
        }

    }
}
