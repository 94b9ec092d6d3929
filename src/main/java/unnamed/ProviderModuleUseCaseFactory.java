/*
 * Injection factory building an IncreaseRefCountUseCase from the module with a CardListLoader4 and
 * Scheduler read from their providers.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class ProviderModuleUseCaseFactory
    implements TypedProvider<IncreaseRefCountUseCase> {
  public final ProviderModule module;

  public final Provider<CardListLoader4> repo;

  public final Provider<Scheduler> scheduler;

  public ProviderModuleUseCaseFactory(ProviderModule module,
      Provider<CardListLoader4> repo, Provider<Scheduler> scheduler) {
    this.module = module;
    this.repo = repo;
    this.scheduler = scheduler;
  }

  @Override
  public IncreaseRefCountUseCase get() {
    // Each call reads both providers afresh and calls createUseCase again, so no instance is
    // cached here.
    return provideInstance(module, repo, scheduler);
  }

  /**
   * create only wraps the three arguments; nothing is built until get() is called.
   */
  public static ProviderModuleUseCaseFactory create(ProviderModule module,
      Provider<CardListLoader4> repo, Provider<Scheduler> scheduler) {
    return new ProviderModuleUseCaseFactory(module, repo, scheduler);
  }

  public static IncreaseRefCountUseCase provideInstance(ProviderModule module,
      Provider<CardListLoader4> repo, Provider<Scheduler> scheduler) {
    return proxyProvideUseCase(module, repo.get(), scheduler.get());
  }

  public static IncreaseRefCountUseCase proxyProvideUseCase(ProviderModule module,
      CardListLoader4 repo, Scheduler scheduler) {
    IncreaseRefCountUseCase useCase = module.createUseCase(repo, scheduler);
    // The module method must not return null; its result goes through this check before being
    // returned.
    Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
