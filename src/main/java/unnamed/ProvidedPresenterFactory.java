/*
 * Injection factory for a Callback3 built by CardPresenterFactory6.provide from a CardPresenter2
 * and a CardListPresenter3. get passes through provideInstance, which draws one instance from each
 * provider, to proxyProvide, which calls the module and rejects a null result with
 * Preconditions4.requireNonNull. Every get call therefore asks both providers again.
 */
package unnamed;

import javax.inject.Provider;

public final class ProvidedPresenterFactory implements TypedProvider<Callback3> {
    public final CardPresenterFactory6 moduleProvider;
    public final Provider<CardPresenter2> themePresenterProvider;
    public final Provider<CardListPresenter3> subscriptionProvider;

    public ProvidedPresenterFactory(CardPresenterFactory6 moduleProvider, Provider<CardPresenter2> themePresenterProvider, Provider<CardListPresenter3> subscriptionProvider) {
        this.moduleProvider = moduleProvider;
        this.themePresenterProvider = themePresenterProvider;
        this.subscriptionProvider = subscriptionProvider;
    }

    @Override
    public Callback3 get() {
        return provideInstance(moduleProvider, themePresenterProvider, subscriptionProvider);
    }

    public static ProvidedPresenterFactory create(CardPresenterFactory6 moduleProvider, Provider<CardPresenter2> themePresenterProvider, Provider<CardListPresenter3> subscriptionProvider) {
        return new ProvidedPresenterFactory(moduleProvider, themePresenterProvider, subscriptionProvider);
    }

    public static Callback3 provideInstance(CardPresenterFactory6 moduleProvider, Provider<CardPresenter2> themePresenterProvider, Provider<CardListPresenter3> subscriptionProvider) {
        // Java evaluates arguments left to right, so the theme presenter is requested before the
        // subscription presenter.
        return proxyProvide(moduleProvider, themePresenterProvider.get(), subscriptionProvider.get());
    }

    public static Callback3 proxyProvide(CardPresenterFactory6 moduleProvider, CardPresenter2 themePresenter, CardListPresenter3 subscription) {
        Callback3 provided = moduleProvider.provide(themePresenter, subscription);
        Preconditions4.requireNonNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
