package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds the FM category list use case over the category card source, on the io scheduler with
 * results on the ui scheduler, and gives it the page's result transformers.
 */
public final class FmCategoryFetchUseCaseFactory implements TypedProvider<FMCategoryListUseCase> {
    public final nv6<CardItemListSource> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;
    public final nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public FmCategoryFetchUseCaseFactory(nv6<CardItemListSource> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider,
            nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static FmCategoryFetchUseCaseFactory create(nv6<CardItemListSource> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider,
            nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        return new FmCategoryFetchUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    @Override
    public FMCategoryListUseCase get() {
        FMCategoryListUseCase useCase = new FMCategoryListUseCase(repositoryProvider.get(), ioSchedulerProvider.get(),
                uiSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
