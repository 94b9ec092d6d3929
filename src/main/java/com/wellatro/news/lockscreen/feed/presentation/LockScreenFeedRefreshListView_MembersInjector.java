/*
 * Attaches a LockScreenFeedAdapter to an existing LockScreenFeedRefreshListView by calling
 * setRefreshAdapter. The adapter comes from the provider in injectMembers, or is passed in
 * directly to the static method.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import dagger.MembersInjector;
import unnamed.Provider;

public final class LockScreenFeedRefreshListView_MembersInjector implements MembersInjector<LockScreenFeedRefreshListView> {
  public final Provider<LockScreenFeedAdapter> adapterProvider;

  public LockScreenFeedRefreshListView_MembersInjector(
      Provider<LockScreenFeedAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<LockScreenFeedRefreshListView> create(
      Provider<LockScreenFeedAdapter> adapterProvider) {
    return new LockScreenFeedRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(LockScreenFeedRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  /**
   * Works through setAdapter instead of a field write, so it replaces whatever adapter the list
   * had before.
   */
  public static void injectSetRefreshAdapter(LockScreenFeedRefreshListView instance,
      LockScreenFeedAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
