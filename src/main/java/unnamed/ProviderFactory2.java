package unnamed;

import javax.inject.Provider;

public final class ProviderFactory2 implements TypedProvider<CardListDataSource>
{
  public final Provider<CardRepoHelper> provider;

  public ProviderFactory2(Provider<CardRepoHelper> aProvider) {
    provider = aProvider;
  }

  public static ProviderFactory2 create(
      Provider<CardRepoHelper> aProvider) {
    return new ProviderFactory2(aProvider);
  }

  public static CardListDataSource provideInstance(Provider<CardRepoHelper> aProvider) {
    return new CardListDataSource(aProvider.get());
  }

  @Override
  public CardListDataSource get() {
    return provideInstance(provider);
  }
}
