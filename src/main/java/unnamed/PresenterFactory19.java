package unnamed;

/**
 * Each get() creates a new CardListRepository around a CardListDataSource obtained at that moment.
 */
public final class PresenterFactory19 implements TypedProvider<CardListRepository> {
  public final Provider<CardListDataSource> provider;

  public PresenterFactory19(Provider<CardListDataSource> provider) {
    this.provider = provider;
  }

  public static PresenterFactory19 create(Provider<CardListDataSource> provider) {
    return new PresenterFactory19(provider);
  }

  public static CardListRepository newInstance(Provider<CardListDataSource> provider) {
    return new CardListRepository(provider.get());
  }

  @Override
  public CardListRepository get() {
    return newInstance(provider);
  }
}
