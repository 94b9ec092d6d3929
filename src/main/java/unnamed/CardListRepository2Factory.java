/*
 * Dagger factory that builds a CardListRepository2 from a held MiguDataSource provider; get()
 * delegates to static provideConfig, which pulls the source from the provider on each call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardListRepository2Factory implements Factory<CardListRepository2> {
    public final Provider<MiguDataSource> provider;

    public CardListRepository2Factory(Provider<MiguDataSource> provider) {
        this.provider = provider;
    }

    public static CardListRepository2Factory create(Provider<MiguDataSource> provider) {
        return new CardListRepository2Factory(provider);
    }

    public static CardListRepository2 provideConfig(Provider<MiguDataSource> source) {
        return new CardListRepository2(source.get());
    }

    @Override
    public CardListRepository2 get() {
        return provideConfig(provider);
    }
}
