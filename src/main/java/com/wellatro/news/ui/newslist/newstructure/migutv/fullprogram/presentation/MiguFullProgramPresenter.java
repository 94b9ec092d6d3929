/*
 * Page presenter for the program list. It holds one ChannelRequestParams, built from ChannelData
 * with the category id as extra and the program time as duration, and hands it to
 * MiguFullProgramRefreshPresenter for initial load, refresh and load-more. It registers itself
 * with that presenter as fetch trigger and completion listener. Loaded items go on to the
 * fragment, which setFragment must supply before results arrive.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CardList2;
import unnamed.ChannelRequestParams;
import unnamed.MiguFullProgramFragment;

public class MiguFullProgramPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnRefreshCompleteListener<Card, CardList2>, RefreshPresenter.OnReadyToFetchDataListener {

    public final MiguFullProgramRefreshPresenter refreshPresenter;
    public final ChannelRequestParams requestParams;
    /**
     * Null until setFragment is called; getLifecycleOwner and onRefreshSuccess both read it.
     */
    public MiguFullProgramFragment fragment;

    /**
     * fullProgramData must not be null, since its fields are read directly.
     */
    public MiguFullProgramPresenter(MiguFullProgramRefreshPresenter refreshPresenter,
                                    ChannelData params,
                                    MiguFullProgramData fullProgramData) {
        this.refreshPresenter = refreshPresenter;

        ChannelRequestParams.Builder builder = ChannelRequestParams.newBuilder(params);
        builder.setExtra(fullProgramData.categoryId);
        builder.setDuration(fullProgramData.programListTime);

        // Built once here; every later initialize, refresh and load-more call sends this same
        // object.
        requestParams = builder.build();
        // Registers itself so the refresh presenter calls back onRefresh, onLoadMore and
        // onRefreshSuccess.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return fragment;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
        refreshPresenter.refreshWithLoadingAnimation(requestParams);
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(requestParams);
    }

    @Override
    public void updateData() {
        // Unlike the other fetch paths, this asks for list data with a null request.
        refreshPresenter.getListData(null);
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
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(requestParams);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(requestParams);
    }

    @Override
    public void onRefreshSuccess(CardList2 list) {
        // Only the items of the loaded CardList2 reach the fragment; this needs setFragment to
        // have been called.
        fragment.notifyFetchSuccess(list.items);
    }

    @Override
    public void onRefreshFail(Throwable t) {
    }

    public void setFragment(final MiguFullProgramFragment fragment) {
        this.fragment = fragment;
    }
}
