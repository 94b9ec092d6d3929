/*
 * Provider for LockScreenFeedRefreshPresenter that takes the refresh and load-more use cases from
 * two providers and hands them to the constructor. get delegates to provideInstance, which asks
 * each provider again on every call, while newLockScreenFeedRefreshPresenter builds a presenter
 * from use cases already in hand.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase;

import javax.inject.Provider;
import unnamed.TypedProvider;

public final class LockScreenFeedRefreshPresenter_Factory implements TypedProvider<LockScreenFeedRefreshPresenter> {
  public final Provider<LockScreenRefreshUseCase> refreshUseCaseProvider;

  public final Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider;

  public LockScreenFeedRefreshPresenter_Factory(
      Provider<LockScreenRefreshUseCase> refreshUseCaseProvider,
      Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public LockScreenFeedRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static LockScreenFeedRefreshPresenter_Factory create(
      Provider<LockScreenRefreshUseCase> refreshUseCaseProvider,
      Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new LockScreenFeedRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static LockScreenFeedRefreshPresenter provideInstance(
      Provider<LockScreenRefreshUseCase> refreshUseCaseProvider,
      Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider) {
    // Arguments are read in constructor order: the refresh use case first, then the load-more one,
    // which the constructor passes on as the next-page use case.
    return newLockScreenFeedRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }

  public static LockScreenFeedRefreshPresenter newLockScreenFeedRefreshPresenter(
      LockScreenRefreshUseCase refreshUseCase, LockScreenLoadMoreUseCase loadMoreUseCase) {
    return new LockScreenFeedRefreshPresenter(refreshUseCase, loadMoreUseCase);
  }
}
