package unnamed;

public final class ProviderFactory2 implements TypedProvider<CardListDataSource>
{
  public final nv6<CardRepoHelper> provider;

  public ProviderFactory2(nv6<CardRepoHelper> aProvider) {
    provider = aProvider;
  }

  public static ProviderFactory2 create(
      nv6<CardRepoHelper> aProvider) {
    return new ProviderFactory2(aProvider);
  }

  public static CardListDataSource provideInstance(nv6<CardRepoHelper> aProvider) {
    return new CardListDataSource(aProvider.get());
  }

  @Override
  public CardListDataSource get() {
    return provideInstance(provider);
  }
}
