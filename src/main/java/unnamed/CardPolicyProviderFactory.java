package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Factory for the IncreaseRefCountUseCase (CardPolicy) that resolves both providers on every get() call and asks the module to
 * build a new instance each time.
 */
public final class CardPolicyProviderFactory implements Factory<IncreaseRefCountUseCase> {
  public final VinePlayConfig module;

  public final Provider<CardListDataSource> dataSourceProvider;

  public final Provider<Scheduler> schedulerProvider;

  public CardPolicyProviderFactory(
      VinePlayConfig module,
      Provider<CardListDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IncreaseRefCountUseCase get() {
    return provideFromProviders(module, dataSourceProvider, schedulerProvider);
  }

  public static CardPolicyProviderFactory create(VinePlayConfig module,
      Provider<CardListDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new CardPolicyProviderFactory(module, dataSourceProvider, schedulerProvider);
  }

  public static IncreaseRefCountUseCase provideFromProviders(VinePlayConfig module,
      Provider<CardListDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    // The data source provider is resolved before the scheduler provider.
    return provideService(module, dataSourceProvider.get(), schedulerProvider.get());
  }

  public static IncreaseRefCountUseCase provideService(VinePlayConfig module,
      CardListDataSource dataSource, Scheduler scheduler) {
    // The IncreaseRefCountUseCase is the value returned by the module's createPagingSource, checked with
    // Preconditions2.requireNonNull.
    return Preconditions2.requireNonNull(module.createPagingSource(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
