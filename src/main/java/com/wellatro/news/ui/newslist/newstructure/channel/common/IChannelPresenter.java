package com.wellatro.news.ui.newslist.newstructure.channel.common;

import android.content.Context;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.ListViewHost;
import unnamed.ViewCallback2;
import unnamed.NewsListView;

/**
 * Presenter for one channel's card list, built on the refresh-page presenter typed to Card.
 */
public interface IChannelPresenter extends IRefreshPagePresenter<Card> {
  interface ChannelUpdateListener {
    void onUpdate(Channel channel);
  }

  /**
   * View side of a channel; it reaches its presenter through getPresenter and reports
   * channel changes through the update listener.
   */
  interface ChannelView extends IPresenter.IView, ViewCallback2 {
    void setUpdateListener(ChannelUpdateListener updateListener);

    IChannelPresenter getPresenter();

    boolean isActive();

    void setPosition(int position);

    Context context();

    boolean isVisibleToUser();

    boolean hasEverBeenVisibleToUser();

    /** The text the list's footer shows once there is nothing more to load. */
    void setNoMoreTip(int tip);
  }

  /**
   * A page that hosts a channel fragment hands itself to the fragment through this, when the
   * fragment wants it.
   */
  interface ChannelPageAware {
    void setChannelPage(SingleNormalChannelPageActivity page);
  }

  void setUpdateListener(ChannelUpdateListener updateListener);

  /** The page type the channel's logs carry. */
  int getPageType();

  /** The channel type id for the logs (by group on the home page). */
  int getChannelType();

  /** Whether the list may be pulled down to refresh. */
  boolean canPullToRefresh();

  /** Starts a read-history refresh; false while a refresh is already running. */
  boolean canRefresh();

  boolean canLoadMore();

  void onEmptyViewClick();

  void onFirstTimeVisibleToUser();

  void onHidden();

  ChannelData getChannelData();

  /** Refreshes the list again, as when its tab comes back to the front. */
  void reload();

  void requestRefreshFromTop();

  void updateLoadingList();

  void setNewsAdapter(NewsListView newsAdapter);

  void setNewsListView(ListViewHost newsListView);
}
