/*
 * Binds the generic RefreshPresenter to albums, with AlbumQuery as the request and AlbumResult as
 * the loaded result. The constructor passes the view model and loader through, and null for the
 * other three superclass arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.support.annotation.NonNull;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.AlbumListViewModel;
import unnamed.AlbumLoader;
import unnamed.AlbumQuery;
import unnamed.AlbumResult;

public class XimaCategoryListRefreshPresenter extends RefreshPresenter<AlbumBean, AlbumQuery, AlbumResult> {

    public XimaCategoryListRefreshPresenter(@NonNull AlbumListViewModel viewModel, @NonNull AlbumLoader loader) {
        super(null, viewModel, loader, null, null);
    }

}
