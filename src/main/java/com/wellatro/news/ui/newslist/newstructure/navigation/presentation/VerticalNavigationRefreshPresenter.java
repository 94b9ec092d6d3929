/*
 * RefreshPresenter specialized to pages of FullContentNaviItem requested with
 * FullContentNaviParams. The only non-null collaborator is the FullContentNaviPresenter, passed in
 * the second constructor slot.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.FullContentNaviParams;
import unnamed.FullContentNaviPresenter;
import unnamed.PagedItemList;

public class VerticalNavigationRefreshPresenter
        extends RefreshPresenter<FullContentNaviItem, FullContentNaviParams, PagedItemList<FullContentNaviItem>> {
    public VerticalNavigationRefreshPresenter(@NonNull FullContentNaviPresenter presenter) {
        super(null, presenter, null, null, null);
    }
}
