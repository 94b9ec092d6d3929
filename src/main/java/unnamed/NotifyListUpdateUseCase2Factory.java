package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new NotifyListUpdateUseCase2 on every get() from the page's card list (its fetcher)
 * and the scheduler provider, which is asked once for each of the use case's two schedulers, as
 * CardRepositoryFactory does for NotifyListUpdateUseCase.
 */
public final class NotifyListUpdateUseCase2Factory implements TypedProvider<NotifyListUpdateUseCase2> {
    public final Provider<CardListManager> cardListProvider;

    public final Provider<Scheduler> schedulerProvider;

    public NotifyListUpdateUseCase2Factory(Provider<CardListManager> cardListProvider, Provider<Scheduler> schedulerProvider) {
        this.cardListProvider = cardListProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static NotifyListUpdateUseCase2Factory create(Provider<CardListManager> cardListProvider, Provider<Scheduler> schedulerProvider) {
        return new NotifyListUpdateUseCase2Factory(cardListProvider, schedulerProvider);
    }

    public static NotifyListUpdateUseCase2 provideInstance(Provider<CardListManager> cardListProvider, Provider<Scheduler> schedulerProvider) {
        return new NotifyListUpdateUseCase2(cardListProvider.get(), schedulerProvider.get(), schedulerProvider.get());
    }

    @Override
    public NotifyListUpdateUseCase2 get() {
        return provideInstance(cardListProvider, schedulerProvider);
    }
}
