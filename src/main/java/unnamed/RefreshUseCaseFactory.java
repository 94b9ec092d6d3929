package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Builds the push news list's refresh (load more) use case over its card repository, on the io
 * scheduler with results on the main scheduler, with the page's action transformers.
 */
public final class RefreshUseCaseFactory implements TypedProvider<CardTransformerPresenter6> {
    public final Provider<CardListPresenter10> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<CardList3, CardList3>>> transformersProvider;

    public RefreshUseCaseFactory(Provider<CardListPresenter10> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardList3, CardList3>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static RefreshUseCaseFactory create(Provider<CardListPresenter10> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardList3, CardList3>>> transformersProvider) {
        return new RefreshUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    @Override
    public CardTransformerPresenter6 get() {
        CardTransformerPresenter6 useCase = new CardTransformerPresenter6(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
