package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds the push news list's load use case over its card repository, on the io scheduler with
 * results on the main scheduler, with the page's refresh transformers.
 */
public final class LoadUseCaseFactory implements TypedProvider<CardTransformerPresenter7> {
    public final nv6<CardListPresenter10> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<CardList3, CardList3>>> transformersProvider;

    public LoadUseCaseFactory(nv6<CardListPresenter10> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<CardList3, CardList3>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static LoadUseCaseFactory create(nv6<CardListPresenter10> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<CardList3, CardList3>>> transformersProvider) {
        return new LoadUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    @Override
    public CardTransformerPresenter7 get() {
        CardTransformerPresenter7 useCase = new CardTransformerPresenter7(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
