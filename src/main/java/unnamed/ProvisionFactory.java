/*
 * Builds a new CardListModel on every get by drawing one PresenterImpl and one CardListDataSource
 * from the stored providers and passing them to the constructor in that order; create and
 * provideInstance offer the same steps as static calls.
 */
package unnamed;

import javax.inject.Provider;

public final class ProvisionFactory implements TypedProvider<CardListModel> {

    public final Provider<PresenterImpl> presenterImplProvider;
    public final Provider<CardListDataSource> homeeshowProvider;

    public ProvisionFactory(Provider<PresenterImpl> presenterImplProvider, Provider<CardListDataSource> homeeshowProvider) {
        this.presenterImplProvider = presenterImplProvider;
        this.homeeshowProvider = homeeshowProvider;
    }

    public static ProvisionFactory create(Provider<PresenterImpl> presenterImplProvider, Provider<CardListDataSource> homeeshowProvider) {
        return new ProvisionFactory(presenterImplProvider, homeeshowProvider);
    }

    public static CardListModel provideInstance(Provider<PresenterImpl> presenterImplProvider, Provider<CardListDataSource> homeeshowProvider) {
        return new CardListModel(presenterImplProvider.get(), homeeshowProvider.get());
    }

    @Override
    public CardListModel get() {
        return provideInstance(presenterImplProvider, homeeshowProvider);
    }
}
