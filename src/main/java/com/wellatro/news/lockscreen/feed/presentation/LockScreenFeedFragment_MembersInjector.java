/*
 * Fills the presenter, adapter and newsListView fields of LockScreenFeedFragment from three
 * providers, in that order. Each static inject method sets one field directly, so a caller can
 * fill a single field without an injector instance.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import dagger.MembersInjector;
import unnamed.NewsListView;
import unnamed.Provider;
import unnamed.ScrollableContainer;

public final class LockScreenFeedFragment_MembersInjector implements MembersInjector<LockScreenFeedFragment> {
  public final Provider<LockScreenFeedPresenter> presenterProvider;
  public final Provider<NewsListView> adapterProvider;
  public final Provider<ScrollableContainer> newsListViewProvider;

  public LockScreenFeedFragment_MembersInjector(Provider<LockScreenFeedPresenter> presenterProvider,
      Provider<NewsListView> adapterProvider,
      Provider<ScrollableContainer> newsListViewProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.newsListViewProvider = newsListViewProvider;
  }

  public static MembersInjector<LockScreenFeedFragment> create(
      Provider<LockScreenFeedPresenter> presenterProvider,
      Provider<NewsListView> adapterProvider,
      Provider<ScrollableContainer> newsListViewProvider) {
    return new LockScreenFeedFragment_MembersInjector(presenterProvider, adapterProvider, newsListViewProvider);
  }

  @Override
  public void injectMembers(LockScreenFeedFragment instance) {
    // Each field takes whatever its provider returns on this call, and a provider may give either
    // a new object or a shared one.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
  }

  public static void injectPresenter(LockScreenFeedFragment instance,
      LockScreenFeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(LockScreenFeedFragment instance, NewsListView adapter) {
    instance.adapter = adapter;
  }

  public static void injectNewsListView(LockScreenFeedFragment instance,
      ScrollableContainer newsListView) {
    instance.newsListView = newsListView;
  }
}
