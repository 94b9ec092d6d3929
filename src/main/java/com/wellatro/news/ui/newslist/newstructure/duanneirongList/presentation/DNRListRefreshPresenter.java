/*
 * Passes its five constructor arguments to NormalRefreshPresenter in the same order and adds no
 * behaviour, which gives DNRListPresenter a refresh presenter type of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CardTransformersHolder;
import unnamed.BaseChannelUseCase;
import unnamed.CardListPresenter5;
import unnamed.ScheduledTransformerSet;
import unnamed.TransformingPresenter;

public class DNRListRefreshPresenter extends NormalRefreshPresenter {
	public DNRListRefreshPresenter(@NonNull CardListPresenter5 target, @NonNull BaseChannelUseCase drawer, @NonNull TransformingPresenter transformingPresenter, @NonNull CardTransformersHolder cardTransformersHolder, @NonNull ScheduledTransformerSet scheduledTransformerSet) {
		super(target, drawer, transformingPresenter, cardTransformersHolder, scheduledTransformerSet);
	}
}
