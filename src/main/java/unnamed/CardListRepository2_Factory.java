package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the Migu favorites repository over the Migu data source (FavoriteComponent,
 * DaggerMiguTvFragment_FavoriteComponent).
 */
public final class CardListRepository2_Factory implements TypedProvider<CardListRepository2> {
    public final Provider<MiguDataSource> apiProvider;

    public CardListRepository2_Factory(Provider<MiguDataSource> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CardListRepository2 get() {
        return provideInstance(apiProvider);
    }

    public static CardListRepository2 provideInstance(Provider<MiguDataSource> apiProvider) {
        return new CardListRepository2(apiProvider.get());
    }

    public static CardListRepository2_Factory create(Provider<MiguDataSource> apiProvider) {
        return new CardListRepository2_Factory(apiProvider);
    }
}
