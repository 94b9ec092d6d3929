/*
 * Dependency-injection factory: create() wraps the API provider, and get() passes it to
 * newInstance, so the provider is queried once for each repository built and no repository is
 * cached.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Each get() creates a new CardListRepository around a CardListApi obtained at that moment.
 */
public final class CardListRepository_Factory implements TypedProvider<CardListRepository> {
  public final Provider<CardListApi> provider;

  public CardListRepository_Factory(Provider<CardListApi> provider) {
    this.provider = provider;
  }

  public static CardListRepository_Factory create(Provider<CardListApi> provider) {
    return new CardListRepository_Factory(provider);
  }

  public static CardListRepository newInstance(Provider<CardListApi> provider) {
    return new CardListRepository(provider.get());
  }

  @Override
  public CardListRepository get() {
    return newInstance(provider);
  }
}
