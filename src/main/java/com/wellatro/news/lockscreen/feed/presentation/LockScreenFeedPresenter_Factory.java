/*
 * Builds LockScreenFeedPresenter in two steps: first it constructs the presenter with the refresh
 * presenter from one provider, then it sets channelData through the presenter's members injector
 * using the other. get delegates to provideInstance, so every call asks both providers again.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import javax.inject.Provider;
import unnamed.TypedProvider;

public final class LockScreenFeedPresenter_Factory implements TypedProvider<LockScreenFeedPresenter> {
  public final Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider;

  public final Provider<ChannelData> channelDataProvider;

  public LockScreenFeedPresenter_Factory(
      Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public LockScreenFeedPresenter get() {
    return provideInstance(refreshPresenterProvider, channelDataProvider);
  }

  public static LockScreenFeedPresenter_Factory create(
      Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    return new LockScreenFeedPresenter_Factory(refreshPresenterProvider, channelDataProvider);
  }

  public static LockScreenFeedPresenter provideInstance(
      Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    // Constructor injection comes first and channelData is set only on the next line, so between
    // these two lines the instance has no channel data.
    LockScreenFeedPresenter instance = newLockScreenFeedPresenter(refreshPresenterProvider.get());
    LockScreenFeedPresenter_MembersInjector.injectChannelData(instance, channelDataProvider.get());
    return instance;
  }

  /**
   * Constructs the presenter without channelData, so callers must set it themselves, as
   * provideInstance does.
   */
  public static LockScreenFeedPresenter newLockScreenFeedPresenter(
      LockScreenFeedRefreshPresenter refreshPresenter) {
    return new LockScreenFeedPresenter(refreshPresenter);
  }
}
