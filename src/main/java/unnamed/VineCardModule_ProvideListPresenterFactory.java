package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the vine page's card list view over its card source:
 * VineCardModule.provideListPresenter.
 */
public final class VineCardModule_ProvideListPresenterFactory implements TypedProvider<CardListView> {
    public final VinePlayIntentParams module;
    public final nv6<VineCardSource> cardSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VineCardModule_ProvideListPresenterFactory(VinePlayIntentParams module, nv6<VineCardSource> cardSourceProvider,
                                                      nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.cardSourceProvider = cardSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VineCardModule_ProvideListPresenterFactory create(VinePlayIntentParams module, nv6<VineCardSource> cardSourceProvider,
                                                                    nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VineCardModule_ProvideListPresenterFactory(module, cardSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public CardListView get() {
        return ((VineCardModule) module).provideListPresenter(cardSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
