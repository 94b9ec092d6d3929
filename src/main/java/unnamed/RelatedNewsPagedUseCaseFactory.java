package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the related-news load-more use case (PagedUseCase) of the article page, over the
 * hot-subject card source.
 */
public final class RelatedNewsPagedUseCaseFactory implements Factory<PagedUseCase<Card, CardListener4, CardPresenterOutput>> {
    public final nv6<HotSubjectDataSource> sourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public RelatedNewsPagedUseCaseFactory(nv6<HotSubjectDataSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static RelatedNewsPagedUseCaseFactory create(nv6<HotSubjectDataSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        return new RelatedNewsPagedUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public PagedUseCase<Card, CardListener4, CardPresenterOutput> get() {
        return new PagedUseCase<>(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
