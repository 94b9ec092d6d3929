package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the related-news refresh use case (BaseListPresenter) of the article page, over the
 * hot-subject card source.
 */
public final class RelatedNewsListPresenterFactory implements Factory<BaseListPresenter<Card, CardListener4, CardPresenterOutput>> {
    public final nv6<HotSubjectDataSource> sourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public RelatedNewsListPresenterFactory(nv6<HotSubjectDataSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static RelatedNewsListPresenterFactory create(nv6<HotSubjectDataSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        return new RelatedNewsListPresenterFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public BaseListPresenter<Card, CardListener4, CardPresenterOutput> get() {
        return new BaseListPresenter<>(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
