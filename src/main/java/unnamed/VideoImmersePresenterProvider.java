/*
 * Dagger-style factory that builds a video immerse presenter through an ImmersePresenterFactory
 * module. Each get() call reads one value from each provider, in field order, and passes them to
 * the module's createPresenter, and the result is checked for null before it is returned.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import javax.inject.Provider;

/**
 * Builds the presenter by taking one value from each of five providers and handing them to the
 * module.
 */
public final class VideoImmersePresenterProvider implements Factory<VideoImmerseContract.Presenter> {
  public final ImmersePresenterFactory module;
  /**
   * Field names do not match their types: this provides the list presenter, dataFetcherProvider
   * the paged use case, viewModelProvider the ref-count use case, listenerProvider the release use
   * case and presenterProvider the card interactor.
   */
  public final Provider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> fetcherProvider;
  public final Provider<PagedUseCase<Card, ImmerseItem, NewsListRequest>>
      dataFetcherProvider;
  public final Provider<IncreaseRefCountUseCase> viewModelProvider;
  public final Provider<ReleaseUseCase> listenerProvider;
  public final Provider<BaseCardInteractor>
      presenterProvider;

  public VideoImmersePresenterProvider(
      ImmersePresenterFactory module,
      Provider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> fetcherProvider,
      Provider<PagedUseCase<Card, ImmerseItem, NewsListRequest>>
          dataFetcherProvider,
      Provider<IncreaseRefCountUseCase> viewModelProvider,
      Provider<ReleaseUseCase> listenerProvider,
      Provider<BaseCardInteractor>
          presenterProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
    this.dataFetcherProvider = dataFetcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.listenerProvider = listenerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Stores the module and providers without reading any of them; values are pulled only when get()
   * runs.
   */
  public static VideoImmersePresenterProvider create(
      ImmersePresenterFactory module,
      Provider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> fetcherProvider,
      Provider<PagedUseCase<Card, ImmerseItem, NewsListRequest>>
          dataFetcherProvider,
      Provider<IncreaseRefCountUseCase> viewModelProvider,
      Provider<ReleaseUseCase> listenerProvider,
      Provider<BaseCardInteractor>
          presenterProvider) {
    return new VideoImmersePresenterProvider(
        module, fetcherProvider, dataFetcherProvider, viewModelProvider, listenerProvider, presenterProvider);
  }

  @Override
  public VideoImmerseContract.Presenter get() {
    return providePresenter(
        module,
        fetcherProvider,
        dataFetcherProvider,
        viewModelProvider,
        listenerProvider,
        presenterProvider);
  }

  public static VideoImmerseContract.Presenter providePresenter(
      ImmersePresenterFactory module,
      Provider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> fetcherProvider,
      Provider<PagedUseCase<Card, ImmerseItem, NewsListRequest>>
          dataFetcherProvider,
      Provider<IncreaseRefCountUseCase> viewModelProvider,
      Provider<ReleaseUseCase> listenerProvider,
      Provider<BaseCardInteractor>
          presenterProvider) {
    // Each provider is called once per presenter, so whether the parts are shared or new depends
    // on how each provider is scoped.
    return createPresenter(
        module,
        fetcherProvider.get(),
        dataFetcherProvider.get(),
        viewModelProvider.get(),
        listenerProvider.get(),
        presenterProvider.get());
  }

  public static VideoImmerseContract.Presenter createPresenter(
      ImmersePresenterFactory instance,
      BaseListPresenter<Card, ImmerseItem, NewsListRequest> fetcher,
      PagedUseCase<Card, ImmerseItem, NewsListRequest>
          dataFetcher,
      IncreaseRefCountUseCase viewModel,
      ReleaseUseCase listener,
      BaseCardInteractor
          presenter) {
    VideoImmerseContract.Presenter result =
        instance.createPresenter(fetcher, dataFetcher, viewModel, listener, presenter);
    // A null presenter from the module is passed to Preconditions4.requireNonNull with a message
    // naming the @Provides contract, instead of being returned.
    Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
