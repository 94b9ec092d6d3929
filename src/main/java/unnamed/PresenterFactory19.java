package unnamed;

import javax.inject.Provider;

/**
 * Each get() creates a new CardListRepository around a CardListApi obtained at that moment.
 */
public final class PresenterFactory19 implements TypedProvider<CardListRepository> {
  public final Provider<CardListApi> provider;

  public PresenterFactory19(Provider<CardListApi> provider) {
    this.provider = provider;
  }

  public static PresenterFactory19 create(Provider<CardListApi> provider) {
    return new PresenterFactory19(provider);
  }

  public static CardListRepository newInstance(Provider<CardListApi> provider) {
    return new CardListRepository(provider.get());
  }

  @Override
  public CardListRepository get() {
    return newInstance(provider);
  }
}
