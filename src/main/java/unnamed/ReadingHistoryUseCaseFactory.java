package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the reading-history load-more use case; the transformer set is injected
 * after construction.
 */
public final class ReadingHistoryUseCaseFactory implements Factory<ReadingHistoryUseCase> {
    public final Provider<CardPagingLoader> loaderProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public ReadingHistoryUseCaseFactory(Provider<CardPagingLoader> loaderProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.loaderProvider = loaderProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ReadingHistoryUseCaseFactory create(Provider<CardPagingLoader> loaderProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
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
