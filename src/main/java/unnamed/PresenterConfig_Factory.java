/*
 * Dagger factory for PresenterConfig. It keeps one provider per constructor argument, and each
 * get() builds a new PresenterConfig from fresh provider values; this class caches nothing.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "RedundantCast",
  "unchecked"
})
public final class PresenterConfig_Factory implements Factory<PresenterConfig> {
  public final Provider<CardRepoHelper> cardRepoHelperProvider;

  public final Provider<ArticleListLoader2> articleListLoader2Provider;

  public final Provider<ArticleListLoader> articleListLoaderProvider;

  public PresenterConfig_Factory(Provider<CardRepoHelper> cardRepoHelperProvider, Provider<ArticleListLoader2> articleListLoader2Provider, Provider<ArticleListLoader> articleListLoaderProvider) {
    this.cardRepoHelperProvider = cardRepoHelperProvider;
    this.articleListLoader2Provider = articleListLoader2Provider;
    this.articleListLoaderProvider = articleListLoaderProvider;
  }

  // Only stores the providers; nothing is resolved until get or provideInstance runs.
  public static PresenterConfig_Factory create(Provider<CardRepoHelper> cardRepoHelperProvider, Provider<ArticleListLoader2> articleListLoader2Provider, Provider<ArticleListLoader> articleListLoaderProvider) {
    return new PresenterConfig_Factory(cardRepoHelperProvider, articleListLoader2Provider, articleListLoaderProvider);
  }

  public static PresenterConfig provideInstance(Provider<CardRepoHelper> cardRepoHelperProvider, Provider<ArticleListLoader2> articleListLoader2Provider, Provider<ArticleListLoader> articleListLoaderProvider) {
    // Java evaluates arguments left to right, so the card repo helper is obtained before the two
    // loaders.
    return new PresenterConfig(cardRepoHelperProvider.get(), articleListLoader2Provider.get(), articleListLoaderProvider.get());
  }

  @Override
  public PresenterConfig get() {
    return provideInstance(cardRepoHelperProvider, articleListLoader2Provider, articleListLoaderProvider);
  }
}
