package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the related-news card-mapping use case (TransformingUseCase) of the article page, over the
 * hot-subject card source.
 */
public final class RelatedNewsTransformingUseCaseFactory implements Factory<TransformingUseCase<Card, CardListener4, CardPresenterOutput>> {
    public final Provider<HotSubjectDataSource> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public RelatedNewsTransformingUseCaseFactory(Provider<HotSubjectDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static RelatedNewsTransformingUseCaseFactory create(Provider<HotSubjectDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new RelatedNewsTransformingUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public TransformingUseCase<Card, CardListener4, CardPresenterOutput> get() {
        return new TransformingUseCase<>(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
