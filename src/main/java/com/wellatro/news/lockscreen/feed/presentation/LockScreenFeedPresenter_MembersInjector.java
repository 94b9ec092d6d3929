/*
 * Sets LockScreenFeedPresenter.channelData from a provider. injectMembers reads the provider on
 * every call, and LockScreenFeedPresenter_Factory uses the static injectChannelData right after
 * construction.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.MembersInjector;
import unnamed.Provider;

public final class LockScreenFeedPresenter_MembersInjector
    implements MembersInjector<LockScreenFeedPresenter> {
  public final Provider<ChannelData> channelDataProvider;

  public LockScreenFeedPresenter_MembersInjector(Provider<ChannelData> channelDataProvider) {
    this.channelDataProvider = channelDataProvider;
  }

  public static MembersInjector<LockScreenFeedPresenter> create(
      Provider<ChannelData> channelDataProvider) {
    return new LockScreenFeedPresenter_MembersInjector(channelDataProvider);
  }

  @Override
  public void injectMembers(LockScreenFeedPresenter instance) {
    injectChannelData(instance, channelDataProvider.get());
  }

  /**
   * A plain field assignment that overwrites any earlier value.
   */
  public static void injectChannelData(LockScreenFeedPresenter instance, ChannelData channelData) {
    instance.channelData = channelData;
  }
}
