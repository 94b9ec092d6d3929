/*
 * Page presenter for the FM category list that hands all loading to an FMCategoryRefreshPresenter.
 * The fragment given to setFragment acts as lifecycle owner, and the refresh view is bound to the
 * delegate. initialize and refreshWithoutAnimation make the same call: they start a load without
 * the pull animation, each time with a new BaseCardData request. The lifecycle callbacks and
 * clickRefresh do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.BaseCardData;
import unnamed.FmCategoryFragment;

public class FMCategoryPresenter implements IRefreshPagePresenter<Card> {
    /**
     * Stays null until setFragment runs, so getLifecycleOwner returns null before then.
     */
    public FmCategoryFragment fragment;
    public final FMCategoryRefreshPresenter refreshPresenter;

    public FMCategoryPresenter(FMCategoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setFragment(FmCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return fragment;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithoutPullAnimation(new BaseCardData());
    }

    public void refreshWithoutAnimation() {
        refreshPresenter.refreshWithoutPullAnimation(new BaseCardData());
    }
}
