/*
 * Supplies IncreaseRefCountUseCase values by taking a CardListDataSource and a Scheduler from
 * their providers and passing both to the module's createUseCase method. Both static helpers end
 * in provideChecked: provideWithProviders resolves the providers first, while provideChecked takes
 * values that are already resolved. The result always goes through Preconditions4.requireNonNull
 * with a message that forbids a null return.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardPresenterModule2_CreateUseCaseFactory implements TypedProvider<IncreaseRefCountUseCase> {
  public final CardPresenterModule2 module;

  public final Provider<CardListDataSource> presenterProvider;

  public final Provider<Scheduler> schedulerProvider;

  public CardPresenterModule2_CreateUseCaseFactory(CardPresenterModule2 module,
      Provider<CardListDataSource> presenterProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static CardPresenterModule2_CreateUseCaseFactory create(CardPresenterModule2 module,
      Provider<CardListDataSource> presenterProvider, Provider<Scheduler> schedulerProvider) {
    return new CardPresenterModule2_CreateUseCaseFactory(module, presenterProvider, schedulerProvider);
  }

  public static IncreaseRefCountUseCase provideWithProviders(CardPresenterModule2 module,
      Provider<CardListDataSource> presenterProvider, Provider<Scheduler> schedulerProvider) {
    // The data source is resolved before the scheduler, and both are resolved again on every call,
    // so whether instances are shared depends only on the two providers.
    return provideChecked(module, presenterProvider.get(), schedulerProvider.get());
  }

  public static IncreaseRefCountUseCase provideChecked(CardPresenterModule2 module,
      CardListDataSource repository, Scheduler scheduler) {
    return Preconditions4.requireNonNull(module.createUseCase(repository, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IncreaseRefCountUseCase get() {
    // Nothing is cached here, so each get call runs createUseCase again.
    return provideWithProviders(module, presenterProvider, schedulerProvider);
  }
}
