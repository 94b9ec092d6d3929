package com.wellatro.news.ui.newslist.newstructure.channel.common;

import android.content.Context;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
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

  void setUpdateListener(ChannelUpdateListener updateListener);

  int getPosition();

  void onShow();

  void onHide();

  boolean isRefreshing();

  boolean isLoadingMore();

  ChannelData getChannelData();

  void release();

  int getStatus();

  void reset();

  void onRefreshData();

  void setNewsAdapter(NewsListView newsAdapter);

  void setNewsListView(ListViewHost newsListView);
}
