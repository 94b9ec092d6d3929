/*
 * Supplies CardListDataSource instances for injection: the factory holds a provider of
 * CardRepoHelper and, on each get, pulls a helper from it and wraps it in a new data source, so
 * nothing is cached here.
 */
package unnamed;

import javax.inject.Provider;

public final class CardListDataSource_Factory implements TypedProvider<CardListDataSource>
{
  public final Provider<CardRepoHelper> provider;

  public CardListDataSource_Factory(Provider<CardRepoHelper> aProvider) {
    provider = aProvider;
  }

  public static CardListDataSource_Factory create(
      Provider<CardRepoHelper> aProvider) {
    return new CardListDataSource_Factory(aProvider);
  }

  public static CardListDataSource provideInstance(Provider<CardRepoHelper> aProvider) {
    return new CardListDataSource(aProvider.get());
  }

  @Override
  public CardListDataSource get() {
    return provideInstance(provider);
  }
}
