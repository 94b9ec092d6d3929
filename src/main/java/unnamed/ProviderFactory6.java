package unnamed;

/**
 * Each get() creates a new CardPagingLoader. No instance is kept in this factory.
 */
public final class ProviderFactory6 implements TypedProvider<CardPagingLoader> {
  public final InstanceProvider<CardLoader> provider;

  public ProviderFactory6(InstanceProvider<CardLoader> provider) {
    this.provider = provider;
  }

  @Override
  public CardPagingLoader get() {
    return provideInstance(provider);
  }

  public static CardPagingLoader provideInstance(InstanceProvider<CardLoader> provider) {
    return new CardPagingLoader(provider.get());
  }

  public static ProviderFactory6 create(InstanceProvider<CardLoader> provider) {
    return new ProviderFactory6(provider);
  }
}
