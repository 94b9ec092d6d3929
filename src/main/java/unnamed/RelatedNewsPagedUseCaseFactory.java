package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the related-news load-more use case (PagedUseCase) of the article page, over the
 * hot-subject card source.
 */
public final class RelatedNewsPagedUseCaseFactory implements Factory<PagedUseCase<Card, CardListener4, CardPresenterOutput>> {
    public final Provider<HotSubjectDataSource> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public RelatedNewsPagedUseCaseFactory(Provider<HotSubjectDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static RelatedNewsPagedUseCaseFactory create(Provider<HotSubjectDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new RelatedNewsPagedUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public PagedUseCase<Card, CardListener4, CardPresenterOutput> get() {
        return new PagedUseCase<>(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
