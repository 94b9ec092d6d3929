/*
 * Holds the context and channel data that the lock-screen feed graph is built from and returns
 * them from two accessor methods. Declarations names which concrete feed classes stand in for the
 * list view, presenter, adapter and data source interfaces.
 */
package com.wellatro.news.lockscreen.feed.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedAdapter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedPresenter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.DataSource3;
import unnamed.NewsListView;
import unnamed.ScrollableContainer;

public class LockScreenFeedModule {

    /**
     * Fixed at construction and returned unchecked; the null check lives in the matching factory
     * classes.
     */
    public final Context context;
    public final ChannelData channelData;

    public LockScreenFeedModule(Context context, ChannelData channelData) {
        this.context = context;
        this.channelData = channelData;
    }

    public ChannelData provideChannelData() {
        return channelData;
    }

    public Context provideContext() {
        return context;
    }

    /**
     * Each method maps one implementation to the interface it is bound as; here the repository is
     * bound as DataSource3.
     */
    public interface Declarations {

        ScrollableContainer bindNewsListView(LockScreenFeedRefreshListView view);

        IRefreshPagePresenter<Card> bindRefreshPagePresenter(LockScreenFeedPresenter presenter);

        NewsListView bindNewsAdapter(LockScreenFeedAdapter adapter);

        DataSource3 bindReferenceCounter(LockScreenChannelRepository repository);

    }

}
