/*
 * Refresh presenter for reading history that gives RefreshPresenter only a loader and a history
 * use case.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseCardData;
import unnamed.ComicHistoryPresenter;
import unnamed.ComicReadingHistoryList;
import unnamed.ComicReadingHistoryLoader;

public class ComicReadingHistoryRefreshPresenter extends RefreshPresenter<ComicReadingHistory, BaseCardData, ComicReadingHistoryList> {

    public ComicReadingHistoryRefreshPresenter(@NonNull ComicReadingHistoryLoader loader, ComicHistoryPresenter usecase) {
        // The first, third and fourth constructor arguments of RefreshPresenter are left null.
        super(null, loader, null, null, usecase);
    }
}
