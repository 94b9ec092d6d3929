/*
 * Fixes the generic RefreshPresenter to comic albums, ComicFilterParams requests and a comic album
 * loader. It passes the list presenter and page loader to the base constructor with null for the
 * other three arguments, and inherits all refresh and load-more behaviour.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ComicAlbumLoader;
import unnamed.ComicAlbumLoader2;
import unnamed.ComicAlbumPresenter;
import unnamed.ComicFilterParams;

public class ComicClassifyRefreshPresenter extends RefreshPresenter<ComicAlbum, ComicFilterParams, ComicAlbumLoader> {

    public ComicClassifyRefreshPresenter(@NonNull ComicAlbumPresenter baseListPresenter, @NonNull ComicAlbumLoader2 pageDataLoader) {
        super(null, baseListPresenter, pageDataLoader, null, null);
    }
}
