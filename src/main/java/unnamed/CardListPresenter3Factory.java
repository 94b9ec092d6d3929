package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Creates a new CardListPresenter3 (the video collection's load-more use case) on each get(). The
 * view model and both schedulers go through the constructor, and the transformers are injected
 * afterwards, as ControllerFactory does for the refresh use case.
 */
public final class CardListPresenter3Factory implements TypedProvider<CardListPresenter3> {
    public final Provider<CollectionViewModel> viewModelProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;
    public final Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider;

    public CardListPresenter3Factory(Provider<CollectionViewModel> viewModelProvider, Provider<Scheduler> ioSchedulerProvider,
                                     Provider<Scheduler> uiSchedulerProvider,
                                     Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider) {
        this.viewModelProvider = viewModelProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardListPresenter3Factory create(Provider<CollectionViewModel> viewModelProvider, Provider<Scheduler> ioSchedulerProvider,
                                                   Provider<Scheduler> uiSchedulerProvider,
                                                   Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider) {
        return new CardListPresenter3Factory(viewModelProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static CardListPresenter3 provideInstance(Provider<CollectionViewModel> viewModelProvider, Provider<Scheduler> ioSchedulerProvider,
                                                     Provider<Scheduler> uiSchedulerProvider,
                                                     Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider) {
        CardListPresenter3 instance = new CardListPresenter3(viewModelProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        CardListPresenter3_MembersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    @Override
    public CardListPresenter3 get() {
        return provideInstance(viewModelProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
