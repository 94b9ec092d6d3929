/*
 * Hosts the lock-screen news feed on top of BaseRefreshFragment2. Its create methods hand back the
 * presenter, adapter and list view that onCreateView injects. Channel data travels in the
 * arguments bundle under channel_data and is read back to build the injection module.
 * Pull-to-refresh is off, there is no footer, the empty-view click does nothing, and the loading
 * view is a blank View.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;
import com.wellatro.news.lockscreen.view.LockScreenEmptyView;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.BaseRefreshFragment2;
import unnamed.ComicAlbumSource;
import unnamed.ComponentHolder;
import unnamed.NewsListView;
import unnamed.ScrollableContainer;

public class LockScreenFeedFragment extends BaseRefreshFragment2<Card> {

    public LockScreenFeedPresenter presenter;
    public NewsListView adapter;
    public ScrollableContainer newsListView;

    /**
     * Stores the ChannelData under the key channel_data, the same key getDataFromArgs reads.
     */
    public static Bundle createArgus(ChannelData channelData) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", channelData);
        return args;
    }

    public static Fragment newInstance(ChannelData channelData) {
        Fragment fragment = new LockScreenFeedFragment();
        fragment.setArguments(createArgus(channelData));
        return fragment;
    }

    /**
     * Assumes the fragment was built with these arguments. Otherwise getArguments returns null and
     * this line throws.
     */
    public ChannelData getDataFromArgs() {
        Bundle bundle = getArguments();
        return (ChannelData) bundle.getSerializable("channel_data");
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        return null;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return newsListView;
    }

    /**
     * Links the presenter into the adapter before returning it, so the adapter's load-more path
     * reaches LockScreenFeedPresenter.onLoadMore.
     */
    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        adapter.setPresenter(presenter);
        return adapter;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        return new LockScreenEmptyView(getContext());
    }

    @Override
    public View createLoadingView() {
        return new View(getContext());
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection fills presenter, adapter and newsListView, which the create methods only
        // return. Both this call and setView run before super.onCreateView, so the fields and the
        // presenter's lifecycle owner are already set.
        ComponentHolder.getInstance().getComponent56(new LockScreenFeedModule(getContext(), getDataFromArgs())).inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lockscreen_layout;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {

    }

}
