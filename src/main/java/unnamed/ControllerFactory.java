/*
 * Builds CardPresenter2 objects for a dagger.internal.Factory. Each get call creates a new
 * presenter from the current values of four stored providers. The CollectionViewModel and the two
 * schedulers go to the constructor, and the CardListPage transformer set is applied afterwards
 * through CardPresenter2_MembersInjector. Nothing is cached, so two calls give two presenters, and
 * each call reads every provider again.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<CardPresenter2> {
    public final Provider<CollectionViewModel> controllerProvider;

    /**
     * Passed as the constructor's second argument and uiSchedulerProvider as the third; swapping
     * the two fields would swap the schedulers the presenter receives.
     */
    public final Provider<Scheduler> ioSchedulerProvider;

    public final Provider<Scheduler> uiSchedulerProvider;

    public final Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider;

    public ControllerFactory(Provider<CollectionViewModel> controllerProvider,
                             Provider<Scheduler> ioSchedulerProvider,
                             Provider<Scheduler> uiSchedulerProvider,
                             Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider) {
        this.controllerProvider = controllerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ControllerFactory create(Provider<CollectionViewModel> controllerProvider,
                                           Provider<Scheduler> ioSchedulerProvider,
                                           Provider<Scheduler> uiSchedulerProvider,
                                           Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider) {
        return new ControllerFactory(controllerProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    /**
     * Static form of get that runs the same construction without a factory object. It builds the
     * presenter first and then injects the transformers, so the returned object already has them
     * set.
     */
    public static CardPresenter2 provideInstance(Provider<CollectionViewModel> controllerProvider,
                                                 Provider<Scheduler> ioSchedulerProvider,
                                                 Provider<Scheduler> uiSchedulerProvider,
                                                 Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider) {
        CardPresenter2 instance = new CardPresenter2(controllerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        CardPresenter2_MembersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    @Override
    public CardPresenter2 get() {
        return provideInstance(controllerProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
