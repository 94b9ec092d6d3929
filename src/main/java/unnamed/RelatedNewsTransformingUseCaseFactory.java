package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the related-news card-mapping use case (TransformingUseCase) of the article page, over the
 * hot-subject card source.
 */
public final class RelatedNewsTransformingUseCaseFactory implements Factory<TransformingUseCase<Card, CardListener4, CardPresenterOutput>> {
    public final nv6<HotSubjectDataSource> sourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public RelatedNewsTransformingUseCaseFactory(nv6<HotSubjectDataSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static RelatedNewsTransformingUseCaseFactory create(nv6<HotSubjectDataSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        return new RelatedNewsTransformingUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public TransformingUseCase<Card, CardListener4, CardPresenterOutput> get() {
        return new TransformingUseCase<>(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
