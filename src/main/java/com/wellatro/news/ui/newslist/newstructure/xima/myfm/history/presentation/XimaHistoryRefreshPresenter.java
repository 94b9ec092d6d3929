/*
 * Specialises the generic RefreshPresenter for history: ItemInfo rows, ListRequest requests and
 * ListPage pages.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ItemListUseCase;
import unnamed.ListPage;
import unnamed.ListRequest;
import unnamed.ItemInfo;
import unnamed.XimaHistoryLoader;

public class XimaHistoryRefreshPresenter extends RefreshPresenter<ItemInfo, ListRequest, ListPage> {

    public XimaHistoryRefreshPresenter(@NonNull XimaHistoryLoader remoteLoader,
                                       @NonNull ItemListUseCase itemListPresenter) {
        // The loader fills the second slot and the use case the third; the other three slots are
        // passed as null.
        super(null, remoteLoader, itemListPresenter, null, null);
    }
}
