/*
 * Provider that builds a new CardPagingLoader on each get() from the CardLoader its stored
 * provider returns. provideInstance does the same without an instance, and create wraps a provider
 * in one.
 */
package unnamed;

import javax.inject.Provider;

public final class CardPagingLoader_Factory implements TypedProvider<CardPagingLoader> {
  public final Provider<CardLoader> provider;

  public CardPagingLoader_Factory(Provider<CardLoader> provider) {
    this.provider = provider;
  }

  @Override
  public CardPagingLoader get() {
    return provideInstance(provider);
  }

  public static CardPagingLoader provideInstance(Provider<CardLoader> provider) {
    return new CardPagingLoader(provider.get());
  }

  public static CardPagingLoader_Factory create(Provider<CardLoader> provider) {
    return new CardPagingLoader_Factory(provider);
  }
}
