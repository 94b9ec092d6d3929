package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Dagger factory of the reading-history load-more use case; the transformer set is injected
 * after construction.
 */
public final class ReadingHistoryUseCaseFactory implements Factory<ReadingHistoryUseCase> {
    public final nv6<CardPagingLoader> loaderProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public ReadingHistoryUseCaseFactory(nv6<CardPagingLoader> loaderProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.loaderProvider = loaderProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ReadingHistoryUseCaseFactory create(nv6<CardPagingLoader> loaderProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        return new ReadingHistoryUseCaseFactory(loaderProvider, ioSchedulerProvider, mainSchedulerProvider,
                transformersProvider);
    }

    @Override
    public ReadingHistoryUseCase get() {
        ReadingHistoryUseCase useCase = new ReadingHistoryUseCase(loaderProvider.get(),
                ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
