package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's card list view over its card source:
 * VineCardModule.provideListPresenter.
 */
public final class VineCardModule_ProvideListPresenterFactory implements TypedProvider<CardListView> {
    public final VinePlayIntentParams module;
    public final Provider<VineCardSource> cardSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VineCardModule_ProvideListPresenterFactory(VinePlayIntentParams module, Provider<VineCardSource> cardSourceProvider,
                                                      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.cardSourceProvider = cardSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VineCardModule_ProvideListPresenterFactory create(VinePlayIntentParams module, Provider<VineCardSource> cardSourceProvider,
                                                                    Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VineCardModule_ProvideListPresenterFactory(module, cardSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public CardListView get() {
        return ((VineCardModule) module).provideListPresenter(cardSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
