/*
 * Provider-based factory for KeywordChannelPresenter. It stores four javax.inject providers and,
 * on each get call, pulls one value from every provider and passes them to the presenter's
 * constructor. create wraps the providers in a factory, while newInstance builds a presenter from
 * them without one. Nothing is cached, so each get call yields a fresh presenter whose
 * dependencies are whatever the providers return at that moment.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import javax.inject.Provider;

public final class KeywordChannelPresenterFactory implements TypedProvider<KeywordChannelPresenter> {
  public final Provider<KeywordData> keywordData;

  public final Provider<KeywordRefreshPresenter> refreshPresenter;

  public final Provider<IncreaseRefCountUseCase> keywordFetcherProvider;

  public final Provider<ReleaseUseCase> keywordCacheProvider;

  public KeywordChannelPresenterFactory(Provider<KeywordData> keywordData, Provider<KeywordRefreshPresenter> refreshPresenter, Provider<IncreaseRefCountUseCase> keywordFetcherProvider, Provider<ReleaseUseCase> keywordCacheProvider) {
    this.keywordData = keywordData;
    this.refreshPresenter = refreshPresenter;
    this.keywordFetcherProvider = keywordFetcherProvider;
    this.keywordCacheProvider = keywordCacheProvider;
  }

  @Override
  public KeywordChannelPresenter get() {
    return newInstance(keywordData, refreshPresenter, keywordFetcherProvider, keywordCacheProvider);
  }

  public static KeywordChannelPresenterFactory create(Provider<KeywordData> keywordData, Provider<KeywordRefreshPresenter> refreshPresenter, Provider<IncreaseRefCountUseCase> keywordFetcherProvider, Provider<ReleaseUseCase> keywordCacheProvider) {
    return new KeywordChannelPresenterFactory(keywordData, refreshPresenter, keywordFetcherProvider, keywordCacheProvider);
  }

  public static KeywordChannelPresenter newInstance(Provider<KeywordData> keywordData, Provider<KeywordRefreshPresenter> refreshPresenter, Provider<IncreaseRefCountUseCase> keywordFetcherProvider, Provider<ReleaseUseCase> keywordCacheProvider) {
    // Providers are read in constructor-parameter order: keyword data, refresh presenter, the
    // IncreaseRefCountUseCase, then the ReleaseUseCase.
    return new KeywordChannelPresenter(keywordData.get(), refreshPresenter.get(), keywordFetcherProvider.get(), keywordCacheProvider.get());
  }
}
