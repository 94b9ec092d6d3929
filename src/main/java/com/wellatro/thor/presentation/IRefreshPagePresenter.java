package com.wellatro.thor.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Presenter of a page that shows a refreshable list of T in a RefreshView: the page binds its
 * RefreshView to it, and it hands refresh, load-more and update requests on to its RefreshPresenter.
 */
public interface IRefreshPagePresenter<T> extends IPresenter {
    void bindRefreshViewToPresenter(RefreshView<T> refreshView);

    /**
     * The owner whose lifecycle the list's requests are bound to.
     */
    LifecycleOwner getLifecycleOwner();

    void initialize();

    void updateData();

    void clickRefresh();
}
