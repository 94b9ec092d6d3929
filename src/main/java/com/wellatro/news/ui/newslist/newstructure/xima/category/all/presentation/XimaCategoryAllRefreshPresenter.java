/*
 * Binds the generic RefreshPresenter to category cards, with EmptyPageState as the request type
 * and XiMaCategoryList as the loaded result. The constructor passes the given view model and
 * loader through, and null for the superclass's other three arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.EmptyPageState;
import unnamed.XiMaCategoryList;
import unnamed.XiMaFMCategoryListController;
import unnamed.XiMaFMCategoryListPresenter;

public class XimaCategoryAllRefreshPresenter extends RefreshPresenter<XiMaFMCategoryCard, EmptyPageState, XiMaCategoryList> {

    public XimaCategoryAllRefreshPresenter(@NonNull XiMaFMCategoryListPresenter viewModel, @NonNull XiMaFMCategoryListController loader) {
        super(null, viewModel, loader, null, null);
    }

}
