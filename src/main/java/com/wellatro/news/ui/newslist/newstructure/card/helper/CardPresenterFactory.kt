package com.wellatro.news.ui.newslist.newstructure.card.helper

import com.wellatro.news.data.card.Card

import unnamed.NewsListCardPresenter

/**
 * Creates a default [NewsListCardPresenter] for a card.
 */
object CardPresenterFactory : () -> NewsListCardPresenter<Card> {
    /**
     * Each call returns a new presenter, so no presenter is shared between cards.
     */
    override fun invoke(): NewsListCardPresenter<Card> = NewsListCardPresenter()
}
