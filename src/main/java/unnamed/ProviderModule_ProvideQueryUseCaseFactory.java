/*
 * Supplies a QueryUseCase from a ProviderModule, drawing a UserFollowingFeedLoader and two
 * Schedulers from their providers on each get call. get delegates to provide, which resolves the
 * three providers and passes the values to provideInstance. provideInstance calls the module's
 * factory method and checks the result for null. The static create and provide methods allow
 * building the factory, or a use case, without holding an instance.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ProviderModule_ProvideQueryUseCaseFactory implements TypedProvider<QueryUseCase> {
  public final ProviderModule module;
  public final Provider<UserFollowingFeedLoader> sourceProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;

  public ProviderModule_ProvideQueryUseCaseFactory(ProviderModule module, Provider<UserFollowingFeedLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static ProviderModule_ProvideQueryUseCaseFactory create(ProviderModule module, Provider<UserFollowingFeedLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new ProviderModule_ProvideQueryUseCaseFactory(module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  @Override
  public QueryUseCase get() {
    return provide(module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static QueryUseCase provide(
    ProviderModule module,
    Provider<UserFollowingFeedLoader> sourceProvider,
    Provider<Scheduler> ioSchedulerProvider,
    Provider<Scheduler> mainSchedulerProvider) {
    return provideInstance(module,
        sourceProvider.get(),
        ioSchedulerProvider.get(),
        mainSchedulerProvider.get());
  }

  public static QueryUseCase provideInstance(
    ProviderModule module,
    UserFollowingFeedLoader source,
    Scheduler ioScheduler,
    Scheduler mainScheduler) {
    // The module builds the use case from the loader and the I/O and main schedulers, and the
    // result goes through Preconditions4.requireNonNull before it is returned.
    QueryUseCase useCase = module.provideQueryUseCase(source, ioScheduler, mainScheduler);
    Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
