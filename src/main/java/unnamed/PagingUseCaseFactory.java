package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Builds the push news list's update (paging) use case over its card repository, on the io
 * scheduler with results on the main scheduler, with the page's card transformers.
 */
public final class PagingUseCaseFactory implements TypedProvider<PushNewsTransformerPresenter> {
    public final Provider<CardListPresenter10> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public PagingUseCaseFactory(Provider<CardListPresenter10> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static PagingUseCaseFactory create(Provider<CardListPresenter10> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new PagingUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    @Override
    public PushNewsTransformerPresenter get() {
        PushNewsTransformerPresenter useCase = new PushNewsTransformerPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
