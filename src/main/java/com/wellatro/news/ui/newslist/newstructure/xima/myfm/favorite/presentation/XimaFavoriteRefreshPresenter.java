/*
 * Configures the generic RefreshPresenter for favorites, with XiMaFavoriteBean items,
 * FavoriteRequest requests and FavoriteModel responses. The favorite use case and the favorite
 * list use case fill the second and third constructor slots and the rest are null.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.FavoriteModel;
import unnamed.FavoriteRequest;
import unnamed.XiMaFavoriteListUseCase;
import unnamed.XimaFavoriteUseCase;

public class XimaFavoriteRefreshPresenter extends RefreshPresenter<XiMaFavoriteBean, FavoriteRequest, FavoriteModel> {

    public XimaFavoriteRefreshPresenter(@NonNull XimaFavoriteUseCase favoriteUseCase,
                                        @NonNull XiMaFavoriteListUseCase favoriteListUseCase) {
        super(null, favoriteUseCase, favoriteListUseCase, null, null);
    }
}
