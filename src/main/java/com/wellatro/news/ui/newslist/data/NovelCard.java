package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A novel card (ctype "novel"): a book with its author and tag; its title may be a recommendation
 * line, then the book's own title is kept in {@link #getOriginTitle()}.
 */
public class NovelCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String author;
    public String novelTag;
    public String originTitle;

    /** Null for null input. */
    public static NovelCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        NovelCard card = new NovelCard();
        ContentCard.fromJSON(card, jo);
        card.author = jo.optString("author");
        card.novelTag = jo.optString("novel_tag", jo.optString("category"));
        card.originTitle = jo.optString("origin_title");
        return card;
    }

    public String getAuthor() {
        return author;
    }

    public String getNovelTag() {
        return novelTag;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
