/*
 * Provider for UGCPresenter that holds six providers for the presenter's collaborators, from the
 * ref-count and release use cases through to the lifecycle owner. get delegates to the static
 * newInstance, which resolves each provider and passes the values in the same order to the
 * UGCPresenter constructor, so each call returns a new presenter. create builds the factory from
 * the same six providers.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import javax.inject.Provider;

public final class UGCPresenterFactory implements TypedProvider<UGCPresenter> {

  public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  public final Provider<ReleaseUseCase> releaseUseCaseProvider;

  public final Provider<CardListUseCase2> cardListUseCaseProvider;

  public final Provider<CardListLoader8> cardListLoaderProvider;

  public final Provider<CardListPresenter15> cardListPresenterProvider;

  public final Provider<LifecycleOwner> lifecycleOwnerProvider;

  /**
   * Providers are stored unresolved; nothing is fetched from them until get is called.
   */
  public UGCPresenterFactory(Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<CardListUseCase2> cardListUseCaseProvider,
      Provider<CardListLoader8> cardListLoaderProvider,
      Provider<CardListPresenter15> cardListPresenterProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.releaseUseCaseProvider = releaseUseCaseProvider;
    this.cardListUseCaseProvider = cardListUseCaseProvider;
    this.cardListLoaderProvider = cardListLoaderProvider;
    this.cardListPresenterProvider = cardListPresenterProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  /**
   * Each call yields a fresh UGCPresenter, and any sharing or scoping of the collaborators depends
   * on the providers themselves.
   */
  @Override
  public UGCPresenter get() {
    return newInstance(increaseRefCountUseCaseProvider, releaseUseCaseProvider, cardListUseCaseProvider,
        cardListLoaderProvider, cardListPresenterProvider, lifecycleOwnerProvider);
  }

  public static UGCPresenterFactory create(Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<CardListUseCase2> cardListUseCaseProvider,
      Provider<CardListLoader8> cardListLoaderProvider,
      Provider<CardListPresenter15> cardListPresenterProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new UGCPresenterFactory(increaseRefCountUseCaseProvider, releaseUseCaseProvider, cardListUseCaseProvider,
        cardListLoaderProvider, cardListPresenterProvider, lifecycleOwnerProvider);
  }

  public static UGCPresenter newInstance(Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<CardListUseCase2> cardListUseCaseProvider,
      Provider<CardListLoader8> cardListLoaderProvider,
      Provider<CardListPresenter15> cardListPresenterProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    // The argument order has to match the UGCPresenter constructor: the ref-count, release and
    // card-list use cases, then the loader, the card-list presenter and finally the lifecycle
    // owner.
    return new UGCPresenter(increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(),
        cardListUseCaseProvider.get(), cardListLoaderProvider.get(), cardListPresenterProvider.get(),
        lifecycleOwnerProvider.get());
  }
}
