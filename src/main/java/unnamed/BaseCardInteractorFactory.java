package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of a page's card interactor (BaseCardInteractor) over its changed-item list source.
 */
public final class BaseCardInteractorFactory implements Factory<BaseCardInteractor> {
    public final Provider<? extends ChangedItemListSource<Card>> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public BaseCardInteractorFactory(Provider<? extends ChangedItemListSource<Card>> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static BaseCardInteractorFactory create(Provider<? extends ChangedItemListSource<Card>> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new BaseCardInteractorFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Builds a new BaseCardInteractor on every get(), reading each provider in constructor order. */
    @Override
    public BaseCardInteractor get() {
        return new BaseCardInteractor(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
