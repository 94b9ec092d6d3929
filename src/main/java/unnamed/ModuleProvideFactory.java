/*
 * Factory that builds a ReleaseUseCase by taking a HotEventCardFetcher and a Scheduler from their
 * providers and passing both to the module's createFetcher. Nothing is cached in the factory, so
 * each get() call asks both providers again and runs createFetcher again. A null result from the
 * module is rejected.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ModuleProvideFactory implements TypedProvider<ReleaseUseCase> {
  public final VinePlayArgs module;
  public final Provider<HotEventCardFetcher> fetcherProvider;
  public final Provider<Scheduler> schedulerProvider;

  public ModuleProvideFactory(VinePlayArgs module, Provider<HotEventCardFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReleaseUseCase get() {
    return provideWithProviders(module, fetcherProvider, schedulerProvider);
  }

  public static ModuleProvideFactory create(VinePlayArgs module, Provider<HotEventCardFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider) {
    return new ModuleProvideFactory(module, fetcherProvider, schedulerProvider);
  }

  public static ReleaseUseCase provideWithProviders(VinePlayArgs module, Provider<HotEventCardFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider) {
    // Resolves the fetcher first, then the scheduler, on every call.
    return proxyProvide(module, fetcherProvider.get(), schedulerProvider.get());
  }

  public static ReleaseUseCase proxyProvide(VinePlayArgs instance, HotEventCardFetcher fetcher, Scheduler scheduler) {
    ReleaseUseCase provided = instance.createFetcher(fetcher, scheduler);
    // If createFetcher returned null, this fails with the given message instead of handing null to
    // the caller.
    Preconditions4.requireNonNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
