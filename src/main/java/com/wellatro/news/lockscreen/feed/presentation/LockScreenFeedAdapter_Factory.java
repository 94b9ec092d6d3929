/*
 * Provider for LockScreenFeedAdapter, which has no dependencies. create returns the shared
 * INSTANCE, and each get call builds a fresh adapter.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import unnamed.TypedProvider;

public final class LockScreenFeedAdapter_Factory implements TypedProvider<LockScreenFeedAdapter> {
  public static final LockScreenFeedAdapter_Factory INSTANCE = new LockScreenFeedAdapter_Factory();

  @Override
  public LockScreenFeedAdapter get() {
    return provideInstance();
  }

  public static LockScreenFeedAdapter_Factory create() {
    return INSTANCE;
  }

  public static LockScreenFeedAdapter provideInstance() {
    return new LockScreenFeedAdapter();
  }

  public static LockScreenFeedAdapter newLockScreenFeedAdapter() {
    return new LockScreenFeedAdapter();
  }
}
