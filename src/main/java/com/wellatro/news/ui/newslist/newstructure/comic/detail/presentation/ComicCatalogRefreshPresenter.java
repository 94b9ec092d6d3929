/*
 * Binds the catalog's generic RefreshPresenter to SimpleItem requests and ComicChapterPager
 * results. It supplies a transformer, a use case and a scheduled use case, and passes null for the
 * first and fourth super arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.SimpleItem;
import unnamed.ComicChapterPager;
import unnamed.ComicChapterPresenter3;
import unnamed.ComicChapterPresenter4;
import unnamed.ComicChapterTransformer;

/**
 * Refresh presenter for the catalog, taking SimpleItem and yielding ComicChapterPager pages.
 */
public class ComicCatalogRefreshPresenter extends RefreshPresenter<ComicChapter, SimpleItem, ComicChapterPager> {
    public ComicCatalogRefreshPresenter(@NonNull ComicChapterTransformer transform,
                                        @NonNull ComicChapterPresenter4 useCase,
                                        @NonNull ComicChapterPresenter3 scheduledUseCase) {
        super(null, transform, useCase, null, scheduledUseCase);
    }
}
