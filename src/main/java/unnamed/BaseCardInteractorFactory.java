package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Dagger factory of a page's card interactor (BaseCardInteractor) over its changed-item list source.
 */
public final class BaseCardInteractorFactory implements Factory<BaseCardInteractor> {
    public final nv6<? extends ChangedItemListSource<Card>> sourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public BaseCardInteractorFactory(nv6<? extends ChangedItemListSource<Card>> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static BaseCardInteractorFactory create(nv6<? extends ChangedItemListSource<Card>> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new BaseCardInteractorFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Builds a new BaseCardInteractor on every get(), reading each provider in constructor order. */
    @Override
    public BaseCardInteractor get() {
        return new BaseCardInteractor(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
