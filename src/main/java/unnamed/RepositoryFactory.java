/*
 * Builds CardListPresenter2 objects from three providers: a CardListRepository2 and two
 * Schedulers. A new presenter is created on every get(), and each provider is read at that moment.
 * The static create and provideRepository methods let callers build the factory or a presenter
 * without calling the constructor.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class RepositoryFactory implements TypedProvider<CardListPresenter2> {

    public final Provider<CardListRepository2> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public RepositoryFactory(
            Provider<CardListRepository2> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    /**
     * Nothing is cached, so each call returns a separate presenter.
     */
    @Override
    public CardListPresenter2 get() {
        return provideRepository(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static RepositoryFactory create(
            Provider<CardListRepository2> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new RepositoryFactory(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /**
     * The providers are read in order and passed by position, so the first scheduler provider
     * becomes the presenter's second argument and the second becomes its third.
     */
    public static CardListPresenter2 provideRepository(
            Provider<CardListRepository2> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new CardListPresenter2(
                dataSourceProvider.get(),
                ioSchedulerProvider.get(),
                mainSchedulerProvider.get());
    }
}
