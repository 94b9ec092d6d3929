/*
 * Injection factory building an IncreaseRefCountUseCase through
 * VinePlayParams.createBackgroundTask, using a ChannelListFetcher and Scheduler from javax.inject
 * providers.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayParamsUseCaseFactory implements TypedProvider<IncreaseRefCountUseCase> {
  public final VinePlayParams module;

  public final Provider<ChannelListFetcher> repo;

  public final Provider<Scheduler> scheduler;

  public VinePlayParamsUseCaseFactory(VinePlayParams module,
      Provider<ChannelListFetcher> repo, Provider<Scheduler> scheduler) {
    this.module = module;
    this.repo = repo;
    this.scheduler = scheduler;
  }

  @Override
  public IncreaseRefCountUseCase get() {
    // Every call reads both providers again and asks the module again, so nothing is cached here.
    return provideInstance(module, repo, scheduler);
  }

  /**
   * Only stores the arguments; no use case is built until get().
   */
  public static VinePlayParamsUseCaseFactory create(VinePlayParams module,
      Provider<ChannelListFetcher> repo, Provider<Scheduler> scheduler) {
    return new VinePlayParamsUseCaseFactory(module, repo, scheduler);
  }

  public static IncreaseRefCountUseCase provideInstance(VinePlayParams module,
      Provider<ChannelListFetcher> repo, Provider<Scheduler> scheduler) {
    return proxyProvideUseCase(module, repo.get(), scheduler.get());
  }

  public static IncreaseRefCountUseCase proxyProvideUseCase(VinePlayParams module,
      ChannelListFetcher repo, Scheduler scheduler) {
    IncreaseRefCountUseCase useCase = module.createBackgroundTask(repo, scheduler);
    // The module method must not return null; its result passes through this check before being
    // returned.
    Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
