package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds the push news list's update (paging) use case over its card repository, on the io
 * scheduler with results on the main scheduler, with the page's card transformers.
 */
public final class PagingUseCaseFactory implements TypedProvider<PushNewsTransformerPresenter> {
    public final nv6<CardListPresenter10> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public PagingUseCaseFactory(nv6<CardListPresenter10> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static PagingUseCaseFactory create(nv6<CardListPresenter10> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new PagingUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    @Override
    public PushNewsTransformerPresenter get() {
        PushNewsTransformerPresenter useCase = new PushNewsTransformerPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
