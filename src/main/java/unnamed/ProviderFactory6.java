package unnamed;

/**
 * Each get() creates a new CardPagingLoader. No instance is kept in this factory.
 */
public final class ProviderFactory6 implements TypedProvider<CardPagingLoader> {
  public final nv6<CardLoader> provider;

  public ProviderFactory6(nv6<CardLoader> provider) {
    this.provider = provider;
  }

  @Override
  public CardPagingLoader get() {
    return provideInstance(provider);
  }

  public static CardPagingLoader provideInstance(nv6<CardLoader> provider) {
    return new CardPagingLoader(provider.get());
  }

  public static ProviderFactory6 create(nv6<CardLoader> provider) {
    return new ProviderFactory6(provider);
  }
}
