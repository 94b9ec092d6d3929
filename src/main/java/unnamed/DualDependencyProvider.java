/*
 * Creates a new CardItemListSource on every get(), pulling a CardRepoHelper and a
 * CachedCardsLoader from the two injected providers at that moment rather than at construction.
 */
package unnamed;

import javax.inject.Provider;

public final class DualDependencyProvider implements TypedProvider<CardItemListSource> {

    public final Provider<CardRepoHelper> providerA;

    public final Provider<CachedCardsLoader> providerB;

    public DualDependencyProvider(Provider<CardRepoHelper> providerA, Provider<CachedCardsLoader> providerB) {

        this.providerA = providerA;
        this.providerB = providerB;
    }

    public static DualDependencyProvider create(Provider<CardRepoHelper> providerA, Provider<CachedCardsLoader> providerB) {
        return new DualDependencyProvider(providerA, providerB);
    }

    /**
     * Calls get() on both providers for each new instance, so whether dependencies are shared
     * depends on those providers' scoping.
     */
    public static CardItemListSource newInstance(Provider<CardRepoHelper> providerA, Provider<CachedCardsLoader> providerB) {
        return new CardItemListSource(
                providerA.get(), providerB.get());
    }

    @Override
    public CardItemListSource get() {
        return newInstance(providerA, providerB);
    }
}
