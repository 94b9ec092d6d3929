package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the card list view the vine page gets: VineCardModule.provideCardListView.
 */
public final class VineCardModule_ProvideCardListViewFactory implements TypedProvider<CardListView> {
    public final VinePlayIntentParams module;
    public final Provider<CardListView> presenterProvider;

    public VineCardModule_ProvideCardListViewFactory(VinePlayIntentParams module, Provider<CardListView> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VineCardModule_ProvideCardListViewFactory create(VinePlayIntentParams module, Provider<CardListView> presenterProvider) {
        return new VineCardModule_ProvideCardListViewFactory(module, presenterProvider);
    }

    @Override
    public CardListView get() {
        return ((VineCardModule) module).provideCardListView(presenterProvider.get());
    }
}
