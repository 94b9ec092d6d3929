/*
 * Presenter for the Migu TV channel page that fits the general channel-presenter and refresh-page
 * interfaces onto a MiguTvChannelRefreshPresenter. The constructor registers it as a
 * refresh-complete listener, so a failed refresh clears the fragment's list, while a successful
 * one does nothing here. The fragment arrives later through setView; getLifecycleOwner and
 * getPageType read it, so they depend on setView having been called. Most lifecycle and list hooks
 * are empty; pull-to-refresh is allowed and loading more is not.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ListViewHost;
import unnamed.MiguTvChannelFragment;
import unnamed.NewsListView;
import unnamed.TransformerInput;

/**
 * Presenter of migutv fragment.
 */

public class MiguTvChannelPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnRefreshCompleteListener<Card, TransformerInput>, IChannelPresenter {

    public MiguTvChannelFragment view;
    public final MiguTvChannelRefreshPresenter refreshPresenter;
    public ChannelData channelData;
    /**
     * Page type reported when the host is NavibarHomeActivity; this default stays when the
     * constructor receives 0.
     */
    public int channelPosition = 54;

    public MiguTvChannelPresenter(ChannelData channelData,
                                  MiguTvChannelRefreshPresenter refreshPresenter,
                                  int channelPosition) {
        this.channelData = channelData;
        this.refreshPresenter = refreshPresenter;
        // Zero is treated as "not given": passing 0 keeps 54, passing 3 stores 3.
        if (channelPosition != 0) {
            this.channelPosition = channelPosition;
        }
        // This registration is what routes refresh results to onRefreshFail and onRefreshSuccess.
        refreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null until setView has been called.
        return view;
    }

    @Override
    public void onRefreshFail(Throwable e) {
        // A failure can arrive while no fragment is attached, so the list is cleared only when one
        // is set.
        if (view != null) {
            view.clearList();
        }
    }

    @Override
    public void onRefreshSuccess(TransformerInput response) {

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
    public void initialize() {

    }

    @Override
    public void updateData() {

    }

    /**
     * View refresh action.
     */
    @Override
    public void clickRefresh() {

    }

    /** The action source the channel was opened with (ChannelData), for the stay log. */
    public String getActionSource() {
        return channelData != null ? channelData.actionSource : null;
    }

    @Override
    public int getPageType() {
        // Inside NavibarHomeActivity the stored channel position is reported; any other host gets
        // page type 7.
        if (view.context() instanceof NavibarHomeActivity) {
            return channelPosition;
        }
        return 7;
    }

    @Override
    public int getChannelType() {
        return 4;
    }

    @Override
    public ChannelData getChannelData() {
        return channelData;
    }

    @Override
    public void setNewsListView(ListViewHost listViewHost) {

    }

    @Override
    public void setNewsAdapter(NewsListView adapter) {

    }

    @Override
    public void setUpdateListener(IChannelPresenter.ChannelUpdateListener updateListener) {

    }

    @Override
    public void reload() {

    }

    @Override
    public boolean canPullToRefresh() {
        return true;
    }

    @Override
    public void onEmptyViewClick() {

    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onFirstTimeVisibleToUser() {

    }

    @Override
    public void requestRefreshFromTop() {

    }

    /** The program list does not load more pages, so there is no loading list to update. */
    @Override
    public void updateLoadingList() {
    }

    /** Pulls the list down to refresh it again; nothing here keeps a refresh from starting. */
    @Override
    public boolean canRefresh() {
        refreshPresenter.triggerPullAnimationToRefresh();
        return true;
    }

    public void setView(MiguTvChannelFragment view) {
        // The fragment stored here is the one used by getLifecycleOwner, getPageType and
        // onRefreshFail.
        this.view = view;
    }
}
