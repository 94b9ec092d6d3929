package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

/**
 * Creates a new KeywordChannelPresenter on each get, resolving its four providers at that moment.
 */
public final class KeywordChannelPresenterFactory implements TypedProvider<KeywordChannelPresenter> {
  public final ValueProvider<KeywordData> keywordData;

  public final ValueProvider<KeywordRefreshPresenter> refreshPresenter;

  /**
   * Holds the IncreaseRefCountUseCase provider, passed third to the presenter.
   */
  public final ValueProvider<IncreaseRefCountUseCase> keywordFetcherProvider;

  /**
   * Holds the ReleaseUseCase provider, passed fourth to the presenter.
   */
  public final ValueProvider<ReleaseUseCase> keywordCacheProvider;

  public KeywordChannelPresenterFactory(ValueProvider<KeywordData> keywordData, ValueProvider<KeywordRefreshPresenter> refreshPresenter, ValueProvider<IncreaseRefCountUseCase> keywordFetcherProvider, ValueProvider<ReleaseUseCase> keywordCacheProvider) {
    this.keywordData = keywordData;
    this.refreshPresenter = refreshPresenter;
    this.keywordFetcherProvider = keywordFetcherProvider;
    this.keywordCacheProvider = keywordCacheProvider;
  }

  /**
   * Nothing is cached, so repeated calls return distinct presenters.
   */
  @Override
  public KeywordChannelPresenter get() {
    return newInstance(keywordData, refreshPresenter, keywordFetcherProvider, keywordCacheProvider);
  }

  public static KeywordChannelPresenterFactory create(ValueProvider<KeywordData> keywordData, ValueProvider<KeywordRefreshPresenter> refreshPresenter, ValueProvider<IncreaseRefCountUseCase> keywordFetcherProvider, ValueProvider<ReleaseUseCase> keywordCacheProvider) {
    return new KeywordChannelPresenterFactory(keywordData, refreshPresenter, keywordFetcherProvider, keywordCacheProvider);
  }

  /**
   * Each provider's get is called once, in argument order. The order must match the presenter
   * constructor.
   */
  public static KeywordChannelPresenter newInstance(ValueProvider<KeywordData> keywordData, ValueProvider<KeywordRefreshPresenter> refreshPresenter, ValueProvider<IncreaseRefCountUseCase> keywordFetcherProvider, ValueProvider<ReleaseUseCase> keywordCacheProvider) {
    return new KeywordChannelPresenter(keywordData.get(), refreshPresenter.get(), keywordFetcherProvider.get(), keywordCacheProvider.get());
  }
}
