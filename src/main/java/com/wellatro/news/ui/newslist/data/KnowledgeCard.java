/*
 * A QACardItem subtype whose createFrom fills a new instance through Card.fromJson alone.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class KnowledgeCard extends QACardItem {

    public static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        KnowledgeCard knowledgeCard = new KnowledgeCard();
        Card.fromJson(knowledgeCard, json);
        return knowledgeCard;
    }
}
