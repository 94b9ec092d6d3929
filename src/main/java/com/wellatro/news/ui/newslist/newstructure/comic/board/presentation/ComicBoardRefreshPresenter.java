/*
 * Specializes the generic RefreshPresenter for comic album pages, binding album items, ItemEntry
 * requests and album-list responses; all behavior comes from the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ComicAlbumList;
import unnamed.ComicComplexListLoader;
import unnamed.ComicComplexListUseCase;
import unnamed.ItemEntry;

public class ComicBoardRefreshPresenter extends RefreshPresenter<ComicComplexListAlbum, ItemEntry, ComicAlbumList> {

    public ComicBoardRefreshPresenter(@NonNull ComicComplexListUseCase useCase,
                                      @NonNull ComicComplexListLoader loader) {
        // Only the use case and loader are supplied; the other three base constructor arguments
        // are passed as null.
        super(null, useCase, loader, null, null);
    }
}
