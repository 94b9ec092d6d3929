/*
 * Supplies a ReleaseUseCase built by VideoImmerseModule.createSingleRepository from a
 * VideoLiveListSource and a Scheduler. get draws a fresh value from each provider on every call,
 * and nothing is cached here. create only wraps the three providers, provideInstance does the work
 * of get without a factory, and provide takes dependencies that are already resolved. Every result
 * passes through Preconditions4.requireNonNull with a message about non-@Nullable @Provides
 * methods.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ProvideReleaseUseCaseFactory implements TypedProvider<ReleaseUseCase> {
  public final VideoImmerseModule module;

  public final Provider<VideoLiveListSource> dataSourceProvider;

  public final Provider<Scheduler> schedulerProvider;

  public ProvideReleaseUseCaseFactory(
      VideoImmerseModule module,
      Provider<VideoLiveListSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReleaseUseCase get() {
    // Java evaluates arguments left to right, so the data source provider is asked before the
    // scheduler provider.
    return Preconditions4.requireNonNull(module.createSingleRepository(dataSourceProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideReleaseUseCaseFactory create(
      VideoImmerseModule module,
      Provider<VideoLiveListSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ProvideReleaseUseCaseFactory(module, dataSourceProvider, schedulerProvider);
  }

  public static ReleaseUseCase provideInstance(
      VideoImmerseModule module,
      Provider<VideoLiveListSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    return Preconditions4.requireNonNull(module.createSingleRepository(dataSourceProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Unlike provideInstance, this takes plain values, so it makes no provider calls of its own.
   */
  public static ReleaseUseCase provide(
      VideoImmerseModule instance,
      VideoLiveListSource dataSource,
      Scheduler scheduler) {
    return Preconditions4.requireNonNull(instance.createSingleRepository(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
