/*
 * Builds a CardListPresenter10 from two injected providers, one for PushNewsSource and one for
 * CardRepoHelper. The constructor and create only store the providers. Each get call goes through
 * newInstance, which reads both providers and constructs a new presenter, so no presenter is
 * cached here.
 */
package unnamed;

import javax.inject.Provider;

public final class CardListPresenter10_Factory implements TypedProvider<CardListPresenter10> {
  public final Provider<PushNewsSource> repositoryProvider;

  public final Provider<CardRepoHelper> repoHelperProvider;

  public CardListPresenter10_Factory(Provider<PushNewsSource> repositoryProvider,
      Provider<CardRepoHelper> repoHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repoHelperProvider = repoHelperProvider;
  }

  @Override
  public CardListPresenter10 get() {
    return newInstance(repositoryProvider, repoHelperProvider);
  }

  public static CardListPresenter10_Factory create(Provider<PushNewsSource> repositoryProvider,
      Provider<CardRepoHelper> repoHelperProvider) {
    return new CardListPresenter10_Factory(repositoryProvider, repoHelperProvider);
  }

  public static CardListPresenter10 newInstance(Provider<PushNewsSource> repositoryProvider, Provider<CardRepoHelper> repoHelperProvider) {
    return new CardListPresenter10(repositoryProvider.get(), repoHelperProvider.get());
  }
}
