/*
 * Supplies ReleaseUseCase instances for dependency injection. get() takes a data source and a
 * scheduler from the two providers and passes them to the module's createCardFilter. The static
 * create and provide helpers let callers build the factory, or an instance, without holding a
 * factory.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Factory that builds a new ReleaseUseCase on each get() through module.createCardFilter, resolving
 * both providers on every call.
 */
public final class CardFilterProviderFactory implements Factory<ReleaseUseCase> {
  public final CardPresenterModule2 module;

  public final Provider<CardListDataSource> dataSourceProvider;

  public final Provider<Scheduler> schedulerProvider;

  public CardFilterProviderFactory(
      CardPresenterModule2 module,
      Provider<CardListDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReleaseUseCase get() {
    return provideFromProviders(module, dataSourceProvider, schedulerProvider);
  }

  public static CardFilterProviderFactory create(CardPresenterModule2 module,
      Provider<CardListDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new CardFilterProviderFactory(module, dataSourceProvider, schedulerProvider);
  }

  public static ReleaseUseCase provideFromProviders(CardPresenterModule2 module,
      Provider<CardListDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    // Both providers are resolved on every call, so whether the data source or scheduler is shared
    // depends on how those providers are scoped.
    return provideService(module, dataSourceProvider.get(), schedulerProvider.get());
  }

  public static ReleaseUseCase provideService(CardPresenterModule2 module,
      CardListDataSource dataSource, Scheduler scheduler) {
    // The module's result goes through Preconditions2.requireNonNull, whose message states that a
    // non-@Nullable provider may not return null.
    return Preconditions2.requireNonNull(module.createCardFilter(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
