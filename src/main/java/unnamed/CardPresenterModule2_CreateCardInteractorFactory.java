/*
 * Dependency-injection factory that obtains a BaseCardInteractor from a CardPresenterModule2
 * module method. get hands the stored module and providers to provideInstance, which resolves the
 * data source and two schedulers and passes them to proxyProvide. proxyProvide calls
 * module.createCardInteractor and passes the result through a null check before returning it.
 * Nothing is cached here, so each get call asks the module again.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardPresenterModule2_CreateCardInteractorFactory implements TypedProvider<BaseCardInteractor> {

    public final CardPresenterModule2 module;

    public final Provider<CardListDataSource> dataSourceProvider;

    public final Provider<Scheduler> schedulerProvider;

    public final Provider<Scheduler> secondSchedulerProvider;

    public CardPresenterModule2_CreateCardInteractorFactory(CardPresenterModule2 module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.secondSchedulerProvider = secondSchedulerProvider;
    }

    public static CardPresenterModule2_CreateCardInteractorFactory create(CardPresenterModule2 module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        return new CardPresenterModule2_CreateCardInteractorFactory(module, dataSourceProvider, schedulerProvider, secondSchedulerProvider);
    }

    public static BaseCardInteractor provideInstance(CardPresenterModule2 module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        return proxyProvide(module, dataSourceProvider.get(), schedulerProvider.get(), secondSchedulerProvider.get());
    }

    /**
     * Usable without a factory instance when the dependencies are already resolved; the two
     * scheduler arguments keep their order, first then second.
     */
    public static BaseCardInteractor proxyProvide(CardPresenterModule2 module, CardListDataSource dataSource, Scheduler scheduler, Scheduler scheduler2) {
        BaseCardInteractor baseCardInteractor = module.createCardInteractor(dataSource, scheduler, scheduler2);
        // The message given to Preconditions4.requireNonNull states that a provider method not
        // marked Nullable may not return null.
        Preconditions4.requireNonNull(baseCardInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return baseCardInteractor;
    }

    @Override
    public BaseCardInteractor get() {
        return provideInstance(this.module, this.dataSourceProvider, this.schedulerProvider, this.secondSchedulerProvider);
    }
}
