/*
 * Narrows the generic RefreshPresenter to comic favorite rows, ComicFavoriteView requests and
 * ComicFavoriteList results, and adds no behaviour of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ComicFavoriteList;
import unnamed.ComicFavoriteListController;
import unnamed.Service2;
import unnamed.ComicFavoriteView;
import unnamed.ComicFavoriteViewModel;

public class ComicFavoriteRefreshPresenter extends RefreshPresenter<ComicFavoriteWithHistoryBean, ComicFavoriteView, ComicFavoriteList> {

    public ComicFavoriteRefreshPresenter(@NonNull Service2 service, @NonNull ComicFavoriteListController listController, @NonNull ComicFavoriteViewModel loadListUseCase) {
        // Only the service, list controller and load use case are supplied; the first and fourth
        // base constructor arguments are passed as null.
        super(null, service, listController, null, loadListUseCase);
    }

}
