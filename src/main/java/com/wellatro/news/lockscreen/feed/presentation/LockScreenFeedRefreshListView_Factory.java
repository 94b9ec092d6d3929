/*
 * Builds LockScreenFeedRefreshListView from a Context provider, then attaches the adapter from the
 * second provider through the list view's members injector. get delegates to provideInstance, so
 * every call constructs a new view and asks the adapter provider again.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.content.Context;

import javax.inject.Provider;
import unnamed.TypedProvider;

public final class LockScreenFeedRefreshListView_Factory implements TypedProvider<LockScreenFeedRefreshListView> {
  public final Provider<Context> contextProvider;

  public final Provider<LockScreenFeedAdapter> adapterProvider;

  public LockScreenFeedRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<LockScreenFeedAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public LockScreenFeedRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static LockScreenFeedRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<LockScreenFeedAdapter> adapterProvider) {
    return new LockScreenFeedRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static LockScreenFeedRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<LockScreenFeedAdapter> adapterProvider) {
    LockScreenFeedRefreshListView instance = newLockScreenFeedRefreshListView(contextProvider.get());
    // The adapter is set only after the constructor has run, so the snap listener wired there sees
    // no LockScreenFeedAdapter until this line.
    LockScreenFeedRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Uses the one-argument constructor, so no XML attributes or style apply.
   */
  public static LockScreenFeedRefreshListView newLockScreenFeedRefreshListView(Context context) {
    return new LockScreenFeedRefreshListView(context);
  }
}
