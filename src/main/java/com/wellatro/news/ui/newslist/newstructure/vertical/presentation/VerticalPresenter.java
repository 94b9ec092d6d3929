/*
 * Presenter for a vertical list page that passes loading to a VerticalRefreshPresenter with a
 * VerticalQuery built once from VerticalData, and registers itself as that presenter's
 * ready-to-fetch listener. create runs the increase use case and destroy runs the release use
 * case, each with a new SingletonHolder. onRefresh and clickRefresh are empty, so reloads happen
 * only through initialize and refreshWithLoading, while load-more requests are forwarded with the
 * stored query.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.VerticalQuery;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;
import unnamed.BaseRefreshFragment2;

public class VerticalPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener {

    public final VerticalRefreshPresenter refreshPresenter;
    /**
     * Not final, unlike the refresh presenter and query; create and destroy use whatever instance
     * is set at the time of the call.
     */
    public IncreaseRefCountUseCase createUseCase;
    public ReleaseUseCase destroyUseCase;
    public final VerticalQuery verticalQuery;
    /** The vertical page fragment that owns this presenter (VerticalFragment or VerticalFragment2). */
    public BaseRefreshFragment2<?> lifecycleOwner;

    public VerticalPresenter(VerticalData verticalData,
                             VerticalRefreshPresenter refreshPresenter,
                             IncreaseRefCountUseCase createUseCase,
                             ReleaseUseCase destroyUseCase) {
        this.refreshPresenter = refreshPresenter;
        this.createUseCase = createUseCase;
        this.destroyUseCase = destroyUseCase;
        this.verticalQuery = VerticalQuery.fromData(verticalData);
        // After this, the refresh presenter calls onRefresh and onLoadMore on this object.
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(BaseRefreshFragment2<?> lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void initialize() {
        this.refreshPresenter.refreshWithLoadingAnimation(verticalQuery);
    }

    @Override
    public void pause() {
        
    }

    @Override
    public void resume() {
        
    }

    @Override
    public void destroy() {
        // Balances the increase done in create; each call builds its own SingletonHolder rather
        // than reusing one.
        this.destroyUseCase.execute(new SingletonHolder(), new ResultObserver<>());
    }

    @Override
    public void updateData() {
        this.refreshPresenter.updateData();
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        this.refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Next page uses the same query that was built in the constructor.
        this.refreshPresenter.loadMoreDataWithRequest(verticalQuery);
    }

    public void refreshWithLoading() {
        this.refreshPresenter.refreshWithLoadingAnimation(verticalQuery);
    }

    @Override
    public void create() {
        this.createUseCase.execute(new SingletonHolder(), new ResultObserver<>());
    }
}
