package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the related-news refresh use case (BaseListPresenter) of the article page, over the
 * hot-subject card source.
 */
public final class RelatedNewsListPresenterFactory implements Factory<BaseListPresenter<Card, CardListener4, CardPresenterOutput>> {
    public final Provider<HotSubjectDataSource> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public RelatedNewsListPresenterFactory(Provider<HotSubjectDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static RelatedNewsListPresenterFactory create(Provider<HotSubjectDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new RelatedNewsListPresenterFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public BaseListPresenter<Card, CardListener4, CardPresenterOutput> get() {
        return new BaseListPresenter<>(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
