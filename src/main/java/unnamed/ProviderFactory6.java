package unnamed;

import javax.inject.Provider;

/**
 * Each get() creates a new CardPagingLoader. No instance is kept in this factory.
 */
public final class ProviderFactory6 implements TypedProvider<CardPagingLoader> {
  public final Provider<CardLoader> provider;

  public ProviderFactory6(Provider<CardLoader> provider) {
    this.provider = provider;
  }

  @Override
  public CardPagingLoader get() {
    return provideInstance(provider);
  }

  public static CardPagingLoader provideInstance(Provider<CardLoader> provider) {
    return new CardPagingLoader(provider.get());
  }

  public static ProviderFactory6 create(Provider<CardLoader> provider) {
    return new ProviderFactory6(provider);
  }
}
