/*
 * Page presenter for vertical navigation. It converts VerticalNavigationData into
 * FullContentNaviParams once, at construction, and initialize hands that same request to
 * VerticalNavigationRefreshPresenter with the loading animation. View binding is delegated to the
 * refresh presenter. The lifecycle owner is a fragment set separately. The lifecycle callbacks,
 * updateData and clickRefresh are empty, so after initialize nothing here starts another load.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.FullContentNaviParams;
import unnamed.VerticalNavigationFragment;

public class VerticalNavigationPresenter implements IRefreshPagePresenter<FullContentNaviItem> {
    public final FullContentNaviParams request;
    public final VerticalNavigationRefreshPresenter refreshPresenter;

    public VerticalNavigationPresenter(@NonNull VerticalNavigationData navigationData,
                                       @NonNull VerticalNavigationRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // The request is built once and reused by every initialize call.
        request = FullContentNaviParams.create(navigationData);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<FullContentNaviItem> view) {
        refreshPresenter.setView(view);
    }

    public VerticalNavigationFragment lifecycleOwner;

    public void setLifecycleOwner(VerticalNavigationFragment owner) {
        lifecycleOwner = owner;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void updateData() {

    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void clickRefresh() {

    }
}
