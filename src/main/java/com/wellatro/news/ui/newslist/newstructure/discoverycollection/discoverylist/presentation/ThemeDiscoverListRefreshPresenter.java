/*
 * Wires the theme discovery refresh use case, its transformer set and a card stream transformer
 * into the generic RefreshPresenter. It is typed for Card items requested with a ContentItem and
 * producing a PresenterTransformer result, and it passes null as the first and last super
 * arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardStreamTransformer2;
import unnamed.ContentItem;
import unnamed.PresenterTransformer;
import unnamed.ThemeDiscoverListTransformerSet;
import unnamed.ThemeDiscoverRefreshUseCase;

public class ThemeDiscoverListRefreshPresenter extends RefreshPresenter<Card, ContentItem, PresenterTransformer> {
	public ThemeDiscoverListRefreshPresenter(@NonNull ThemeDiscoverRefreshUseCase target,
											 @NonNull ThemeDiscoverListTransformerSet transformerSet,
											 @NonNull CardStreamTransformer2 cardStreamTransformer2) {
		super(null, target, transformerSet, cardStreamTransformer2, null);
	}
}
