package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Builds the FM category list use case over the category card source, on the io scheduler with
 * results on the ui scheduler, and gives it the page's result transformers.
 */
public final class FmCategoryFetchUseCaseFactory implements TypedProvider<FMCategoryListUseCase> {
    public final Provider<CardItemListSource> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;
    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public FmCategoryFetchUseCaseFactory(Provider<CardItemListSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static FmCategoryFetchUseCaseFactory create(Provider<CardItemListSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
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
